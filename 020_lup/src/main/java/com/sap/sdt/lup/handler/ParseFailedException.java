/*
 * Abstract failure type for parsing errors in the handler package. Its protected constructors take
 * a message ID and parameters, optionally with a Throwable or DiagException cause, and forward
 * them to HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public abstract class ParseFailedException extends HandlerException
{
	protected ParseFailedException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}

	protected ParseFailedException(String     msgID
			                      ,String[]   msgParams
			                      ,Throwable  throwable)
	{
		super(msgID, msgParams, throwable);
	}

	protected ParseFailedException(String       msgID
			                      ,String[]     msgParams
			                      ,DiagException dex)
	{
		super(msgID, msgParams, dex);
	}

}
