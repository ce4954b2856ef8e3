// Stand-in for com.sap.engine.lib.config.api.jvm.ExtendedParameters (additional or system JVM
// parameters of an engine configuration level, whose names can be added and removed), written from
// its caller 014_j710 ConfigUtils710 (addParameter, removeParameter and the members of
// MemoryParameters).
package com.sap.engine.lib.config.api.jvm;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.lib.config.api.ProcessEnvironment;

public class ExtendedParameters extends MemoryParameters {

    public ExtendedParameters(ConfigurationHandler handler, String path, ProcessEnvironment environment) {
        super(handler, path, environment);
    }

    public JVMParameter addParameter(String name, String value, String description) throws ConfigurationException {
        Configuration cfg = open(true);
        cfg.addConfigEntry(name, value);
        if (description != null) {
            Configuration descriptions = cfg.existsSubConfiguration(DESCRIPTIONS)
                    ? cfg.getSubConfiguration(DESCRIPTIONS) : cfg.createSubConfiguration(DESCRIPTIONS);
            descriptions.modifyConfigEntry(name, description, true);
        }
        return new JVMParameter(this, name);
    }

    public void removeParameter(String name) throws ConfigurationException {
        Configuration cfg = open(true);
        cfg.deleteConfigEntry(name);
        for (String sub : new String[] {DISABLED, DESCRIPTIONS}) {
            if (cfg.existsSubConfiguration(sub) && cfg.getSubConfiguration(sub).existsConfigEntry(name)) {
                cfg.getSubConfiguration(sub).deleteConfigEntry(name);
            }
        }
    }
}
