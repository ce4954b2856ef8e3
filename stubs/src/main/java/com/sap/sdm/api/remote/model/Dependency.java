// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.model.Dependency): a development
// component another deployed one depends on.
package com.sap.sdm.api.remote.model;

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
