// Stand-in for the exception of the exchange infrastructure's upgrade check
// (com.sap.aii.ib.upgrade.check.UnAuthorizedException): user or password are wrong (HTTP 401).
package com.sap.aii.ib.upgrade.check;

public class UnAuthorizedException extends UpgradeCheckException {

    private static final long serialVersionUID = 1L;

    public UnAuthorizedException(String message) {
        super(message, null);
    }
}
