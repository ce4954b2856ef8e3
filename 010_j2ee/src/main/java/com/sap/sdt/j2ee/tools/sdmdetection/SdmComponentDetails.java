/*
 * Pair of the name and vendor that identify the SDM component. Both are set once in the
 * constructor, nulls included, and are only read through the getters.
 */
package com.sap.sdt.j2ee.tools.sdmdetection;

/**
 * Name and vendor under which the SDM component is known.
 */
public class SdmComponentDetails {

    public static final String RCSINFO = "$Id$";

    private String name;

    private String vendor;

    public SdmComponentDetails(String name, String vendor) {
        super();
        this.name = name;
        this.vendor = vendor;
    }

    public String getName() {
        return this.name;
    }

    public String getVendor() {
        return this.vendor;
    }
}
