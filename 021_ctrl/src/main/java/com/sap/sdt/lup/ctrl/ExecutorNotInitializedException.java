/*
 * Error reported with MCTRL_E024, with the request type and command as parameters.
 */
package com.sap.sdt.lup.ctrl;

public class ExecutorNotInitializedException extends HandlerExecutionException {
    public ExecutorNotInitializedException(String requestType, String command) {
        super(MsgIdConstants.MCTRL_E024, new String[] { requestType, command });
    }
}
