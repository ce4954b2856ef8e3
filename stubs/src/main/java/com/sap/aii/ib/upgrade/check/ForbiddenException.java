// Stand-in for the exception of the exchange infrastructure's upgrade check
// (com.sap.aii.ib.upgrade.check.ForbiddenException): the user may not run the checks (HTTP 403).
package com.sap.aii.ib.upgrade.check;

public class ForbiddenException extends UpgradeCheckException {

    private static final long serialVersionUID = 1L;

    public ForbiddenException(String message) {
        super(message, null);
    }
}
