/*
 * Wraps a DiagException under message msg.util.sic.0006, with the key as its only parameter.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

public class SharedInputCatalogHasException extends SharedInputCatalogException
{
	public SharedInputCatalogHasException ( String key,  DiagException e )
	{
		super( "msg.util.sic.0006", new String[] { key }, e );
	}

}
