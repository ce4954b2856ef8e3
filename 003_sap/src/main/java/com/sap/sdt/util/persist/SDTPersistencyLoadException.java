package com.sap.sdt.util.persist;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception which should be thrown if an error occurs
 * when an object is read from a file.
 *
 */
public class SDTPersistencyLoadException
	extends SDTPersistencyException
{
	/**
	 * The single parameter is the absolute path of the file passed in; the underlying
	 * DiagException is kept as cause.
	 */
	SDTPersistencyLoadException(File fromFile, DiagException dex)
	{
		super(MsgIdConstants.MPERSIST_E001,
				new String[] { fromFile.getAbsolutePath() },
				dex);
	}
}
