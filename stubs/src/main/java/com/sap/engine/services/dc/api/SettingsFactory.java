// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.SettingsFactory), written from its
// callers in 013_j710 and 014_j710. Creates batch settings.
package com.sap.engine.services.dc.api;

import com.sap.engine.services.dc.api.deploy.DeploySettings;
import com.sap.engine.services.dc.api.undeploy.UndeploySettings;

public class SettingsFactory {

    public DeploySettings createDeploySettings() {
        return new DeploySettings();
    }

    public UndeploySettings createUndeploySettings() {
        return new UndeploySettings();
    }
}
