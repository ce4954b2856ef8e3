/*
 * Exception for failures while running a request list, in two forms: one wraps a DiagException
 * under the list ID, the other reports total and failed request counts.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestListExecutionException</CODE> is thrown if errors occur while executing a
 * <CODE>SDTRequestList</CODE>.
 */
public class SDTRequestListExecutionException extends HandlerExecutionException {

    /**
     * Constructs a new <CODE>SDTRequestListExecutionException</CODE>.
     */
    public SDTRequestListExecutionException(SDTRequestListIF req_list, DiagException ex) {
        super("msg.lup.ctrl.E002", new String[] {req_list.getRequestListId()});
        addChild(ex);
    }


    /**
     * Both counts become decimal strings, as the message arguments are strings.
     */
    public SDTRequestListExecutionException(int total_reqs, int failed_reqs) {
        super("msg.lup.ctrl.E007", new String[] {
            "" + total_reqs, "" + failed_reqs});
    }

}
