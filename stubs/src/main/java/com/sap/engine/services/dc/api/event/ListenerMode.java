// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.ListenerMode), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Which events a listener gets: those of its own client or of all clients.
package com.sap.engine.services.dc.api.event;

public enum ListenerMode {
    LOCAL,
    GLOBAL
}
