package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

/**
 * Medical report request. Its identity rests only on the person whose report is requested.
 */
public class MedicalReportRequest extends ModelBean {
    private PersonalInfo personalInfo;

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public int hashCode() {
        return hashCode(personalInfo);
    }

    /**
     * personalInfo on this object must be non-null.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MedicalReportRequest) {
            MedicalReportRequest other = (MedicalReportRequest)obj;
            if (personalInfo.equals(other.personalInfo)) {
                result = true;
            }
        }
        return result;
    }
}
