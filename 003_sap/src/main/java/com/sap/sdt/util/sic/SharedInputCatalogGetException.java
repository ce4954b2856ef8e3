/*
 * Wraps a DiagException under message msg.util.sic.0005, with the key as its only parameter.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

public class SharedInputCatalogGetException extends SharedInputCatalogException
{
	public SharedInputCatalogGetException ( String key,  DiagException e )
	{
		super( "msg.util.sic.0005", new String[] { key }, e );
	}

}
