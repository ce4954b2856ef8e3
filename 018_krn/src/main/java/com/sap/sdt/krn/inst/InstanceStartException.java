package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown if an instance call failed due to a unrecoverable error.
 */
public class InstanceStartException extends InstanceException {

    /**
     * Constructor.
     * @param hostname the instance's host.
     * @param instanceName the instance's name.
     * @param e the nested exception.
     */
    public InstanceStartException(String hostname, String instanceName, DiagException e) {
        // Wraps any DiagException from startInstance, including timeouts while waiting for the
        // instance. Parameters are host, then instance name.
        super("msg.krn.inst.E001", new String[] {hostname, instanceName}, e);
    }

    protected InstanceStartException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
