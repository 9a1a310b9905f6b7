/*
 * Defines the application status codes 1 to 7 as constants and maps a code to its constant's name
 * through a chain of comparisons.
 */
package com.demo.insurance.to;

public class ApplicationStatus {
    public static final int NEW = 1;
    public static final int VALIDATED = 2;
    public static final int INCOMPLETE = 3;
    public static final int WAITING_FOR_MEDICAL_REPORT = 4;
    public static final int MEDICAL_REPORT_RECEIVED = 5;
    public static final int APPROVED = 6;
    public static final int DECLINED = 7;
    
    public static String getStatusName(int application_status) {
        // This default covers every value that matches no constant, such as 0 or 8; for example, 4
        // returns "WAITING_FOR_MEDICAL_REPORT", while 8 keeps this text.
        String statusName = "Invalid Status Code";
        if (application_status == NEW) {
            statusName = "NEW";
        } else if (application_status == VALIDATED) {
            statusName = "VALIDATED";
        } else if (application_status == INCOMPLETE) {
            statusName = "INCOMPLETE";
        } else if (application_status == WAITING_FOR_MEDICAL_REPORT) {
            statusName = "WAITING_FOR_MEDICAL_REPORT";
        } else if (application_status == MEDICAL_REPORT_RECEIVED) {
            statusName = "MEDICAL_REPORT_RECEIVED";
        } else if (application_status == APPROVED) {
            statusName = "APPROVED";
        } else if (application_status == DECLINED) {
            statusName = "DECLINED";
        }
        return statusName;
    }
}
