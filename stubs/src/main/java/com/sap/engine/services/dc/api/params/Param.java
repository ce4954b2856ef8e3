// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.params.Param), written from its
// callers in 013_j710 and 014_j710. A substitution parameter of the server.
package com.sap.engine.services.dc.api.params;

public class Param {

    private final String name;
    private final String value;

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
