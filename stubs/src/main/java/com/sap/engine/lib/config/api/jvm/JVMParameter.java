// Stand-in for com.sap.engine.lib.config.api.jvm.JVMParameter (one JVM parameter of a parameter
// set), written from its caller 014_j710 ConfigUtils710 (getName, getValue, setValue, disable).
// Reads and writes go to the set's configuration (see MemoryParameters).
package com.sap.engine.lib.config.api.jvm;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;

public class JVMParameter {

    private final MemoryParameters set;
    private final String name;

    JVMParameter(MemoryParameters set, String name) {
        this.set = set;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() throws ConfigurationException {
        Object value = set.open(false).getConfigEntry(name);
        return value == null ? null : value.toString();
    }

    /** Sets the value and enables the parameter again. */
    public void setValue(String value) throws ConfigurationException {
        Configuration cfg = set.open(true);
        cfg.modifyConfigEntry(name, value, true);
        if (cfg.existsSubConfiguration(MemoryParameters.DISABLED)
                && cfg.getSubConfiguration(MemoryParameters.DISABLED).existsConfigEntry(name)) {
            cfg.getSubConfiguration(MemoryParameters.DISABLED).deleteConfigEntry(name);
        }
    }

    /** Keeps the parameter but leaves it out of the JVM start (getAllParameters). */
    public void disable() throws ConfigurationException {
        Configuration cfg = set.open(true);
        Configuration disabled = cfg.existsSubConfiguration(MemoryParameters.DISABLED)
                ? cfg.getSubConfiguration(MemoryParameters.DISABLED) : cfg.createSubConfiguration(MemoryParameters.DISABLED);
        disabled.modifyConfigEntry(name, Boolean.TRUE, true);
    }

    public boolean isEnabled() throws ConfigurationException {
        Configuration cfg = set.open(false);
        return !(cfg.existsSubConfiguration(MemoryParameters.DISABLED)
                && cfg.getSubConfiguration(MemoryParameters.DISABLED).existsConfigEntry(name));
    }
}
