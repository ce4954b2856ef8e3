package com.sap.sdt.jspm.tools.product;

/**
 * Holds all information of a system that are required to create
 * the product description
 */
public class SystemInfo {

    /**
     * Both values are set once in the constructor and never changed. No validation is done, so the
     * system number may be null.
     */
    private String systemNumber;
    private boolean validMaintenanceCertificate;
    
    /**
     * Constructor
     * @param aSystemNumber the system number
     * @param aValidMaintenanceCertificate true if maintenance certificate is valid. Otherwise false.
     */
    public SystemInfo(String aSystemNumber, boolean aValidMaintenanceCertificate) {
        this.systemNumber = aSystemNumber;
        this.validMaintenanceCertificate = aValidMaintenanceCertificate;
    }
    
    /**
     * Returns the system number
     * @return the system number
     */
    public String getSytemNumber() {
        return this.systemNumber;
    }

    /**
     * Returns true if the maintenance certificate is valid. Otherwise false.
     * @return true if the maintenance certificate is valid. Otherwise false.
     */
    public boolean getValidMaintenanceCertificate() {
        return this.validMaintenanceCertificate;
    }
      
}
