/*
 * Abstract failure type for the canRevoke queries. Concrete subclasses choose a message ID and
 * parameters, optionally adding a general cause or a DiagException, and each of the three
 * constructors passes straight to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public abstract class CanRevokeFailedException extends HandlerException
{
	protected CanRevokeFailedException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}

	protected CanRevokeFailedException(String     msgID
			                          ,String[]   msgParams
			                          ,Throwable  throwable)
	{
		super(msgID, msgParams, throwable);
	}

	protected CanRevokeFailedException(String       msgID
			                          ,String[]     msgParams
			                          ,DiagException dex)
	{
		super(msgID, msgParams, dex);
	}
}
