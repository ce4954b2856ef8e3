/*
 * Base type for the catalog's diagnostics: both package-private constructors pass a message ID and
 * its parameters to DiagException, one also chaining a cause.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

public class SharedInputCatalogException extends DiagException
{
	SharedInputCatalogException ( String msgID, String[] msgParams )
	{
		super( msgID, msgParams );
	}

	SharedInputCatalogException ( String msgID, String[] msgParams, DiagException dex )
	{
		super( msgID, msgParams, dex );
	}
}
