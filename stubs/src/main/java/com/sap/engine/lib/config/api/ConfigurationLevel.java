// Stand-in for the level object of the 7.10 configuration API (com.sap.engine.lib.config.api; one
// configuration level - template, instance or system - of a 7.10 engine), written from its caller
// 014_j710 ConfigUtils710 (through serviceframework710 CommonFactory710.getConfigurationLevel():
// setStartupMode/getStartupMode, getProcessEnvironment, getJVMParameters). It works on the
// configuration store below the level configuration: cfg/startup (config entries "mode" and
// "action"), cfg/vm/environment (process environment) and cfg/vm/params/<vendor>/<os> (JVM
// parameters).
package com.sap.engine.lib.config.api;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.lib.config.api.jvm.JVMParametersHandler;

public class ConfigurationLevel {

    static final String STARTUP = "/cfg/startup";

    private final ConfigurationHandler handler;
    private final String levelPath;

    public ConfigurationLevel(ConfigurationHandler handler, String levelPath) {
        this.handler = handler;
        this.levelPath = levelPath;
    }

    public String getLevelPath() {
        return levelPath;
    }

    /** Stores the startup mode and action of the level and commits them. */
    public void setStartupMode(String mode, String action) throws ConfigurationException {
        Configuration cfg = open(handler, levelPath + STARTUP, true);
        cfg.modifyConfigEntry("mode", mode, true);
        cfg.modifyConfigEntry("action", action, true);
        handler.commit();
    }

    /** The startup mode set last, or null if none was set. */
    public String getStartupMode() throws ConfigurationException {
        Configuration cfg = open(handler, levelPath + STARTUP, false);
        if (cfg == null || !cfg.existsConfigEntry("mode")) {
            return null;
        }
        Object mode = cfg.getConfigEntry("mode");
        return mode == null ? null : mode.toString();
    }

    /** @param readOnly accepted for the callers; changes are written only by applyChanges() */
    public ProcessEnvironment getProcessEnvironment(boolean readOnly) {
        return new ProcessEnvironment(handler, levelPath + "/cfg/vm/environment");
    }

    /**
     * The JVM parameters of the level for one VM vendor and operating system.
     * @param readOnly accepted for the callers; changes are written only by applyChanges()
     */
    public JVMParametersHandler getJVMParameters(String vendor, String osName, boolean readOnly) {
        return new JVMParametersHandler(handler, levelPath + "/cfg/vm/params/" + vendor + "/" + osName,
                getProcessEnvironment(true));
    }

    /**
     * Opens the configuration of the '/'-separated path; missing ones are created if create is set,
     * otherwise null is returned.
     */
    public static Configuration open(ConfigurationHandler handler, String path, boolean create) throws ConfigurationException {
        try {
            return handler.openConfiguration(path, Configuration.WRITE_ACCESS);
        } catch (NameNotFoundException e) {
            if (!create) {
                return null;
            }
        }
        String[] parts = path.split("/");
        Configuration cfg;
        try {
            cfg = handler.openConfiguration(parts[0], Configuration.WRITE_ACCESS);
        } catch (NameNotFoundException e) {
            cfg = handler.createRootConfiguration(parts[0]);
        }
        for (int i = 1; i < parts.length; i++) {
            cfg = cfg.existsSubConfiguration(parts[i]) ? cfg.getSubConfiguration(parts[i])
                    : cfg.createSubConfiguration(parts[i]);
        }
        return cfg;
    }
}
