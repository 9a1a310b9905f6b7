/*
 * Holds an authorization form's reference number and signed flag, compares two forms by value on
 * both fields, hashes the same pair so equal forms hash alike, and prints a multi-line block.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

/**
 * Authorization form, identified by reference number and signed flag.
 */
public class AuthorizationForm extends ModelBean {
    private String referenceNumber;
    private boolean signed;
    
    public String getReferenceNumber() {
        return referenceNumber;
    }
    
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public boolean isSigned() {
        return signed;
    }
    
    public void setSigned(boolean signed) {
        this.signed = signed;
    }
    
    /**
     * referenceNumber on this object must be non-null. Both fields must match.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        // instanceof is false for null and for other types, so those return false before the cast.
        if (obj instanceof AuthorizationForm) {
            AuthorizationForm other = (AuthorizationForm)obj;
            // A null referenceNumber on the other form gives false here, because
            // String.equals(null) is false.
            if (referenceNumber.equals(other.referenceNumber) &&
                signed == other.signed) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Covers the same two fields as equals.
     */
    public int hashCode() {
        return hashCode(referenceNumber) + hashCode(signed);
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Single-tab indent prints at top level; for "R1" unsigned the output is the class name,
        // then referenceNumber=R1, then signed=false.
        buffer.append("\n" + getClass().getName() + "{");
        buffer.append("\n\treferenceNumber=" + referenceNumber);
        buffer.append("\n\tsigned=" + signed);
        buffer.append("\n}\n");
        return buffer.toString();
    }    
}
