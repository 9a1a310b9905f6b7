/*
 * Holds a person's first and last name, social security number and address. It is the shared
 * personal record inside applications, letter requests and policy issue requests.
 */
package com.demo.insurance.to;

import com.demo.soa.esb.util.to.ModelBean;

public class PersonalInfo extends ModelBean {
    private String firstName;
    private String lastName;
    private String ssn; //social security number
    private Address address;

    public Address getAddress() {
        return address;
    }
    
    public void setAddress(Address address) {
        this.address = address;
    }

    public String getFirstName() {
        return firstName;
    }
    
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public String getSsn() {
        return ssn;
    }
    
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }
    
    /**
     * Equal only when the names, ssn and address all match, with the address compared by
     * Address.equals across its five fields; this object's four fields must be non-null.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof PersonalInfo) {
            PersonalInfo other = (PersonalInfo)obj;
            if (firstName.equals(other.firstName) &&
                lastName.equals(other.lastName) &&
                ssn.equals(other.ssn) &&
                address.equals(other.address)) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * Sums the helper hashes of the same four fields that equals compares.
     */
    public int hashCode() {
        return hashCode(firstName) + 
               hashCode(lastName) + 
               hashCode(ssn) +
               hashCode(address);
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n\t" + getClass().getName() + "{");
        buffer.append("\n\t\tfirstName=" + firstName);
        buffer.append("\n\t\tlastName=" + lastName);
        buffer.append("\n\t\tssn=" + ssn);
        // The address's text form supplies its own leading newline and deeper indent, so it is
        // appended without a label.
        buffer.append(address);
        buffer.append("\t}\n");
        return buffer.toString();
    }  
}
