// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.filters.BatchFilter), written from its
// callers in 013_j710 and 014_j710. Removes development components of a software type from a deployment.
package com.sap.engine.services.dc.api.filters;

import com.sap.engine.services.dc.api.model.SoftwareType;
import com.sap.sl.util.components.api.ComponentElementIF;

public class BatchFilter {

    private final SoftwareType softwareType;

    public BatchFilter(SoftwareType softwareType) {
        this.softwareType = softwareType;
    }

    /** True if the component is removed from the deployment. */
    public boolean filters(ComponentElementIF component) {
        return softwareType.matches(component);
    }

    public String toString() {
        return "filter " + softwareType;
    }
}
