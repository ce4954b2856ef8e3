/*
 * Cleanup failure under message key msg.krn.pat.E030, with no parameters, passing the
 * DiagException along.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

public class CleanupException extends PatchException {

    public CleanupException(DiagException e) {
        super("msg.krn.pat.E030", new String[0], e);
    }
 
}
