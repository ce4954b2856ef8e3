// Stand-in for com.sap.engine.services.configuration.ConfigurationRuntimeInterface (the
// configuration service of a running engine as found over JNDI under "configuration"), written
// from its caller 015_jmt P4PropertiesFactory. Served by the stand-in
// com.sap.engine.services.jndi.InitialContextFactoryImpl.
package com.sap.engine.services.configuration;

import com.sap.engine.frame.core.configuration.ConfigurationContext;

public interface ConfigurationRuntimeInterface {

    ConfigurationContext getConfigurationContext();
}
