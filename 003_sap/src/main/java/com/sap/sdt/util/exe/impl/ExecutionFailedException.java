package com.sap.sdt.util.exe.impl;

import com.sap.sdt.util.exe.api.ExecutorException;

/**
 * Exception if the execution as whole (not the process) failed.
 */
class ExecutionFailedException
    extends ExecutorException {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 5363135760097728723L;
	
	/**
	* Creates an Executor exception with a message ID and parameters.
	* 
	* @param executable the name of the executable
	* @param e the cause for the exception
	*/
	ExecutionFailedException(String executable, final Exception e) {
	super(MsgIdConstants.MEXE_E001, new String[] {executable}, e);
	}

}
