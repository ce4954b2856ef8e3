package com.sap.sdt.util.persist;

import java.io.File;

/**
 * Exception which should be thrown if an existing
 * file cannot be deleted.
 *
 */
public class SDTPersistencyDeleteFailedException
	extends SDTPersistencyException
{
	/**
	 * Package-private; the absolute path is the only message parameter.
	 */
	SDTPersistencyDeleteFailedException(File file)
	{
		super(
				MsgIdConstants.MPERSIST_E003,
				new String[] { file.getAbsolutePath() });
	}
}
