package com.sap.sdt.util.persist;

import java.io.File;

/**
 * Exception which should be thrown
 * if rename of a file fails.
 *
 */
public class SDTPersistencyRenameFailedException
	extends SDTPersistencyException
{
	/**
	 * Parameters are the absolute source path and only the name of the target.
	 */
	SDTPersistencyRenameFailedException(File file, String toFileName)	
	{
		super(
				MsgIdConstants.MPERSIST_E004,
				new String[] { file.getAbsolutePath(), toFileName });		
	}
}
