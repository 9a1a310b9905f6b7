/*
 * Carries a letter to send: a numeric letter type from LetterType and the recipient's personal
 * details, which LetterService reads for its log.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

public class LetterRequest extends ModelBean{
    private int letterType;
    private PersonalInfo recipientInfo;

    public int getLetterType() {
        return letterType;
    }

    public void setLetterType(int letterType) {
        this.letterType = letterType;
    }
    
    /**
     * Unknown codes, including an unset 0, yield the invalid-type text from LetterType rather than
     * an error.
     */
    public String getLetterTypeName() {
        return LetterType.getLetterTypeName(letterType);
    }

    public PersonalInfo getRecipientInfo() {
        return recipientInfo;
    }

    public void setRecipientInfo(PersonalInfo recipientInfo) {
        this.recipientInfo = recipientInfo;
    }
    
    /**
     * Equal when the type codes match and the recipients are equal by PersonalInfo.equals; this
     * object's recipientInfo must be set.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof LetterRequest) {
            LetterRequest other = (LetterRequest)obj;
            if (letterType == other.letterType &&
                recipientInfo.equals(other.recipientInfo) ){
                result = true;
            }
        }
        return result;
    }
    
    public int hashCode() {
        return hashCode(letterType) + hashCode(recipientInfo);
    }
}
