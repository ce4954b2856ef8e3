// Stand-in for com.sap.engine.lib.config.api.component.ComponentProperties (7.10 configuration API:
// the property sheet of a service or manager), written from its callers 015_jmt SFUtilsImpl and
// 014_j710 ConfigUtils710: getPropertySheet() gives the sheet of the configuration store (created
// with its path if missing), applyChanges() commits the handler.
package com.sap.engine.lib.config.api.component;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;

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

    public String getPath() {
        return path;
    }
}
