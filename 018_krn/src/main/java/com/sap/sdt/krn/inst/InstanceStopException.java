package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown if an instance call failed due to a unrecoverable error.
 */
public class InstanceStopException extends InstanceException {

    /**
     * Parameters are host, then instance name. The cause is nested.
     */
    public InstanceStopException(String hostname, String instanceName, DiagException e) {
        super("msg.krn.inst.E002", new String[] {hostname, instanceName}, e);
    }

    protected InstanceStopException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
