package com.sap.sdt.tools.filter;

/**
 * Filter which accepts only *.xml files
 */

public class XMLFileFilter extends AbstractExtensionFilter {

    /** XML fie extension **/
    public static final String XML_FILE_EXTENSION = "XML";
    
    public String getExtensionFilter() {
        // Compared ignoring case, so "a.xml" and "A.XML" both pass.
        return XML_FILE_EXTENSION;
    }

}
