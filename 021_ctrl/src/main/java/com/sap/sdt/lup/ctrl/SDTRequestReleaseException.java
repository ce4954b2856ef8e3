package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestReleaseException</CODE> is thrown if errors occur while releasing a
 * <CODE>SDTRequest</CODE>.
 */
public class SDTRequestReleaseException extends HandlerExecutionException {

    public SDTRequestReleaseException(SDTRequestIF req, DiagException ex) {
        // The request ID is the only message argument. The cause goes straight to the super
        // constructor.
        super("msg.lup.ctrl.E020", new String[] {req.getId()}, ex);
    }

}
