/*
 * Wraps the insured person's details for a policy issue request. Hashing and equality both rest on
 * that one PersonalInfo, whose own equals decides the result.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

public class PolicyIssueRequest extends ModelBean {
    private PersonalInfo insuredInfo;

    public PersonalInfo getInsuredInfo() {
        return insuredInfo;
    }

    public void setInsuredInfo(PersonalInfo insuredInfo) {
        this.insuredInfo = insuredInfo;
    }

    public int hashCode() {
        return hashCode(insuredInfo);
    }
    
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof PolicyIssueRequest) {
            PolicyIssueRequest other = (PolicyIssueRequest)obj;
            // This object's insuredInfo must be set.
            if (insuredInfo.equals(other.insuredInfo)) {
                result = true;
            }
        }
        return result;
    }
}
