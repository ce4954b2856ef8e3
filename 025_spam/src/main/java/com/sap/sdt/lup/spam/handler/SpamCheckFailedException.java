package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the check phase of SP implementation or back-out process failed.
 */
public class SpamCheckFailedException extends CheckFailedException implements MsgIdConstants
{
    
    /**
     * Constructor of an instance with the default translation key.
     *
     * @param e The cause of this Exception.
     */
    public SpamCheckFailedException(DiagException e)
    {
        // The default key takes no message parameters, so the text carries no detail; the cause is
        // attached as a child instead.
        super("msg.spam.handler.E009", new String[]{});
        addChild(e);
    }
    
    public SpamCheckFailedException(String msgID, String[] msgParams, DiagException e)
    {
        super(msgID, msgParams);
        addChild(e);
    }
}
