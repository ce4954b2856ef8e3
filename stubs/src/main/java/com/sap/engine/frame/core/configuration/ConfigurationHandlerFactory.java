// Stand-in for com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory (source of
// configuration handlers of one configuration store), written from its callers in 015_jmt
// (MigrationToolImport, MigrationContextImpl, executers, chfgenerator) and 011/014. Implemented by
// com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl.
package com.sap.engine.frame.core.configuration;

public interface ConfigurationHandlerFactory {

    /** Returns a new handler; each handler has its own open configurations and transaction. */
    ConfigurationHandler getConfigurationHandler() throws ConfigurationException;

    /** The upgrade mode and persistent locks of the store (014_j710 ConfigUtils710). */
    UpgradeModeAccess getUpgradeModeAccess() throws ConfigurationException;
}
