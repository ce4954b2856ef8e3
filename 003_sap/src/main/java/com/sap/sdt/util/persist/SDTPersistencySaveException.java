package com.sap.sdt.util.persist;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception which should be thrown if an error occurs
 * when an object is saved.
 *
 */
public class SDTPersistencySaveException
	extends SDTPersistencyException
{
	/**
	 * The single parameter is the absolute path of the target file; the underlying DiagException
	 * is kept as cause.
	 */
	SDTPersistencySaveException(File toFile, DiagException dex)
	{
		super(MsgIdConstants.MPERSIST_E002,
				new String[] { toFile.getAbsolutePath() },
				dex);
	}
}
