// Stand-in for the result of an SDM component version table sync
// (com.sap.sdm.api.remote.cvers.results.CVersSyncResult), returned to 012_j700 SDMConnectivityFacade.
package com.sap.sdm.api.remote.cvers.results;

public class CVersSyncResult {

    private final int componentCount;

    public CVersSyncResult(int componentCount) {
        this.componentCount = componentCount;
    }

    /** The number of components in the table after the sync. */
    public int getComponentCount() {
        return componentCount;
    }

    public String toString() {
        return "CVERS sync: " + componentCount + " components";
    }
}
