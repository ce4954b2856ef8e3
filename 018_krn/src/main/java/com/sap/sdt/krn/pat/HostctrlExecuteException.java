/*
 * Host control execution failure under message key msg.krn.pat.E034, with no parameters, wrapping
 * the DiagException.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

public class HostctrlExecuteException extends PatchException {

    public HostctrlExecuteException(DiagException e) {
        super("msg.krn.pat.E034", new String[0], e);
    }

}
