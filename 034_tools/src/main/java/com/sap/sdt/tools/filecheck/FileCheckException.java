package com.sap.sdt.tools.filecheck;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception class that has to be used when errors occur
 * during checking of a file.
 * 
 * @see com.sap.sdt.tools.filecheck.MsgIdConstants#INVALID_FILE
 */
public class FileCheckException extends DiagException implements MsgIdConstants {
	/**
	 * Constructor.
	 * <br>
	 * Uses diagID "msg.tools.filecheck.002"
	 * 
	 * @param file	the current file
	 * @param e	the exception
	 */
	public FileCheckException(File file, DiagException e) {
		// The file's absolute path fills the INVALID_FILE message. The checker's own diagnostic
		// stays attached as a child.
		super(INVALID_FILE, new String[] {file.getAbsolutePath()});
		addChild(e);
	}

}
