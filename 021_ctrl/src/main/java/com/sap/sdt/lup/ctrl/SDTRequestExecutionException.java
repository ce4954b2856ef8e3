/*
 * Error for a failed operation on a request, reported with MCTRL_E001 plus the request id, the
 * operation, the host name and the instance number.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

public class SDTRequestExecutionException extends HandlerExecutionException {
    SDTRequestExecutionException(SDTRequestIF req, SDTRequestOperation operation, Throwable t) {
        // A throwable that is not a DiagException is wrapped in JavaException so it can be
        // attached as a child below.
        this(req, operation, (t instanceof DiagException? (DiagException) t:new JavaException(t)));        
    }
    
    SDTRequestExecutionException(SDTRequestIF req, SDTRequestOperation operation, DiagException dex) {
        super(MsgIdConstants.MCTRL_E001, new String[] { req.getId(), operation.toString(), req.getHostname(), req.getInstanceNumber() });
        // The cause is added as a child rather than passed to the super constructor.
        addChild(dex);
    }
}
