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
    public boolean equals(Object name) {
        boolean result = false;
        if (name instanceof MedicalReportRequest) {
            MedicalReportRequest other = (MedicalReportRequest)name;
            if (personalInfo.equals(other.personalInfo)) {
                result = true;
            }
        }
        return result;
    }
}
