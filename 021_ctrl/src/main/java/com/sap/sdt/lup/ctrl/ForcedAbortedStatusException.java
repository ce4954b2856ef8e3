/*
 * Error carrying a request id. Built from a request it uses MCTRL_E036, and built from a bare id
 * it uses MCTRL_E039.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

public class ForcedAbortedStatusException extends HandlerExecutionException {
    public ForcedAbortedStatusException(SDTRequestIF req) {
        super(MsgIdConstants.MCTRL_E036, new String[]{req.getId()});
    }

    public ForcedAbortedStatusException( String reqId ) {
        super(MsgIdConstants.MCTRL_E039, new String[]{ reqId });
    }
}
