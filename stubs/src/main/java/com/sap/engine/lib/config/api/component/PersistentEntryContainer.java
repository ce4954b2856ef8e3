// Stand-in for com.sap.engine.lib.config.api.component.PersistentEntryContainer (7.10 configuration
// API: named binary entries of a service), written from its callers 015_jmt SFUtilsImpl
// (getPersistentEntryAsStream, setPersistentEntryFromStream). The entries are the file entries of
// a configuration of the store; each write is committed at once.
package com.sap.engine.lib.config.api.component;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;

import java.io.InputStream;

public class PersistentEntryContainer {

    private final ConfigurationHandler handler;
    private final String path;

    public PersistentEntryContainer(ConfigurationHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    /** The entry's data, or null if there is no such entry. */
    public InputStream getPersistentEntryAsStream(String name) throws ConfigurationException {
        Configuration cfg;
        try {
            cfg = handler.openConfiguration(path, Configuration.READ_ACCESS);
        } catch (NameNotFoundException e) {
            return null;
        }
        return cfg.existsFile(name) ? cfg.getFile(name) : null;
    }

    /**
     * Stores the entry, replacing an existing one.
     * @param secure accepted for the callers; the store keeps all entries alike
     */
    public void setPersistentEntryFromStream(String name, boolean secure, InputStream data) throws ConfigurationException {
        open(handler, path, 0).updateFileAsStream(name, data, true);
        handler.commit();
    }

    /** Opens the configuration of the path, creating the missing ones (the last one of the type). */
    static Configuration open(ConfigurationHandler handler, String path, int type) throws ConfigurationException {
        try {
            return handler.openConfiguration(path, Configuration.WRITE_ACCESS);
        } catch (NameNotFoundException e) {
            // created below
        }
        String[] parts = path.split("/");
        Configuration cfg;
        try {
            cfg = handler.openConfiguration(parts[0], Configuration.WRITE_ACCESS);
        } catch (NameNotFoundException e) {
            cfg = handler.createRootConfiguration(parts[0]);
        }
        for (int i = 1; i < parts.length; i++) {
            if (cfg.existsSubConfiguration(parts[i])) {
                cfg = cfg.getSubConfiguration(parts[i]);
            } else {
                cfg = cfg.createSubConfiguration(parts[i], i == parts.length - 1 ? type : 0);
            }
        }
        return cfg;
    }
}
