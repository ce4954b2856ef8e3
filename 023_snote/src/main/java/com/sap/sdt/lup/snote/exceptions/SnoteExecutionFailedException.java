package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its execute(SDTRequest request) method does not operate properly.
 */
public class SnoteExecutionFailedException extends ExecutionFailedException implements MsgIdConstants
{
    /**
     * clazz must not be null. Its name becomes the message parameter.
     */
    public SnoteExecutionFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E008", new String[]{clazz.getName()});
        addChild(e);
    }
    
    /**
     * Same message as above, without parameters. The cause is kept as a child.
     */
    public SnoteExecutionFailedException(DiagException e)
    {
        super("msg.snote.util.E008", new String[]{});
        addChild(e);
    }
}
