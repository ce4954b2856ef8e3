package com.sap.sdt.updcli.desc;

/**
 * Describes an object that is identified by a PPMS number.
 */
public interface PPMSNumberIF {

    /**
     * Returns the PPMS number of the product version.
     * 
     * @return the PPMS number
     */
    String getCVNR();
}
