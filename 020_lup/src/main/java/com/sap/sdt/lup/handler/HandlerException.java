/*
 * Common base of the handler exceptions. Its constructors are package-private, so only classes in
 * this package can extend it directly, and each constructor passes the message ID, parameters and
 * any cause to DiagException.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public abstract class HandlerException extends DiagException
{
	HandlerException (String msgID, String[] msgParams)
	{
		super (msgID,msgParams);
	}
	
	HandlerException(String msgID, String[] msgParams, Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}
	
	HandlerException(String msgID,String[] msgParams,DiagException dex)
	{
		super(msgID,msgParams,dex);
	}

}
