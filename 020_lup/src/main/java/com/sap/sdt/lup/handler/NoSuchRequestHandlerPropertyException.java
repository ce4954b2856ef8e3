/*
 * Thrown when a handler property is missing. It reports MHDL_E003 with the property name as its
 * single parameter.
 */
package com.sap.sdt.lup.handler;

public class NoSuchRequestHandlerPropertyException extends HandlerException
{

	public NoSuchRequestHandlerPropertyException(String propertyName)
	{
		super(MsgIdConstants.MHDL_E003, new String [] {propertyName});
	}

}
