package com.sap.sdt.updcli.desc;

/**
 * IF for component description, includes the system license nr.
 * 
 */
public interface ComponentDescriptionIF extends PPMSComponentIF {
    /**
     * The System License Number, providing the information in which system this component is installed.
     * @return the system license number
     */
    public String getSystemLicenseNr();
}
