/*
 * Models a software component as a mutable pair of name and vendor, either of which may be null.
 * Equality and hash code depend on exactly those two fields, so instances can serve as map keys
 * and set members. The fields are filled through the constructor or the setters.
 */
package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.model.api.SoftwareComponentIF;

/**
 * Representation of a software component, identified by its name and vendor.
 * 
 */
public class SoftwareComponent implements SoftwareComponentIF {

    /**
     * The software component name.
     */
    private String name;

    /**
     * The software component vendor.
     */
    private String vendor;

    /**
     * Initialize a new instance of the SoftwareComponent class.
     */
    public SoftwareComponent() {
        // Creates an empty instance.
    }

    /**
     * Initialize a new instance of the SoftwareComponent class with the specified parameters.
     * @param name The software component name.
     * @param vendor The software component vendor.
     */
    public SoftwareComponent(String name, String vendor) {
        // Chains to the empty constructor, which sets nothing, so both fields are null until they
        // are assigned here.
        this();
        this.name = name;
        this.vendor = vendor;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentIF#getName()
     */
    public String getName() {
        return this.name;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentIF#getVendor()
     */
    public String getVendor() {
        return this.vendor;
    }

    /**
     * Set the software component name.
     * @param name The software component name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the software component vendor.
     * @param vendor The software component vendor.
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // Providers look components up in maps, so two components with the same name and vendor
        // must be equal.
        if ((obj == null) || !(obj instanceof SoftwareComponentIF)) {
            return false;
        }

        SoftwareComponentIF right = (SoftwareComponentIF) obj;

        // Each field is compared null-safely, so two components that both have a null name and the
        // same vendor are equal. A component also equals any other SoftwareComponentIF
        // implementation whose getters return equal values.
        return (this.name != null ? this.name.equals(right.getName()) : right.getName() == null)
            && (this.vendor != null ? this.vendor.equals(right.getVendor()) : right.getVendor() == null);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Computes the name hash times 31 plus the vendor hash, using 0 for a null field, so equal
        // components hash alike; for name A and vendor B this is 65 * 31 + 66 = 2081. Changing a
        // field of a component already stored as a map key changes its hash.
        return (this.name != null ? this.name.hashCode() : 0) * 31
            + (this.vendor != null ? this.vendor.hashCode() : 0);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Prints vendor:name, and a null field appears as null.
        return this.vendor + ":" + this.name;
    }
}
