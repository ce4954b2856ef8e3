package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown if the exit code of an operation, e.g. a process,
 * indicated a failure.
 */
public class ExitCodeException extends InstanceException {

    /**
     * Constructor.
     * @param cmd the failed operation's command string
     * @param exitCode the exit code of the operation
     */
    public ExitCodeException(String cmd, int exitCode) {
        // Parameters in order are the command, then the code as decimal text, e.g. -1 becomes
        // "-1".
        super("msg.krn.inst.E004", new String[] {cmd, "" + exitCode});
    }

    /**
     * Lets subclasses pass their own message id and a nested cause.
     */
    protected ExitCodeException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
