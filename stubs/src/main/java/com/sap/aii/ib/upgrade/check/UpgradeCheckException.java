// Stand-in for the exception of the exchange infrastructure's upgrade check
// (com.sap.aii.ib.upgrade.check.UpgradeCheckException), caught by 010_j2ee tools.check.PIProductChecker.
package com.sap.aii.ib.upgrade.check;

public class UpgradeCheckException extends Exception {

    private static final long serialVersionUID = 1L;

    public UpgradeCheckException(String message, Throwable cause) {
        super(message, cause);
    }
}
