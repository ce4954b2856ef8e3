/*
 * Wraps a DiagException under message msg.util.sic.0007, with the tool name as its only parameter.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

public class SharedInputCatalogGetChangedException extends SharedInputCatalogException
{
	public SharedInputCatalogGetChangedException ( String toolName, DiagException e )
	{
		super( "msg.util.sic.0007", new String[] { toolName }, e );
	}

}
