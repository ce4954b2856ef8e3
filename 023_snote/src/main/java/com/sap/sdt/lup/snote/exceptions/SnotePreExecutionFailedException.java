package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.PreExecutionFailedException;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its preExecute(SDTRequest request) method does not operate properly.
 */
public class SnotePreExecutionFailedException extends PreExecutionFailedException implements MsgIdConstants
{
    /**
     * clazz must not be null. Its class name fills the single parameter.
     */
    public SnotePreExecutionFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E022", new String[]{clazz.getName()});
        addChild(e);
    }

    /**
     * Same message ID with no parameters. The cause is kept as a child.
     */
    public SnotePreExecutionFailedException(DiagException e)
    {
        super("msg.snote.util.E022", new String[]{});
        addChild(e);
    }
}
