package com.sap.sdt.util.exe.api;

/**
 * Interface for the result of an execution
 */
public interface ProcessExecutorResultIF {

	/**
	 * The return code of an execution
	 * @return process execution return code
	 */
	int getReturnCode();
	
	/**
	 * The command that is executed (as String)
	 * @return the command that is executed
	 */
	String getCommandCall();
	
	/**
	 * Command that is executed (as String)
	 * @return the command that is executed, followed by a line separator
	 */
	String getCommandCallWithNewLine();
	
	/**
	 * The complete standard output of the execution 
	 * @return the complete standard output of the execution
	 */
	String getSdtOutput();
	
	/**
	 * The complete error output of the execution 
	 * @return the complete error output of the execution
	 */
	String getSdtError();
	
	/**
	 * Get the full output, meaning standard and error
	 * @return Get the full output, meaning standard and error
	 */
	String getFullOutput();
}
