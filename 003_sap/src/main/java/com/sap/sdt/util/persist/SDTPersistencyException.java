/*
 * Abstract base of the persistency exceptions; each subclass supplies a MsgIdConstants ID and file
 * paths as message parameters.
 */
package com.sap.sdt.util.persist;

import com.sap.sdt.util.diag.DiagException;

public abstract class SDTPersistencyException extends DiagException
	implements MsgIdConstants
{
	protected SDTPersistencyException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);	
	}
	
	protected SDTPersistencyException(String msgID, String[] msgParams, DiagException dex)
	{
		super(msgID, msgParams, dex);
	}

}
