// Stand-in for com.sap.engine.lib.config.api.jvm.MemoryParameters (a set of JVM parameters of an
// engine configuration level), written from its caller 014_j710 ConfigUtils710 (existsParameter,
// getParameter, getAllParameters, resolveValue, getDefaultFlags). The parameters are the config
// entries (name -> value) of one configuration of the store; the names of disabled parameters are
// the entries of its sub-configuration "disabled", descriptions those of "descriptions".
package com.sap.engine.lib.config.api.jvm;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.lib.config.api.ConfigurationLevel;
import com.sap.engine.lib.config.api.ProcessEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemoryParameters {

    static final String DISABLED = "disabled";
    static final String DESCRIPTIONS = "descriptions";

    final ConfigurationHandler handler;
    final String path;
    private final ProcessEnvironment environment;

    public MemoryParameters(ConfigurationHandler handler, String path, ProcessEnvironment environment) {
        this.handler = handler;
        this.path = path;
        this.environment = environment;
    }

    Configuration open(boolean create) throws ConfigurationException {
        return ConfigurationLevel.open(handler, path, create);
    }

    public boolean existsParameter(String name) throws ConfigurationException {
        Configuration cfg = open(false);
        return cfg != null && cfg.existsConfigEntry(name);
    }

    /** The parameter, or null if there is none of the name. */
    public JVMParameter getParameter(String name) throws ConfigurationException {
        return existsParameter(name) ? new JVMParameter(this, name) : null;
    }

    /** The enabled parameters, sorted by name. */
    public JVMParameter[] getAllParameters() throws ConfigurationException {
        Configuration cfg = open(false);
        if (cfg == null) {
            return new JVMParameter[0];
        }
        String[] names = cfg.getAllConfigEntryNames();
        Arrays.sort(names);
        List<JVMParameter> result = new ArrayList<JVMParameter>();
        for (String name : names) {
            JVMParameter parameter = new JVMParameter(this, name);
            if (parameter.isEnabled()) {
                result.add(parameter);
            }
        }
        return result.toArray(new JVMParameter[result.size()]);
    }

    /** Resolves ${key} references with the process environment of the level. */
    public String resolveValue(String value, int flags) throws ConfigurationException {
        return environment.resolveValue(value, flags);
    }

    /** The flags for resolveValue: the store keeps no per-set flags, so 0. */
    public int getDefaultFlags() {
        return 0;
    }
}
