package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * SDTRequestListResetException is thrown if errors occur while resetting a SDTRequestList.
 * 
 */
public class SDTRequestListResetException extends HandlerExecutionException {

    public SDTRequestListResetException(String request_list_id, DiagException ex) {
        // Only the list ID is a message argument. The cause is attached as a child.
        super("msg.lup.ctrl.E026", new String[] {request_list_id});
        this.addChild(ex);
    }

}
