// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.selfcheck.SelfCheckerException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The server's self check failed.
package com.sap.engine.services.dc.api.selfcheck;

import com.sap.engine.services.dc.api.APIException;

public class SelfCheckerException extends com.sap.engine.services.dc.api.APIException {

    private static final long serialVersionUID = 1L;

    public SelfCheckerException(String message) {
        super(message);
    }

    public SelfCheckerException(String message, Throwable cause) {
        super(message, cause);
    }
}
