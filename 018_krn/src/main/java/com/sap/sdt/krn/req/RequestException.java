package com.sap.sdt.krn.req;

import com.sap.sdt.util.diag.DiagException;

/**
 * Ancestor of exceptions of package com.sap.sdt.krn.req.
 *
 */
public abstract class RequestException extends DiagException implements MsgIdConstants
{
    /**
     * Creates the exception with the given message ID and parameters.
     * 
     * @param msgID Message ID.
     * @param msgParams Message parameters.
     */
    RequestException(String msgID, String[] msgParams)
    {
        // Package-private, so only classes in this package can create subclasses. Implementing
        // MsgIdConstants lets them name message keys directly.
        super(msgID, msgParams);
    }
}
