// Stand-in for com.sap.engine.lib.config.api.component.ManagerHandler (7.10 configuration API:
// the kernel managers of one configuration level), written from its callers 015_jmt SFUtilsImpl
// and 014_j710 ConfigUtils710 (getProperties) and from
// com.sap.sdt.serviceframework710.impl.CommonFactory710Impl. A manager <name> keeps its properties
// in cfg/kernel/<name>/properties below the level configuration.
package com.sap.engine.lib.config.api.component;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;

public class ManagerHandler {

    private final ConfigurationHandler handler;
    private final String levelPath;

    public ManagerHandler(ConfigurationHandler handler, String levelPath) {
        this.handler = handler;
        this.levelPath = levelPath;
    }

    public String getLevelPath() {
        return levelPath;
    }

    /** @param readOnly accepted for the callers; changes are written only by applyChanges() */
    public ComponentProperties getProperties(String managerName, boolean readOnly) throws ConfigurationException {
        return new ComponentProperties(handler, levelPath + "/cfg/kernel/" + managerName + "/properties");
    }
}
