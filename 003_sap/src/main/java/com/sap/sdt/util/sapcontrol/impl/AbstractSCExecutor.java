package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.exe.api.ExecutorException;
import com.sap.sdt.util.exe.api.ExecutorFactory;
import com.sap.sdt.util.exe.api.ProcessExecutorIF;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.sapcontrol.api.SCException;
import com.sap.sdt.util.sapcontrol.api.SCResultIF;

import java.io.File;

/**
 * 
 * This abstract class is the base of all SCExecutor implementations in this SAPControl library. It implements common
 * functionality used by all concrete SCExecutor implementations.
 *
 */
abstract class AbstractSCExecutor {
	
	private File toolDirectory;
	
	private LoggerIF logger;
	
	private Long timeOut;
	
	AbstractSCExecutor(File scToolDirectory, LoggerIF logger) {
		this.toolDirectory = scToolDirectory;
		// A null logger is replaced by a NullLogger, so startCall(String[]) always has one to hand
		// to ExecutorFactory.
		this.logger = (logger == null ? new NullLogger() : logger);
	}
	
	/**
	 * Starts the SAPControl tool.
	 * 
	 * @return a {@link SCResultIF}
	 * @throws SCException if an error occurs
	 */
	abstract SCResultIF startCall() throws SCException;

	/**
	 * Starts the SAPControl tool.
	 * 
	 * @param options SAPControl options
	 * @return a {@link SCResultIF} containing the output of SAPControl
	 * @throws SCException if an error occurs
	 */
	SCResultIF startCall(String[] options) throws SCException {
		ProcessExecutorIF exec = ExecutorFactory.createInstance(logger).getProcessExecutor();
		// The tool directory is handed to the executor as is, possibly null. The executable itself
		// is named only as "sapcontrol".
		exec.setToolDirectory(toolDirectory);
		ProcessExecutorResultIF result;
		try {
			result = exec.execute("sapcontrol", options);
		} catch (ExecutorException e) {
			// The executor failure is wrapped in SCExecutionFailedException, so callers only deal
			// with SCException.
			throw new SCExecutionFailedException(e);
		}
		return new SCResultImpl(result);
	}

	File getToolDirectory() {
		return toolDirectory;
	}

	LoggerIF getLogger() {
		return logger;
	}

	Long getTimeOut() {
		return timeOut;
	}

	void setTimeOut(Long timeOut) {
		this.timeOut = timeOut;
	}

}
