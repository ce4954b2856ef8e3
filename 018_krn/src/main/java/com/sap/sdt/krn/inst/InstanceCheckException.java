package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown if an instance check failed due to a unrecoverable error.
 */
public class InstanceCheckException extends InstanceException {

    /**
     * Parameters in order are host, then instance name. The DiagException is kept as the nested
     * cause.
     */
    public InstanceCheckException(String hostname, String instanceName, DiagException e) {
        super("msg.krn.inst.E003", new String[] {hostname, instanceName}, e);
    }

    protected InstanceCheckException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
