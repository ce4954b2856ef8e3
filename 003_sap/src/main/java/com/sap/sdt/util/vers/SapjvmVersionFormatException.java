/*
 * Signals an unparsable version string via MVERSION0007, attaching the underlying parse failure as
 * a child.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.diag.DiagException;

public class SapjvmVersionFormatException extends VersionFormatException {

    public SapjvmVersionFormatException(String vers, DiagException e) {
        setDiagMessage(MsgIdConstants.MVERSION0007, new String[] {vers});
        addChild(e);
    }

}
