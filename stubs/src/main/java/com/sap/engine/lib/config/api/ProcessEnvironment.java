// Stand-in for com.sap.engine.lib.config.api.ProcessEnvironment (the process settings of an engine
// configuration level: operating system, Unicode flag, VM vendor ...), written from its caller
// 014_j710 ConfigUtils710 (getOSName, getOSUnicode, getVMVendor, resolveValue, setValue,
// applyChanges). The values are the config entries of one configuration of the store (keys
// "os.name", "os.unicode", "vm.vendor" ...); the engine installation writes them.
package com.sap.engine.lib.config.api;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;

public class ProcessEnvironment {

    private final ConfigurationHandler handler;
    private final String path;

    public ProcessEnvironment(ConfigurationHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    /** The value of the key, or null if it is not set. */
    public String getValue(String key) throws ConfigurationException {
        Configuration cfg = ConfigurationLevel.open(handler, path, false);
        if (cfg == null || !cfg.existsConfigEntry(key)) {
            return null;
        }
        Object value = cfg.getConfigEntry(key);
        return value == null ? null : value.toString();
    }

    public String getOSName() throws ConfigurationException {
        return getValue("os.name");
    }

    public String getOSUnicode() throws ConfigurationException {
        return getValue("os.unicode");
    }

    public String getVMVendor() throws ConfigurationException {
        return getValue("vm.vendor");
    }

    /** Sets the value; it is written to the store by applyChanges(). */
    public void setValue(String key, String value) throws ConfigurationException {
        ConfigurationLevel.open(handler, path, true).modifyConfigEntry(key, value, true);
    }

    public void applyChanges() throws ConfigurationException {
        handler.commit();
    }

    /**
     * Replaces each ${key} of the value by the value of the key in this environment (resolved again,
     * up to 10 rounds); keys without a value stay as they are.
     * @param flags accepted for the callers
     */
    public String resolveValue(String value, int flags) throws ConfigurationException {
        if (value == null) {
            return null;
        }
        String result = value;
        for (int round = 0; round < 10; round++) {
            StringBuilder sb = new StringBuilder();
            int pos = 0;
            boolean changed = false;
            while (true) {
                int start = result.indexOf("${", pos);
                int end = start < 0 ? -1 : result.indexOf('}', start + 2);
                if (end < 0) {
                    sb.append(result.substring(pos));
                    break;
                }
                String replacement = getValue(result.substring(start + 2, end));
                sb.append(result, pos, start);
                if (replacement == null) {
                    sb.append(result, start, end + 1);
                } else {
                    sb.append(replacement);
                    changed = true;
                }
                pos = end + 1;
            }
            result = sb.toString();
            if (!changed) {
                break;
            }
        }
        return result;
    }
}
