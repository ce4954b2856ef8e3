// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.Dependency), written from its
// callers in 013_j710 and 014_j710. A development component a deployed one depends on.
package com.sap.engine.services.dc.api.model;

public class Dependency {

    private final String vendor;
    private final String name;

    public Dependency(String vendor, String name) {
        this.vendor = vendor;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }
}
