// Stand-in for a dependency of a development component archive (com.sap.sdm.util.sduread.Dependency).
package com.sap.sdm.util.sduread;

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

    public String toString() {
        return vendor + ":" + name;
    }
}
