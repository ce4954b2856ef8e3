package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestHoldException</CODE> is thrown if errors occur while putting a
 * <CODE>SDTRequest</CODE> on hold.
 */
public class SDTRequestHoldException extends HandlerExecutionException {

    public SDTRequestHoldException(SDTRequestIF req, DiagException ex) {
        // The request ID is the only message argument. The cause goes straight to the super
        // constructor.
        super("msg.lup.ctrl.E014", new String[] {req.getId()}, ex);
    }

}
