package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its initialize(SDTRequest request) method does not operate properly.
 */
public class SnoteInitializationFailedException extends InitializationFailedException implements MsgIdConstants
{
    public SnoteInitializationFailedException(Class clazz, DiagException e)
    {
        super("msg.snote.util.E010", new String[]{clazz.getName()});
        addChild(e);
    }
    
    /**
     * No cause is attached. Only the request type is reported.
     */
    public SnoteInitializationFailedException(String reqType)
    {
        super("msg.snote.util.E011", new String[]{reqType});
    }

    /**
     * The parameters keep this order: old SID, then new SID.
     */
    public SnoteInitializationFailedException(String oldSid, String newSid)
    {
        super("msg.snote.util.E012", new String[]{oldSid, newSid});
    }

	/**
	 * request must not be null. Its ID and system ID fill the two parameters.
	 */
	public SnoteInitializationFailedException(SDTRequestIF request) {
		super("msg.snote.util.E013", new String[]{request.getId(), request.getSystemId()});
	}

	
}
