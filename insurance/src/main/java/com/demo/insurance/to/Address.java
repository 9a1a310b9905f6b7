/*
 * Holds a postal address as plain strings: two street lines, city, state and zip. It adds
 * equality, hashing and a tab-indented text form that PersonalInfo nests inside its own output.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

public class Address extends ModelBean {
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;
    
    public String getLine1() {
        return line1;
    }
    
    public void setLine1(String addressLine1) {
        this.line1 = addressLine1;
    }
    
    public String getLine2() {
        return line2;
    }
    
    public void setLine2(String addressLine2) {
        this.line2 = addressLine2;
    }
    
    public String getCity() {
        return city;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public String getState() {
        return state;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    public String getZip() {
        return zip;
    }
    
    public void setZip(String zip) {
        this.zip = zip;
    }
    
    /**
     * Two addresses are equal only when all five fields match by String.equals. The fields of this
     * object must be non-null, since each is dereferenced before the comparison, while the other
     * object's fields may be null.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Address) {
            Address other = (Address)obj;
            if (line1.equals(other.line1) &&
                line2.equals(other.line2) &&
                city.equals(other.city) &&
                state.equals(other.state) &&
                zip.equals(other.zip)) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Adds up the per-field hashes from the inherited hashCode helper over the same five fields
     * that equals compares.
     */
    public int hashCode() {
        return hashCode(line1) + 
               hashCode(line2) +
               hashCode(city) +
               hashCode(state) + 
               hashCode(zip);
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Starts at two tabs because an address prints nested inside a PersonalInfo, whose own
        // fields start at two tabs; the fields here use three.
        buffer.append("\n\t\t" + getClass().getName() + "{");
        buffer.append("\n\t\t\tline1=" + line1);
        buffer.append("\n\t\t\tline2=" + line2);
        buffer.append("\n\t\t\tcity=" + city);
        buffer.append("\n\t\t\tstate=" + state);
        buffer.append("\n\t\t\tzip=" + zip);
        buffer.append("\n\t\t}\n");
        return buffer.toString();
    }
}
