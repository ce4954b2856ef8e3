package com.sap.sdt.util.exe.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Interface to execute an external command
 */
public interface ProcessExecutorIF {

	/**
	 * Set the logger for the executor
	 * @param logger the given logger 
	 */
	void setLogger(LoggerIF logger);
	
	/**
	 * Execute an external command. The command is executed synchronous,
	 * means the method waits until the external process is finished. 
	 * @param commandPlatformDependent	The "command"
	 * @param params		Parameters for the external command
	 * @return		Result object with return code and the output (std-out) of the execution
	 * @throws ExecutorException 
	 */
	ProcessExecutorResultIF execute(String commandPlatformDependent, String...params) throws ExecutorException;
	
	/**
	 * Set the directory in which the command is looked up
	 * @param toolDirectory the tool directory
	 */
	void setToolDirectory(File toolDirectory);

	
	/**
	 * Sets the working directory.
	 * @param workingDirectory The working directory. If the value is null the working directory will be the working directory of the current process.
	 */
	void setWorkingDirectory(File workingDirectory);

}
