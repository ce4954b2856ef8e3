// Stand-in for a usage type (a part of a product) of the usage types library
// (com.sap.sl.ut.infoprovider.info.PartIF); see com.sap.sl.ut.manager.UtlMain for the definition format.
package com.sap.sl.ut.infoprovider.info;

import java.util.List;

public interface PartIF {

    String getName();

    String getVendor();

    String getDescription();

    boolean isActive();

    boolean isMandatory();

    /** The PPMS feature ID of the usage type, null if none. */
    Object getPPMSFeatureID();

    List<String> getEquivalentPPMSFeatureIDs();

    ComponentIF[] getComponents();

    /** The usage types this one requires. */
    PartIF[] getRequiredParts();

    /** The usage types of earlier product versions this one covers. */
    PartIF[] getCoveredParts();

    /** The covered usage types of the given earlier product version. */
    PartIF[] getCoveredParts(String productVersion);
}
