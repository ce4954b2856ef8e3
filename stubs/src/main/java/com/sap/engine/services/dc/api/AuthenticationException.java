// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.AuthenticationException), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr, compdetector). The deploy controller refused the user or password.
package com.sap.engine.services.dc.api;

public class AuthenticationException extends Exception {

    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
