/*
 * Holds a medical report: a reference number, a list of condition descriptions and an integer risk
 * value.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

import java.util.List;

public class MedicalReport extends ModelBean {
    private String referenceNumber;
    private List<String> medicalConditions;
    private int risk;
    
    public String getReferenceNumber() {
        return referenceNumber;
    }
    
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public List<String> getMedicalConditions() {
        return medicalConditions;
    }

    public void setMedicalConditions(List<String> medicalConditions) {
        this.medicalConditions = medicalConditions;
    }

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }
    
    /**
     * Only medicalConditions and risk decide equality, so two reports with different reference
     * numbers are equal if they have the same conditions in the same order and the same risk. The
     * list comparison follows List.equals, element by element in order, and this object's list
     * must be set.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MedicalReport) {
            MedicalReport other = (MedicalReport)obj;
            if (medicalConditions.equals(other.medicalConditions) &&
                risk == other.risk) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Also leaves out referenceNumber, matching equals.
     */
    public int hashCode() {
        return hashCode(medicalConditions) + 
               hashCode(risk);    
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n" + getClass().getName() + "{");
        buffer.append("\n\treferenceNumber=" + referenceNumber);
        // The list prints through its own toString.
        buffer.append("\n\tmedicalConditions=" + medicalConditions);
        buffer.append("\n\trisk=" + risk);
        buffer.append("\n}\n");
        return buffer.toString();
    }  
}
