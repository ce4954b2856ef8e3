// Stand-in for com.sap.engine.lib.config.api.component.ComponentHandler (7.10 configuration API:
// the services of one configuration level), written from its callers 015_jmt SFUtilsImpl and
// 014_j710 ConfigUtils710 (getServiceProperties, getServicePersistentContainer,
// getDescriptorContainer) and from com.sap.sdt.serviceframework710.impl.CommonFactory710Impl, which
// creates it for a level of the configuration store. Below the level configuration a service
// <name> keeps cfg/services/<name>/properties (property sheet), .../persistent and
// .../descriptors (file entries).
package com.sap.engine.lib.config.api.component;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;

public class ComponentHandler {

    static final String SERVICES = "cfg/services/";

    private final ConfigurationHandler handler;
    private final String levelPath;

    /**
     * @param handler   handler of the configuration store
     * @param levelPath path of the level configuration (created on demand)
     */
    public ComponentHandler(ConfigurationHandler handler, String levelPath) {
        this.handler = handler;
        this.levelPath = levelPath;
    }

    public String getLevelPath() {
        return levelPath;
    }

    /**
     * The properties of the service; the property sheet is created if the level has none yet.
     * @param readOnly accepted for the callers; changes are written only by applyChanges()
     */
    public ComponentProperties getServiceProperties(String serviceName, boolean readOnly) throws ConfigurationException {
        return new ComponentProperties(handler, levelPath + "/" + SERVICES + serviceName + "/properties");
    }

    public PersistentEntryContainer getServicePersistentContainer(String serviceName) throws ConfigurationException {
        return new PersistentEntryContainer(handler, levelPath + "/" + SERVICES + serviceName + "/persistent");
    }

    /** @param type kind of descriptor as the callers pass it; all kinds share one container */
    public PersistentEntryContainer getDescriptorContainer(String serviceName, byte type) throws ConfigurationException {
        return new PersistentEntryContainer(handler, levelPath + "/" + SERVICES + serviceName + "/descriptors");
    }
}
