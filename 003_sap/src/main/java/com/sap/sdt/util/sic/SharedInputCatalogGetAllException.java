/*
 * Wraps a DiagException under message msg.util.sic.0008, with the tool name as its only parameter.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

public class SharedInputCatalogGetAllException extends SharedInputCatalogException
{
	public SharedInputCatalogGetAllException ( String toolName, DiagException e )
	{
		super( "msg.util.sic.0008", new String[] { toolName }, e );
	}

}
