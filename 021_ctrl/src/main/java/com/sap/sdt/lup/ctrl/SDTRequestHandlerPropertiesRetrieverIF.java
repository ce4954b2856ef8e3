package com.sap.sdt.lup.ctrl;

import java.util.Properties;

/**
 * <CODE>SDTRequestHandlerPropertiesRetrieverIF</CODE> is a component that prepares the retrieving
 * of properties from a *.properties file.
 */
public interface SDTRequestHandlerPropertiesRetrieverIF {

    /**
     * Retrieves the properties prefixed with the plug-in name from the filename.properties file, and
     * returns them in a Properties object.
     * 
     * @return the properties as a Properties object
     */
    public Properties retrieveProperties() throws SDTRequestHandlerPropertiesException;


    /**
     * @return the <CODE>Plug-In</CODE> name that is used as prefix, appended by a dot.
     */
    public String getPrefix();


    /**
     * Retrieves the properties again from the filename.properties file, and
     * returns them in a Properties object.
     * 
     * @return the properties as a Properties object
     */
    public Properties refreshProperties() throws SDTRequestHandlerPropertiesException;

}
