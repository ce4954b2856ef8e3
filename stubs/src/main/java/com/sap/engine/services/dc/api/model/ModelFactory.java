// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.ModelFactory), written from its
// callers in 013_j710 and 014_j710. Creates software types.
package com.sap.engine.services.dc.api.model;

public class ModelFactory {

    public SoftwareType createSoftwareType(String name, String description) {
        return new SoftwareType(name, null, description);
    }

    public SoftwareType createSoftwareType(String name, String subType, String description) {
        return new SoftwareType(name, subType, description);
    }
}
