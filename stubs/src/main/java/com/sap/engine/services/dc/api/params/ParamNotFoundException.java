// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.params.ParamNotFoundException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The server has no substitution parameter of the name.
package com.sap.engine.services.dc.api.params;

public class ParamNotFoundException extends ParamsException {

    private static final long serialVersionUID = 1L;

    public ParamNotFoundException(String message) {
        super(message);
    }

    public ParamNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
