// Part of the file-backed configuration store stand-in (see FileConfigurationHandler): the upgrade
// mode and the persistent locks of the store, kept in "#upgrade.properties" in the store directory
// ("upgrade.mode" true/false, "lock.<path>" for each locked path). Each change is written at once.
// Writes to the store are not checked against them.
package com.sap.engine.core.configuration.bootstrap;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.UpgradeModeAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

class FileUpgradeModeAccess implements UpgradeModeAccess {

    static final String UPGRADE = "#upgrade.properties";
    static final String MODE = "upgrade.mode";
    static final String LOCK = "lock.";

    private final File file;

    FileUpgradeModeAccess(File storeDir) {
        this.file = new File(storeDir, UPGRADE);
    }

    public void addPersistentLock(String path) throws ConfigurationException {
        Properties props = load();
        props.setProperty(LOCK + FileConfigurationHandler.normalize(path), "true");
        store(props);
    }

    public void removePersistentLock(String path) throws ConfigurationException {
        Properties props = load();
        if (props.remove(LOCK + FileConfigurationHandler.normalize(path)) != null) {
            store(props);
        }
    }

    public void setUpgradeMode(boolean upgradeMode) throws ConfigurationException {
        Properties props = load();
        props.setProperty(MODE, String.valueOf(upgradeMode));
        store(props);
    }

    private synchronized Properties load() throws ConfigurationException {
        Properties props = new Properties();
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new ConfigurationException("Cannot read " + file + ": " + e, e);
            }
        }
        return props;
    }

    private synchronized void store(Properties props) throws ConfigurationException {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                props.store(out, "upgrade mode and persistent locks of the configuration store");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new ConfigurationException("Cannot write " + file + ": " + e, e);
        }
    }
}
