package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its extract(SDTRequest request) method does not operate properly.
 */
public class SnoteExtractionFailedException extends ExtractionFailedException implements MsgIdConstants
{
    /**
     * All constructors use E009 and keep the cause as a child. Only the parameter differs.
     */
    public SnoteExtractionFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E009", new String[]{clazz.getName()});
        addChild(e);
    }
    
    /**
     * extracted is passed as decimal text, so 12 becomes "12".
     */
    public SnoteExtractionFailedException(int extracted, DiagException e)
    {
        super("msg.snote.util.E009", new String[]{extracted + ""});
        addChild(e);
    }
    
    public SnoteExtractionFailedException(DiagException e)
    {
        super("msg.snote.util.E009", new String[]{});
        addChild(e);
    }
}
