package com.sap.sdt.updcli.desc;

/**
 * Describes a core component, which has a vendor and an OS type.
 * 
 */
public interface CoreComponentIF extends ComponentIF {

    /**
     * Returns the vendor.
     * 
     * @return
     */
    String getVendor();

    /**
     * Returns the OS type.
     * 
     * @return
     */
    String getOsType();
}
