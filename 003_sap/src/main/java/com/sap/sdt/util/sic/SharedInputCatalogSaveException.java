/*
 * Wraps a DiagException under message msg.util.sic.0002, using the file's absolute path as its
 * parameter, so toFile must not be null.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SharedInputCatalogSaveException extends SharedInputCatalogException
{
	SharedInputCatalogSaveException ( File toFile,  DiagException e )
	{
		super( "msg.util.sic.0002", new String[] { toFile.getAbsolutePath() }, e );
	}
}
