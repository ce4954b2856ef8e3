/*
 * Stores and reads records in a configuration tree kept in a database under the root JSPM, reached
 * through database connection data taken from a secure store. The constructor turns the init map
 * into database connection properties and then into one configuration handler; later calls share
 * that handler, and isValid reports whether both steps succeeded. Each record is a
 * sub-configuration named by concatenating an entity's SID and instance, and the root entry
 * ACTIVE_CONFIG holds the name of the active record. initRoot prepares the root and that entry.
 * Each configuration method opens the root, reads or changes it, commits changes and closes it; on
 * an exception it traces the error and returns false, null or nothing.
 */
package com.sap.sdt.j710.jspmsync;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationLockedException;
import com.sap.engine.frame.core.configuration.InconsistentReadException;
import com.sap.engine.frame.core.configuration.InvalidValueException;
import com.sap.engine.frame.core.configuration.NameAlreadyExistsException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.NoWriteAccessException;
import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationEntity;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.security.core.server.secstorefs.SecStoreFS;
import com.sap.security.core.server.secstorefs.SecStoreFSException;
import com.sap.sql.connect.OpenSQLConnectInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A failed setup leaves connectionProperties or confHandler null, and the configuration methods
 * call confHandler without a null check, so callers test isValid first, as the status wrapper
 * does.
 */
public class JSPMSynchronizationProcessor {

    /**
     * Name of the root configuration; all record sub-configurations and the ACTIVE_CONFIG entry
     * sit directly beneath it.
     */
    public static final String JSPM_ROOT = "JSPM";

    /**
     * Root entry holding the active sub-configuration name; initRoot and deleteJSPMConfiguration
     * set it to an empty string, meaning no record is registered.
     */
    public static final String PROPERTY_ACTIVE_CONFIGURATION = "ACTIVE_CONFIG";

    /**
     * getJSPMConfiguration rejects record names shorter than this and splits longer ones after
     * CONFIG_NAME_SID_LENGTH characters, e.g. "ABCJ00" gives SID "ABC" and instance "J00".
     */
    public static final int CONFIG_NAME_MIN_LENGTH = 5;
    public static final int CONFIG_NAME_SID_LENGTH = 3;

    private TracerIF trc;

    /**
     * Each message becomes the text of a new Throwable that wraps the caught exception as its
     * cause before tracing, so the trace names the kind of configuration failure.
     */
    private final String EXCEPTION_NAME_NOT_FOUND = "Configuration entry not found";
    private final String EXCEPTION_CONFIGURATION_LOCKED = "Configuration is locked";
    private final String EXCEPTION_INCONSISTENT_READ = "Inconsistent read";
    private final String EXCEPTION_NO_WRITE_ACCESS = "Configuration has no write access";
    private final String EXCEPTION_NAME_ALREADY_EXISTS = "Configuration entry already exists";
    private final String EXCEPTION_INVALID_VALUE = "Configuration entry invalid value";
    private final String EXCEPTION_CONFIGURATION = "Configuration top level exception";

    /**
     * Holds the four rdbms.* keys passed to the configuration bootstrap; null when the secure
     * store or data source lookup failed.
     */
    private Properties connectionProperties = null;

    /**
     * The variable is used to reference the configuration handler rather than to
     * create the handler each time we need it
     */
    private ConfigurationHandler confHandler = null;

    /**
     * Constructor
     *
     * @param initProperties
     *            input properties - required to retrieve the DB connect
     *            information
     */
    public JSPMSynchronizationProcessor(HashMap initProperties) {
        // The tracer is fetched before getCFGHandler runs, because that method reports bootstrap
        // failures through trc.
        trc = TracerAdmin.getTracer();
        // Must be assigned before getCFGHandler, which hands this field to the bootstrap; a null
        // result here is passed on to it unchanged.
        connectionProperties = getConnectionProperties(initProperties);

        confHandler = getCFGHandler();
    }

    /**
     * Method for checking the object
     *
     * @return status of the object
     */
    public boolean isValid() {
        // Both checks are needed: a secure-store or lookup failure leaves connectionProperties
        // null, while a bootstrap failure leaves confHandler null.
        boolean valid = false;
        if (connectionProperties != null && confHandler != null) {
            valid = true;
        }
        return valid;
    }

    /**
     * Renames the data source keys ClassName, Url, User and Password to the rdbms.driver.name,
     * rdbms.url, rdbms.user and rdbms.password keys the bootstrap reads; returns null when the
     * secure-store step returned null.
     */
    private Properties getConnectionProperties(HashMap initProperties) {
        Properties dbConnection = null;
        Properties secStoreDBProperties = getConnectionPropertiesFromSecureStore(initProperties);
        if (secStoreDBProperties != null) {
            dbConnection = new Properties();
            dbConnection.setProperty("rdbms.driver.name",
                    secStoreDBProperties.getProperty("ClassName"));
            dbConnection.setProperty("rdbms.url",
                    secStoreDBProperties.getProperty("Url"));
            dbConnection.setProperty("rdbms.user",
                    secStoreDBProperties.getProperty("User"));
            dbConnection.setProperty("rdbms.password",
                    secStoreDBProperties.getProperty("Password"));
        }
        return dbConnection;
    }

    /**
     * Reads SecStoreFilename, SecStoreKeyFilename and SystemName from the map, opens the existing
     * secure store for those files and that SID, then looks up the data source "jdbc/pool/" plus
     * the system name and returns its properties. A store or SQL failure prints the stack trace
     * and returns null.
     */
    private Properties getConnectionPropertiesFromSecureStore(
            HashMap initProperties) {
        Properties secStoreProp = null;
        String secStoreFilename = (String) initProperties
                .get("SecStoreFilename");
        String secStoreKeyFilename = (String) initProperties
                .get("SecStoreKeyFilename");
        String systemName = (String) initProperties.get("SystemName");
        try {
            SecStoreFS store = new SecStoreFS();
            // The default filenames and SID are set on the class before openExistingStore, so the
            // store opened is the one these settings name.
            SecStoreFS.setDefaultFilenames(secStoreFilename,
                    secStoreKeyFilename);
            SecStoreFS.setSID(systemName);
            store.openExistingStore();

            // For a SystemName of "ABC" the looked-up name is "jdbc/pool/ABC".
            OpenSQLConnectInfo connInfo = new OpenSQLConnectInfo("jdbc/pool/"
                    + systemName);
            connInfo.lookup();
            secStoreProp = connInfo.getDataSourceProperties();
        } catch (SecStoreFSException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return secStoreProp;
    }

    /**
     * Method for retrieving the configuration handler
     *
     * @return reference to the configuration handler
     */
    private ConfigurationHandler getCFGHandler() {
        // Returns null after tracing when the bootstrap or handler creation throws a
        // ConfigurationException.
        ConfigurationHandler cfgHandler = null;
        try {
            ConfigurationManagerBootstrapImpl cfgMgrBootImpl = new ConfigurationManagerBootstrapImpl(
                    connectionProperties);
            cfgHandler = cfgMgrBootImpl.getConfigurationHandler();
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));

        }
        return cfgHandler;
    }

    /**
     * Replaces the record for the entity: an existing sub-configuration of the same name is
     * deleted and committed, a new empty one is created and committed, then the entity's entries
     * are added and committed. Returns true only when every step ran. Because each step commits on
     * its own, a failure midway traces the error and returns false, leaving the earlier steps in
     * place, for example the old record deleted but no new one written.
     */
    public boolean createJSPMConfiguration(JSPMSynchronizationEntity entity) {
        boolean result = false;
        try {
            // Opened with access mode 1, the mode every method that changes the tree passes; the
            // read-only methods pass 0.
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    1);
            // Record name is SID followed by instance, e.g. SID "ABC" and instance "J00" give
            // "ABCJ00".
            String jspmConf = entity.getSid() + entity.getJInstance();
            // Deleting first keeps entries of an older record from surviving and keeps
            // createSubConfiguration from meeting an existing name.
            if (root.existsSubConfiguration(jspmConf)) {
                root.deleteConfiguration(jspmConf);
                confHandler.commit();
            }
            Configuration jspmInstance = root.createSubConfiguration(jspmConf);
            confHandler.commit();
            jspmInstance.addConfigEntries(entity.getEntity());
            confHandler.commit();
            // Close is reached only on success; the catch blocks do not close the root.
            root.close();
            result = true;
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }

        return result;
    }

    /**
     * Method for registering an active configuration
     *
     * @param entity
     *            JSPM entity whose configuration is to be
     *            registered (activated)
     * @return registration result - true or false
     */
    public boolean registerAsActive(JSPMSynchronizationEntity entity) {
        // Writes the entity's record name into ACTIVE_CONFIG and commits. The entry is the one
        // initRoot adds; whether a sub-configuration of that name exists is not checked here.
        boolean registrationResult = false;
        try {
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    1);
            // Built the same way as in createJSPMConfiguration, so registering an entity points
            // ACTIVE_CONFIG at the record created for it.
            String jspmConf = entity.getSid() + entity.getJInstance();
            root.modifyConfigEntry(PROPERTY_ACTIVE_CONFIGURATION, jspmConf);
            confHandler.commit();
            root.close();
            registrationResult = true;
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }
        return registrationResult;
    }

    /**
     * Method for retrieving the active JSPM configuration
     *
     * @return string containing the active JSPM configuration
     */
    public String getActiveJSPMConfiguration() {
        // Read-only: opens the root in mode 0, reads ACTIVE_CONFIG as a String and closes without
        // committing. Returns an empty string when nothing is registered, and null when an
        // exception was traced.
        String activeConfiguration = null;
        try {
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    0);
            activeConfiguration = (String) root
                    .getConfigEntry(PROPERTY_ACTIVE_CONFIGURATION);
            root.close();
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }
        return activeConfiguration;
    }

    /**
     * Method for retrieving the JSPM entity
     *
     * @param jspmConfigRoot
     *            input string containing the root of
     *            the JSPM configuration
     * @return JSPM entity
     */
    public JSPMSynchronizationEntity getJSPMConfiguration(String jspmConfigRoot) {
        // Returns null for names shorter than five characters. For longer names it returns an
        // entity built from the split name and filled with every entry of that sub-configuration.
        JSPMSynchronizationEntity jspmEntity = null;
        // A null name is not checked here; the status wrapper filters null before calling.
        if (jspmConfigRoot.length() < CONFIG_NAME_MIN_LENGTH) {
            return jspmEntity;
        }
        // SID is the first three characters and instance the rest, e.g. "ABCJ00" gives "ABC" and
        // "J00"; with the five-character minimum the instance has at least two characters.
        String sid = jspmConfigRoot.substring(0, CONFIG_NAME_SID_LENGTH);
        String instance = jspmConfigRoot.substring(CONFIG_NAME_SID_LENGTH);
        try {
            // The entity is created before the lookup, so a missing sub-configuration or other
            // traced exception returns an entity with SID and instance but no entries set, not
            // null.
            jspmEntity = new JSPMSynchronizationEntity(sid, instance);
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    0);
            Configuration jspmConf = root.getSubConfiguration(jspmConfigRoot);
            jspmEntity.setEntity(jspmConf.getAllConfigEntries());
            root.close();
            confHandler.commit();
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION, e));
        }
        return jspmEntity;
    }

    /**
     * Method for deletion of an existing JSPM configuration
     *
     * @param jspmConfiguration
     *            input string containing the root of
     *            the JSPM configuration
     * @return boolean result
     */
    public boolean deleteJSPMConfiguration(String jspmConfiguration) {
        // Removes the named sub-configuration and clears ACTIVE_CONFIG to an empty string in one
        // commit, whether or not the deleted record was the active one. Returns true only when
        // both changes were committed.
        boolean operationSuccess = false;
        try {
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    1);
            root.deleteConfiguration(jspmConfiguration);
            // Same commit as the delete, so the root never stays pointed at the removed record
            // once this succeeds.
            root.modifyConfigEntry(PROPERTY_ACTIVE_CONFIGURATION, "");
            confHandler.commit();
            root.close();
            operationSuccess = true;
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }

        return operationSuccess;
    }

    /**
     * Method for initialization of the JSPMSynchronisation configuration
     */
    public void initRoot() {
        // Two separate try blocks: when the root already exists the first block's exception is
        // traced, and the second block still runs to make sure ACTIVE_CONFIG exists. Repeated
        // calls therefore leave an existing root and active name as they are.
        try {
            confHandler.createRootConfiguration(JSPM_ROOT);
            confHandler.commit();
            // Releases the configurations this handler has open before the root is reopened in
            // mode 1 below.
            confHandler.closeAllConfigurations();
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION, e));
        }

        try {
            Configuration jspmConf = confHandler.openConfiguration(JSPM_ROOT,
                    1);
            // Adds the entry only when missing, so a name already registered survives a repeated
            // initRoot.
            if (!jspmConf.existsConfigEntry(PROPERTY_ACTIVE_CONFIGURATION)) {
                jspmConf.addConfigEntry(PROPERTY_ACTIVE_CONFIGURATION, "");
                confHandler.commit();
            }
            jspmConf.close();
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION, e));
        }
    }

    /**
     * Method for setting the Last HeartBeat Time Stamp
     *
     * @return operation result
     */
    public boolean updateHeartBeat() {
        // Writes the current time in milliseconds since the epoch as a Long into the HB_LAST entry
        // of the active record and commits. The record name comes from getActiveJSPMConfiguration,
        // which opens and closes the root on its own while this method holds it in mode 1. Returns
        // true only after the commit.
        boolean operationSuccess = false;
        try {
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    1);
            Configuration jspmConf = root
                    .getSubConfiguration(getActiveJSPMConfiguration());
            jspmConf.modifyConfigEntry(
                    "HB_LAST",
                    new Long(System.currentTimeMillis()));
            confHandler.commit();
            root.close();
            operationSuccess = true;
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }

        return operationSuccess;
    }

    /**
     * Applies the map's key/value pairs to the entries of the named sub-configuration with one
     * commit; returns true only when that commit ran, and false after tracing any configuration
     * exception.
     */
    public boolean updateJSPMConfig(String jspmConfiguration, Map data) {
        boolean operationSuccess = false;
        try {
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    1);
            Configuration jspmConf = root.getSubConfiguration(jspmConfiguration);
            jspmConf.modifyConfigEntries(data);
            confHandler.commit();
            root.close();
            operationSuccess = true;
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(
                    getClass(),
                    new Throwable(this.EXCEPTION_CONFIGURATION_LOCKED, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (NoWriteAccessException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_NO_WRITE_ACCESS, e));
        } catch (NameAlreadyExistsException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_ALREADY_EXISTS, e));
        } catch (InvalidValueException e) {
            trc.catching(getClass(),
                    new Throwable(this.EXCEPTION_INVALID_VALUE, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }
        return operationSuccess;
    }

    /**
     * Read-only existence check under the root; returns false both when the sub-configuration is
     * absent and when an exception was traced, so the two cases look the same to callers.
     */
    public boolean isConfigFound(String existingConfig) {
        boolean found = false;
        try {
            Configuration root = confHandler.openConfiguration(JSPM_ROOT,
                    0);
            if (root.existsSubConfiguration(existingConfig)) {
                found = true;
            }
            root.close();
        } catch (NameNotFoundException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_NAME_NOT_FOUND, e));
        } catch (ConfigurationLockedException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        } catch (InconsistentReadException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_INCONSISTENT_READ, e));
        } catch (ConfigurationException e) {
            trc.catching(getClass(), new Throwable(
                    this.EXCEPTION_CONFIGURATION, e));
        }
        return found;
    }
}
