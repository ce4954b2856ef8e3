// Stand-in for com.sap.engine.frame.core.configuration.ConfigurationHandler (a session on the
// configuration store), written from its callers in 015_jmt (CfgUtilsImpl, executers, controllers),
// 027_mc and 033_serviceframework. Changes made through the configurations of a handler become
// visible in the store (and to other handlers) on commit(); rollback() and
// closeAllConfigurations() drop uncommitted changes.
package com.sap.engine.frame.core.configuration;

public interface ConfigurationHandler {

    /** Access mode of openConfiguration: read (003_sap EncryptedDBProperties reads it by reflection). */
    int READ_ACCESS = 0;

    /**
     * Opens the configuration with the '/'-separated path.
     *
     * @param access 0 read access, 1 write access
     * @throws NameNotFoundException if the configuration does not exist
     */
    Configuration openConfiguration(String path, int access) throws ConfigurationException;

    /** Creates a root configuration; NameAlreadyExistsException if it exists. */
    Configuration createRootConfiguration(String name) throws ConfigurationException;

    /** Writes all changes of this handler to the store. */
    void commit() throws ConfigurationException;

    /** Drops all uncommitted changes of this handler. */
    void rollback() throws ConfigurationException;

    /** Closes all configurations opened through this handler; uncommitted changes are dropped. */
    void closeAllConfigurations() throws ConfigurationException;
}
