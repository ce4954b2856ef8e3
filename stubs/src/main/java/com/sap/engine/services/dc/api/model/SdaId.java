// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.SdaId), written from its
// callers in 013_j710 and 014_j710. Name and vendor of a development component of a software component.
package com.sap.engine.services.dc.api.model;

public class SdaId {

    private final String vendor;
    private final String name;

    public SdaId(String vendor, String name) {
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
