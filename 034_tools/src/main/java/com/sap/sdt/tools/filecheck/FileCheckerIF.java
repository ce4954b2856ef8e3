package com.sap.sdt.tools.filecheck;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Interface to check files syntactically for a defined file filter.
 * 
 * 
 */
public interface FileCheckerIF extends MsgIdConstants {

	/**
	 * A file that fails the check is reported with a FileCheckException.
	 */
	public abstract void checkFile(File sapJarFile) throws FileCheckException;

	/**
	 * @return the file filter that should be used
	 */
	public abstract FilenameFilter getFileFilter();

	/**
	 * @return the FileFilterDesc as a string
	 */
	public abstract String getFileFilterDesc();

	/**
	 * @param logger
	 */
	public void setLogger(LoggerIF logger);

}
