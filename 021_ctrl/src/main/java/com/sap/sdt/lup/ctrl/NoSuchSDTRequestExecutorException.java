/*
 * Error with MCTRL_E015 and the request id, thrown by the controller when no registered executor
 * has that id. The protected constructor lets subclasses supply other ids.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

public class NoSuchSDTRequestExecutorException extends HandlerExecutionException {
    public NoSuchSDTRequestExecutorException(SDTRequestIF req) {
        super(MsgIdConstants.MCTRL_E015, new String[] { req.getId() });
    }

    protected NoSuchSDTRequestExecutorException(String messageID, String[] messageParams) {
        super(messageID, messageParams);
    }
}
