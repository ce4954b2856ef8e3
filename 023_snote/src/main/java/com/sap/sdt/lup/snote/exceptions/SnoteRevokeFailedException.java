package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its revoke(SDTRequest request) method does not operate properly.
 */
public class SnoteRevokeFailedException extends RevokeFailedException implements MsgIdConstants
{
	/**
	 * The message used depends on whether completed is true.
	 */
	public SnoteRevokeFailedException(SDTRequestIF req, boolean completed)
    {
		// true gives E016, the same message the request-plus-cause constructor uses, and false
		// gives E017. No cause is attached.
		super(completed ? "msg.snote.util.E016" : 
						  "msg.snote.util.E017", new String[]{req.getId()});
    }
    
    /**
     * req must not be null.
     */
    public SnoteRevokeFailedException(SDTRequestIF req, DiagException e)
    {
        super("msg.snote.util.E016", new String[]{req.getId()});
        addChild(e);
    }

    /**
     * clazz must not be null. This constructor and the next share E042.
     */
    public SnoteRevokeFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E042", new String[]{clazz.getName()});
        addChild(e);
    }

    public SnoteRevokeFailedException(DiagException e)
    {
        super("msg.snote.util.E042", new String[]{});
        addChild(e);
    }
}
