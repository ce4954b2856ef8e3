package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Common base for the description exceptions. Implementing MsgIdConstants lets subclasses use the
 * MDESC ids unqualified. Callers throw one of the concrete subclasses.
 */
public abstract class DescriptionException extends DiagException implements
        MsgIdConstants {

    public DescriptionException() {
        super();
    }

    /**
     * @param msgID the message id
     * @param msgParams the message parameters
     */
    public DescriptionException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param msgID the message id
     * @param throwable the cause
     */
    public DescriptionException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * @param msgID the message id
     * @param msgParams the message parameters
     * @param throwable the cause
     */
    public DescriptionException(String msgID, String[] msgParams,
            Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DescriptionException.java#1 $";
}
