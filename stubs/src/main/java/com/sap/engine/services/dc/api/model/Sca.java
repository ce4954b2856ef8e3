// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.Sca), written from its
// callers in 013_j710 and 014_j710. A software component archive with its development components.
package com.sap.engine.services.dc.api.model;

import com.sap.sl.util.components.impl.ComponentElement;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class Sca extends Sdu {

    private final Set sdaIds;

    public Sca(ComponentElement element, SdaId[] sdaIds) {
        super(element);
        this.sdaIds = new LinkedHashSet(Arrays.asList(sdaIds));
    }

    /** The SdaIds of the development components of the software component. */
    public Set getSdaIds() {
        return sdaIds;
    }
}
