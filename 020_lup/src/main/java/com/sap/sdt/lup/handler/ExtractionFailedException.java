/*
 * Abstract failure type for the extract phase. Its protected constructors take a message ID and
 * parameters, optionally with a Throwable or DiagException cause, and forward them to
 * HandlerException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public abstract class ExtractionFailedException extends HandlerException
{

	protected ExtractionFailedException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
		
	}

	protected ExtractionFailedException(String     msgID
			                           ,String[]   msgParams
			                           ,Throwable  throwable)
	{
		super(msgID, msgParams, throwable);
	}

	protected ExtractionFailedException(String       msgID
			                           ,String[]     msgParams
			                           ,DiagException dex)
	{
		super(msgID, msgParams, dex);
	}

}
