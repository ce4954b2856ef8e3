// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.DeploymentListener), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.monitor). Gets the deployment events.
package com.sap.engine.services.dc.api.event;

public interface DeploymentListener {

    void deploymentTriggered(DeploymentEvent event);

    void deploymentPerformed(DeploymentEvent event);
}
