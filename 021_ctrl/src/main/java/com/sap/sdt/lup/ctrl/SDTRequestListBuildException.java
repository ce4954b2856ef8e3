package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * The <CODE>SDTRequestListBuildException</CODE> is thrown if the build of a generic request list
 * fails.
 */
public class SDTRequestListBuildException extends HandlerExecutionException {

    public SDTRequestListBuildException(String requestType, DiagException inner_exception) {
        // The request type is the only message argument. The cause goes to the super constructor.
        super("msg.lup.ctrl.E004", new String[] {requestType}, inner_exception);
    }

}
