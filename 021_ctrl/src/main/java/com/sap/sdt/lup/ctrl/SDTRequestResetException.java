package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * <CODE>SDTRequestResetException</CODE> is thrown if errors occur while resetting a
 * <CODE>SDTRequest</CODE>.
 */
public class SDTRequestResetException extends ResetFailedException {

    SDTRequestResetException(SDTRequestIF req, Throwable e) {
        // The message carries the request ID, the cause's class name and its message, which may be
        // null. e must not be null.
        super("msg.lup.ctrl.E028",
              new String[] {req.getId(), e.getClass().getName(), e.getMessage()},
              e);
    }


}
