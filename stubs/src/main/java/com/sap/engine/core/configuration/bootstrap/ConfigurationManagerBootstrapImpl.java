// Stand-in for com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl (the
// offline bootstrap of the configuration manager), written from its callers: 015_jmt
// migrationtool.ConfigurationHandlerFactory and chfgenerator.CfgHandlerFactoryGenerator (loaded by
// name, constructors (Properties) and (Properties, boolean), cast to ConfigurationHandlerFactory),
// 011_j630/014_j710 config utils, 003_sap EncryptedDBProperties (by reflection, constructor (String)
// with the path of the config tool's config.properties).
// Instead of a database the store is a directory tree (see FileConfigurationHandler): the
// directory is the property "store.dir" of the configuration manager properties (in the migration
// tool's mti.properties: src.cm.store.dir / target.cm.store.dir). The database, secure store and
// connection pool properties of the real configuration manager are accepted and not used.
package com.sap.engine.core.configuration.bootstrap;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.UpgradeModeAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

public class ConfigurationManagerBootstrapImpl implements ConfigurationHandlerFactory {

    /** Name of the property that holds the directory of the store. */
    public static final String STORE_DIR = "store.dir";

    private final File storeDir;
    /** The handlers given out (weakly held) for shutdown(). */
    private final Map handlers = new WeakHashMap();

    public ConfigurationManagerBootstrapImpl(Properties properties) {
        this(properties, false);
    }

    public ConfigurationManagerBootstrapImpl(String propertiesPath) throws IOException {
        this(load(propertiesPath));
    }

    private static Properties load(String path) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        }
        return properties;
    }

    public ConfigurationManagerBootstrapImpl(Properties properties, boolean online) {
        String dir = properties != null ? properties.getProperty(STORE_DIR) : null;
        if (dir == null || dir.trim().length() == 0) {
            throw new IllegalArgumentException("The configuration manager properties have no " + STORE_DIR
                    + " (directory of the configuration store)");
        }
        this.storeDir = new File(dir.trim()).getAbsoluteFile();
        if (!storeDir.isDirectory() && !storeDir.mkdirs()) {
            throw new IllegalArgumentException("Cannot create the configuration store directory " + storeDir);
        }
    }

    public File getStoreDirectory() {
        return storeDir;
    }

    public ConfigurationHandler getConfigurationHandler() throws ConfigurationException {
        FileConfigurationHandler handler = new FileConfigurationHandler(storeDir);
        synchronized (handlers) {
            handlers.put(handler, Boolean.TRUE);
        }
        return handler;
    }

    public UpgradeModeAccess getUpgradeModeAccess() throws ConfigurationException {
        return new FileUpgradeModeAccess(storeDir);
    }

    /**
     * Shuts the configuration manager down (011_j630/014_j710 closeAllConnections): the handlers it
     * gave out close all their configurations, so their uncommitted changes are dropped.
     */
    public void shutdown() {
        FileConfigurationHandler[] open;
        synchronized (handlers) {
            open = (FileConfigurationHandler[]) handlers.keySet().toArray(new FileConfigurationHandler[0]);
            handlers.clear();
        }
        for (int i = 0; i < open.length; i++) {
            try {
                open[i].closeAllConfigurations();
            } catch (ConfigurationException e) {
                // nothing is written when closing, so nothing is lost
            }
        }
    }

    public String toString() {
        return "ConfigurationManagerBootstrapImpl[" + storeDir + "]";
    }
}
