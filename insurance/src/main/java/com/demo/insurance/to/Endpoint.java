/*
 * Names the entry endpoints of the medical report, letter and policy issue service instances as
 * string constants.
 */
package com.demo.insurance.to;

public class Endpoint {
    public static final String MEDICAL_REPORT_SERVICE = 
        "MedicalReportServiceInstance.Entry";
    public static final String LETTER_SERVICE = 
        "LetterServiceInstance.Entry";
    public static final String POLICY_ISSUE_SERVICE = 
        "PolicyIssueServiceInstance.Entry";
}
