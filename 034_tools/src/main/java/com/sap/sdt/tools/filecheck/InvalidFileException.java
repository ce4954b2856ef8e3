package com.sap.sdt.tools.filecheck;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Contains the invalid file and single diagnostic
 * for the file within the directory.
 *
 */
public class InvalidFileException extends DiagException implements MsgIdConstants {
	/**
	 * Constructor.
	 */
	public InvalidFileException(File invalidFile) {
		// The absolute path fills the INVALID_FILE message.
		super (INVALID_FILE, new String[] {invalidFile.getAbsolutePath()});
	}
		
	/**
	 * Constructor.
	 */
	public InvalidFileException(File invalidFile, DiagException child) {
		super (INVALID_FILE, new String[] {invalidFile.getAbsolutePath()});
		// Keeps the checker's diagnostic so its details can be logged with the file.
		super.addChild(child);
	}
}
