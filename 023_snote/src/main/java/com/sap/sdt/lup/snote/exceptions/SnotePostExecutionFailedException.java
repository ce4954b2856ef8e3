package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.PostExecutionFailedException;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its postExecute(SDTRequest request) method does not operate properly.
 */
public class SnotePostExecutionFailedException extends PostExecutionFailedException implements MsgIdConstants
{
    /**
     * clazz must not be null. Its name is the only parameter.
     */
    public SnotePostExecutionFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E023", new String[]{clazz.getName()});
        addChild(e);
    }
    
    /**
     * Same message ID, without parameters. The cause stays as a child.
     */
    public SnotePostExecutionFailedException(DiagException e)
    {
        super("msg.snote.util.E023", new String[]{});
        addChild(e);
    }
}
