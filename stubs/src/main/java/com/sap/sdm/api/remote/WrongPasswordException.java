// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.WrongPasswordException): the SDM server
// refused the password. Caught by 012_j700 deploymentmgr.SDMConnectivityFacade and validator.SDMConnectivityValidator.
package com.sap.sdm.api.remote;

public class WrongPasswordException extends Exception {

    private static final long serialVersionUID = 1L;

    public WrongPasswordException(String message) {
        super(message);
    }
}
