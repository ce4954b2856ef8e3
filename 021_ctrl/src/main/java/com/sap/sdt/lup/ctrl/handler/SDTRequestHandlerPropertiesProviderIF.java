package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesException;

import java.util.Properties;

public interface SDTRequestHandlerPropertiesProviderIF {

    /**
     * Returns all relevant properties for the controller and all handlers
     *
     * @return handler properties
     *
     */
    public Properties getProperties() throws SDTRequestHandlerPropertiesException;

    /**
     * Reloads and returns all relevant properties for the controller and all handlers
     *
     * @return handler properties
     *
     */
    public Properties refreshProperties() throws SDTRequestHandlerPropertiesException;

    /**
     * Returns the prefix for full property keys. It must not be null, and a leading "/" is
     * stripped by SDTRequestHandlerProperties.
     */
    public String getPropertyPrefix();
}
