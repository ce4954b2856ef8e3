// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.RemoteException): a call to the SDM
// server failed. Written from its callers in 012_j700 (deploymentmgr, compdetector, validator).
package com.sap.sdm.api.remote;

public class RemoteException extends Exception {

    private static final long serialVersionUID = 1L;

    public RemoteException(String message) {
        super(message);
    }

    public RemoteException(String message, Throwable cause) {
        super(message, cause);
    }
}
