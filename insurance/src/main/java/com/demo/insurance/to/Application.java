/*
 * Models an insurance application: its number, a numeric status code, whether the authorization
 * form is attached, and the applicant's personal details. getStatusName hands the code to
 * ApplicationStatus to get a readable name. Equality, hashing and the text form cover all four
 * fields, and the text form nests the applicant's own output.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

/**
 * Insurance application. status holds a code from ApplicationStatus. An unset status is 0,
 * which names as "Invalid Status Code".
 */
public class Application extends ModelBean {
    private String number;
    private int status;
    private boolean authorizationFormAttached;
    private PersonalInfo applicantInfo;
    
    public PersonalInfo getApplicantInfo() {
        return applicantInfo;
    }
    
    public void setApplicantInfo(PersonalInfo applicantInfo) {
        this.applicantInfo = applicantInfo;
    }
    
    public String getNumber() {
        return number;
    }
    
    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }
    
    /**
     * For example, a status of 5 gives "MEDICAL_REPORT_RECEIVED", and any code outside 1 to 7
     * gives the invalid text.
     */
    public String getStatusName() {
        return ApplicationStatus.getStatusName(status);
    }

    public void setStatus(int status) {
        this.status = status;
    }
    
    public boolean isAuthorizationFormAttached() {
        return authorizationFormAttached;
    }
    
    public void setAuthorizationFormAttached(boolean authorizationFormAttached) {
        this.authorizationFormAttached = authorizationFormAttached;
    }
    
    /**
     * All four fields must match, with the applicant compared through PersonalInfo.equals and so
     * down to the address; this object's number and applicantInfo must be non-null.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Application) {
            Application other = (Application)obj;
            if (number.equals(other.number) &&
                status == other.status &&
                authorizationFormAttached == other.authorizationFormAttached &&
                applicantInfo.equals(other.applicantInfo)) {
                result = true;
            }
        }
        return result;
    }
    
    public int hashCode() {
        return hashCode(number) + 
               hashCode(status) + 
               hashCode(authorizationFormAttached) + 
               hashCode(applicantInfo);
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getClass().getName() + "{");
        buffer.append("\n\tnumber=" + number);
        // The raw code is printed, not its name from getStatusName.
        buffer.append("\n\tstatus=" + status);
        buffer.append("\n\tauthorizationFormAttached=" + authorizationFormAttached);
        // No separator comes before the applicant, because PersonalInfo's text form begins with
        // its own newline and tab.
        buffer.append(applicantInfo);
        buffer.append("}\n");
        return buffer.toString();
    }
}
