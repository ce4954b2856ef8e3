package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestListExecutionInitException</CODE> is thrown if errors occur while initializing a
 * <CODE>SDTRequestList</CODE>.
 */
public class SDTRequestListExecutionInitException extends HandlerExecutionException {

    public SDTRequestListExecutionInitException(String request_list_id, DiagException ex) {
        // Only the list ID is a message argument. The cause is attached as a child.
        super("msg.lup.ctrl.E029", new String[] {request_list_id});
        addChild(ex);
    }

}
