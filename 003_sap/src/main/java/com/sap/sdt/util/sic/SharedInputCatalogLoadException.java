/*
 * Wraps a DiagException under message msg.util.sic.0001, using the file's absolute path as its
 * parameter, so fromFile must not be null.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SharedInputCatalogLoadException extends SharedInputCatalogException
{
	SharedInputCatalogLoadException ( File fromFile,  DiagException e )
	{
		super( "msg.util.sic.0001", new String[] { fromFile.getAbsolutePath() }, e );
	}
}
