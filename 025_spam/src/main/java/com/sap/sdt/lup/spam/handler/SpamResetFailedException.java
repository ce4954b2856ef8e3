/*
 * Reports a failed reset step and keeps the underlying diagnostic as a child. One constructor uses
 * a generic message; the other puts the request id into its message.
 */
package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the reset phase of SP implementation or back-out process failed.
 */
public class SpamResetFailedException extends ResetFailedException implements MsgIdConstants
{
    
    public SpamResetFailedException(DiagException e)
    {
        super("msg.spam.handler.E037", new String[]{});
        addChild(e);
    }
    
    /**
     * The request must be non-null, because its id is read here to fill the message parameter.
     */
    public SpamResetFailedException(SDTRequestIF req, DiagException e)
    {
        super("msg.spam.handler.E038", new String[]{req.getId()});
        addChild(e);
    }
}
