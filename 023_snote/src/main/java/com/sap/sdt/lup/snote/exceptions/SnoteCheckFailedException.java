package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its check(SDTRequest request) method does not operate properly.
 */
public class SnoteCheckFailedException extends CheckFailedException implements MsgIdConstants
{
    /**
     * clazz must not be null. Its name is the only parameter.
     */
    public SnoteCheckFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E007", new String[]{clazz.getName()});
        addChild(e);
    }
    
    public SnoteCheckFailedException(DiagException e)
    {
        super("msg.snote.util.E007", new String[]{});
        addChild(e);
    }

    /**
     * Accepts any Throwable and hands it to the superclass as the cause instead of adding a child.
     */
    public SnoteCheckFailedException(Throwable th)
    {
        super("msg.snote.util.E007", new String[]{}, th);        
    }
}
