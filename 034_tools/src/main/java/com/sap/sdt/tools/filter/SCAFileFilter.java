package com.sap.sdt.tools.filter;

/**
 * Filter which accepts only *.sca files
 */

public class SCAFileFilter extends AbstractExtensionFilter {

    /** SCA fie extension **/
    public static final String SCA_FILE_EXTENSION = "SCA";
    
    public String getExtensionFilter() {
        // Compared ignoring case, so "a.sca" and "A.SCA" both pass.
        return SCA_FILE_EXTENSION;
    }

}
