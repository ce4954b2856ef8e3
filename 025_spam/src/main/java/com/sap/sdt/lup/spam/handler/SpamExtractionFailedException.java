package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the extraction phase of SP implementation or back-out process failed.
 */
public class SpamExtractionFailedException extends ExtractionFailedException implements MsgIdConstants
{
    
    /**
     * Constructor of an instance with the default translation key.
     *
     * @param e The cause of this Exception.
     */
    public SpamExtractionFailedException(DiagException e)
    {
        // The default key takes no message parameters, so the text carries no detail; the cause is
        // attached as a child instead.
        super("msg.spam.handler.E020", new String[]{});
        addChild(e);
    }
    
    public SpamExtractionFailedException(String msgID, String[] msgParams, DiagException e)
    {
        super(msgID, msgParams);
        addChild(e);
    }
}
