package com.sap.sdt.tools.filter;

/**
 * Filter which accepts only *.sda files
 */

public class SDAFileFilter extends AbstractExtensionFilter {

    /** SDA fie extension **/
    public static final String SDA_FILE_EXTENSION = "SDA";
    
    public String getExtensionFilter() {
        // Compared ignoring case, so "a.sda" and "A.SDA" both pass.
        return SDA_FILE_EXTENSION;
    }

}
