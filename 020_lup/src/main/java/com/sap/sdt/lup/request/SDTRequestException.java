package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

/**
 * General exception that occur in the context of an SDT request.
 * @see SDTRequestIF
 */
public abstract class SDTRequestException extends DiagException implements MsgIdConstants {

    /**
     * Constructor.
     * @param msgID The constant message ID.
     * @param msgParams A list of parameters to place in the message.
     */
    SDTRequestException(String msgID, String[] msgParams) {
        // Package-private, so only classes in this package can extend this exception directly.
        super(msgID, msgParams);
    }

    /**
     * Constructor.
     * @param msgID The constant message ID.
     * @param msgParams A list of parameters to place in the message.
     * @param throwable The {@link java.lang.Throwable} that is the followup.
     */
    SDTRequestException(String msgID, String[] msgParams, Throwable throwable) {
        // A DiagException argument selects the more specific overload below, not this one.
        super(msgID, msgParams, throwable);
    }

    /**
     * Constructor.
     * @param msgID The constant message ID.
     * @param msgParams A list of parameters to place in the message.
     * @param dex The {@link com.sap.sdt.util.diag.DiagException} that is the followup.
     */
    SDTRequestException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
