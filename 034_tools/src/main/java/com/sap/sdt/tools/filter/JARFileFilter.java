package com.sap.sdt.tools.filter;

/**
 * Filter which accepts only *.jar files
 */

public class JARFileFilter extends AbstractExtensionFilter {

    /** JAR fie extension **/
    public static final String JAR_FILE_EXTENSION = "JAR";
    
    
    /**
     * Compared ignoring case, so "a.jar" and "A.JAR" both pass.
     */
    public String getExtensionFilter() {
        return JAR_FILE_EXTENSION;
    }

}
