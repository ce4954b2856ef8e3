// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.archive_mng.ArchiveNotFoundException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The server keeps no archive of the component.
package com.sap.engine.services.dc.api.archive_mng;

import com.sap.engine.services.dc.api.APIException;

public class ArchiveNotFoundException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public ArchiveNotFoundException(String message) {
        super(message);
    }

    public ArchiveNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
