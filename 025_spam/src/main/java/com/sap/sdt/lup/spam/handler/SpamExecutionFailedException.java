package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the execution phase of SP implementation or back-out process failed.
 */
public class SpamExecutionFailedException extends ExecutionFailedException implements MsgIdConstants
{
    
    /**
     * Constructor of an instance with the default translation key.
     *
     * @param e The cause of this Exception.
     */
    public SpamExecutionFailedException(DiagException e)
    {
        // The default key takes no message parameters, so the text carries no detail; the cause is
        // attached as a child instead.
        super("msg.spam.handler.E010", new String[]{});
        addChild(e);
    }
    
    public SpamExecutionFailedException(String msgID, String[] msgParams, DiagException e)
    {
        super(msgID, msgParams);
        addChild(e);
    }
}
