// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.explorer.RepositoryExplorerException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). Reading what is deployed failed.
package com.sap.engine.services.dc.api.explorer;

import com.sap.engine.services.dc.api.APIException;

public class RepositoryExplorerException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public RepositoryExplorerException(String message) {
        super(message);
    }

    public RepositoryExplorerException(String message, Throwable cause) {
        super(message, cause);
    }
}
