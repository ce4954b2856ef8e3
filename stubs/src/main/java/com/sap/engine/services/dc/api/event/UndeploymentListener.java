// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.UndeploymentListener), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.monitor). Gets the undeployment events.
package com.sap.engine.services.dc.api.event;

public interface UndeploymentListener {

    void undeploymentPerformed(UndeploymentEvent event);
}
