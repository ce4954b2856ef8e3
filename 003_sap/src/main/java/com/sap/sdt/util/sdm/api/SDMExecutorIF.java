package com.sap.sdt.util.sdm.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * These are the common settings of the executors. Logger, log file, syntax check and heap size can
 * be changed before execute, but the home directory has only a getter.
 */
public interface SDMExecutorIF {

	/**
	 * Get the SDM home directory which is used for the SDM Tool
	 * 
	 * @return SDM home directory
	 */
	File getSDMHomeDirectory();

	/**
	 * Get the logger used for SDM related operations
	 * 
	 * @return logger
	 */
	LoggerIF getLogger();

	/**
	 * Set the logger used for SDM related operations
	 * 
	 * @param logger
	 *            logger
	 */
	void setLogger(LoggerIF logger);

	/**
	 * Get the log file used for SDM related operations
	 * 
	 * @return file used for logging
	 */
	File getLogFile();

	/**
	 * Set the log file used for SDM related operations
	 * 
	 * @param logFile
	 *            file used for logging
	 */
	void setLogFile(File logFile);

	/**
	 * Query whether a syntax check shall be implied
	 * 
	 * @return true if a syntax check shall be implied, false otherwise
	 */
	boolean isSyntaxcheck();

	/**
	 * Set whether a syntax check shall be implied or not
	 * 
	 * @param syntaxcheck
	 *            true if a syntax check shall be implied, false otherwise
	 */
	void setSyntaxcheck(boolean syntaxcheck);

	/**
	 * This interface defines neither a unit nor a range for the heap size.
	 */
	int getSdmHeapSize() ;

	void setSdmHeapSize(int sdmHeapSize) ;
	
}
