// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.filters.BatchFilterFactory), written from its
// callers in 013_j710 and 014_j710. Creates batch filters.
package com.sap.engine.services.dc.api.filters;

import com.sap.engine.services.dc.api.model.SoftwareType;

public class BatchFilterFactory {

    public BatchFilter createSoftwareTypeBatchFilter(SoftwareType softwareType) {
        return new BatchFilter(softwareType);
    }
}
