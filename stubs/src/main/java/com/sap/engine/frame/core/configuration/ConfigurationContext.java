// Stand-in for com.sap.engine.frame.core.configuration.ConfigurationContext (the configuration
// service's access to the store of a running engine), written from its caller 015_jmt
// P4PropertiesFactory.
package com.sap.engine.frame.core.configuration;

public interface ConfigurationContext {

    ConfigurationHandler getConfigurationHandler() throws ConfigurationException;
}
