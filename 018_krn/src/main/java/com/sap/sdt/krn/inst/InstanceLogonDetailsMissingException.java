package com.sap.sdt.krn.inst;

/**
 * Exception that indicates that mandatory logon details are missing.
 */
public class InstanceLogonDetailsMissingException extends InstanceException {

    /**
     * The caller supplies the message id and parameters. No nested cause is kept.
     */
    public InstanceLogonDetailsMissingException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

}
