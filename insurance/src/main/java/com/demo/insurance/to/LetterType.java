/*
 * Maps letter type codes 1 and 2 to their constant names; any other code, an unset 0 included,
 * maps to "Invalid Letter Type Code".
 */
package com.demo.insurance.to;

public class LetterType {
    public static final int AUTHRIZATION_FORM_REQUEST = 1;
    public static final int DECLINE = 2;
    
    public static String getLetterTypeName(int letterType) {
        String statusName = "Invalid Letter Type Code";
        if (letterType == AUTHRIZATION_FORM_REQUEST) {
            statusName = "AUTHRIZATION_FORM_REQUEST";
        } else if (letterType == DECLINE) {
            statusName = "DECLINE";
        }
        return statusName;
    }

}
