package com.sap.sdt.j2ee.model.functionalelementsmodel;

/**
 * Entity class for functional unit.
 */
public class FunctionalUnit extends FunctionalElement implements FunctionalUnitIF {
    /**
     * Create an empty object.
     */
    public FunctionalUnit() {
        // fall through for beans spec
    }

    /**
     * Create object with defined name, vendor, and version.
     * @param name the name
     * @param vendor the vendor
     * @param version the version
     */
    public FunctionalUnit(String name, String vendor, String version) {
        // This class adds no state. Implementing FunctionalUnitIF is what makes toType report
        // FUNCTIONAL_UNIT.
        super(name, vendor, version);
    }
}
