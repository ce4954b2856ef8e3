/*
 * Concrete, but it has no public constructor. Subclasses use the three protected forms, and code
 * in this package can also wrap a DiagException together with a plugin name.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public class InitializationFailedException extends HandlerException
{
	protected InitializationFailedException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}

	protected InitializationFailedException(String     msgID
			                               ,String[]   msgParams
			                               ,Throwable  throwable)
	{
		super(msgID, msgParams, throwable);
	}

	protected InitializationFailedException(String       msgID
			                               ,String[]     msgParams
			                               ,DiagException dex)
	{
		super(msgID, msgParams, dex);
	}
	
	/**
	 * Reports MHDL_E001 with the plugin name as its only parameter and keeps the DiagException as
	 * the cause.
	 */
	InitializationFailedException (String pluginName,
			                       DiagException e)
	{
		super(MsgIdConstants.MHDL_E001, new String [] { pluginName }, e);
	}

}
