// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.event.EventMode), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). How events are delivered.
package com.sap.engine.services.dc.api.event;

public enum EventMode {
    SYNCHRONOUS,
    ASYNCHRONOUS
}
