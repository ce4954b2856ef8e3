package com.sap.sdt.util.exe.impl;

import com.sap.sdt.util.exe.api.JavaExecutorResultIF;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

/**
 * Class with the result of a process execution
 *
 */
class JavaExecutorResult  implements JavaExecutorResultIF {

	/**
	 * Holds the wrapped process result, returned unchanged by the getter.
	 */
	ProcessExecutorResultIF processExcutorResult;
	
	/**
	 * Contructor for the result
	 */
	JavaExecutorResult(final ProcessExecutorResultIF processExecutorResult) {
		this.processExcutorResult = processExecutorResult;
	}
	
	/**
	 * @return the standard result of the sub process execution
	 */
	public ProcessExecutorResultIF getProcessExecutorResult() {
		// The same object the ProcessExecutor returned.
		return this.processExcutorResult;
	}	
}
