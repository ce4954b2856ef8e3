// Stand-in for com.sap.engine.lib.config.api.component.ComponentProperties (7.10 configuration API:
// the property sheet of a service or manager), written from its callers 015_jmt SFUtilsImpl and
// 014_j710 ConfigUtils710: getPropertySheet() gives the sheet of the configuration store (created
// with its path if missing), applyChanges() commits the handler, resolveValue(String, int) resolves
// ${key} references.
package com.sap.engine.lib.config.api.component;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.engine.lib.config.api.ProcessEnvironment;

import java.util.Properties;

public class ComponentProperties {

    private final ConfigurationHandler handler;
    private final String path;

    public ComponentProperties(ConfigurationHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    public PropertySheet getPropertySheet() throws ConfigurationException {
        return PersistentEntryContainer.open(handler, path, 1).getPropertySheetInterface();
    }

    public void applyChanges() throws ConfigurationException {
        handler.commit();
    }

    /**
     * Replaces each ${key} of the value by the current value of the property key of this sheet, else
     * by the value of key in the process environment of the level (see
     * com.sap.engine.lib.config.api.ConfigurationLevel), resolved again up to 10 rounds; keys
     * without a value stay as they are (014_j710 ConfigUtils710).
     * @param flags accepted for the callers
     */
    public String resolveValue(String value, int flags) throws ConfigurationException {
        if (value == null) {
            return null;
        }
        Properties own = getPropertySheet().getProperties();
        int cfg = path.indexOf("/cfg/");
        ProcessEnvironment environment = cfg < 0 ? null
                : new ProcessEnvironment(handler, path.substring(0, cfg) + "/cfg/vm/environment");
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
                String key = result.substring(start + 2, end);
                String replacement = own.getProperty(key);
                if (replacement == null && environment != null) {
                    replacement = environment.getValue(key);
                }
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

    public String getPath() {
        return path;
    }
}
