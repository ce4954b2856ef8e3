package com.sap.sdt.j2ee.model;

/**
 * This represents a non deployable software component.
 */
public class SDMComponent extends SoftwareComponent implements SDMComponentIF {

    /**
     * Creates a new instance with undefined attributes.
     */
    public SDMComponent() {
        super();
    }

    /**
     * Passes every argument unchanged to the SoftwareComponent constructor. This class adds no
     * state or behaviour of its own.
     */
    public SDMComponent(String name, String vendor,
            SoftwareComponentIF[] scDependencies,
            DevelopmentComponentIF[] packages,
            SupportPackageIF[] currentSPPs,
            SupportPackageIF currentSP, String version) {
        super(name, vendor, scDependencies, packages, currentSPPs, currentSP, version);
    }

}
