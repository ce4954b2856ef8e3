// Stand-in for the exception of the component element XML converter
// (com.sap.sl.util.components.xml.api.ComponentElementXMLizerException): the XML text is no valid
// component element. Caught by 014_j710 compdetector.ComponentDetector710.
package com.sap.sl.util.components.xml.api;

public class ComponentElementXMLizerException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComponentElementXMLizerException(String message, Throwable cause) {
        super(message, cause);
    }
}
