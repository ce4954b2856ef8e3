/*
 * Abstract failure type thrown by the check phase. Its three protected constructors take a message
 * ID and parameters, optionally with a Throwable or DiagException cause, and pass them to
 * HandlerException unchanged.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public abstract class CheckFailedException extends HandlerException
{
	protected CheckFailedException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}

	protected CheckFailedException(String     msgID
			                      ,String[]   msgParams
			                      ,Throwable  throwable)
	{
		super(msgID, msgParams, throwable);
	}

	protected CheckFailedException(String       msgID
			                      ,String[]     msgParams
			                      ,DiagException dex)
	{
		super(msgID, msgParams, dex);
	}

}
