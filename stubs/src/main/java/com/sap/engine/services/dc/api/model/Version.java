// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.Version), written from its
// callers in 013_j710 and 014_j710. The version of a deployed unit.
package com.sap.engine.services.dc.api.model;

public class Version {

    private final String version;

    public Version(String version) {
        this.version = version;
    }

    public String getVersionAsString() {
        return version;
    }

    public String toString() {
        return version;
    }
}
