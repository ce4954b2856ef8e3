/*
 * Reports an unreadable trex version string under MPROP_E010, with the raw string as parameter and
 * the cause attached as a child.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.VersionFormatException;

public class TrexVersionFormatException extends VersionFormatException {

    TrexVersionFormatException(String vers, DiagException e) {
        this.setDiagMessage(MsgIdConstants.MPROP_E010, new String[] { vers });
        this.addChild(e);
    }
}
