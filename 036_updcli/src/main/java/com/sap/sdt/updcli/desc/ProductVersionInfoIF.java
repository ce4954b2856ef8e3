package com.sap.sdt.updcli.desc;

/**
 * Provides all the information for a released product version needed to describe
 * this version to end users.
 * 
 */
public interface ProductVersionInfoIF {

    /**
     * Returns the product version number of the product version.
     * 
     * @return the product version number.
     */
    public String getProductVersionNumber();

    /**
     * Returns the product version name of the product version.
     * 
     * @return the product version name.
     */
    public String getProductVersionName();

    /**
     * Returns the product number for the product version.
     * 
     * @return the product number.
     */
    public String getProductNumber();

    /**
     * Returns the product name for the product version.
     * 
     * @return the product name.
     */
    public String getProductName();
}
