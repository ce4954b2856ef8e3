package com.sap.sdt.util.exe.api;

/**
 * Interface for the result of an execution
 */
public interface JavaExecutorResultIF {

	/**
	 * Get the standard results for the process execution
	 * @return process the execution
	 */
	ProcessExecutorResultIF getProcessExecutorResult();
}
