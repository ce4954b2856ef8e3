/*
 * Wraps the process result of one SAPCAR run, as built by AbstractSapCarExecutor.doCall, and hands
 * it back unchanged through getProcessExecutorResult.
 */
package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.sapcar.api.SapCarResultIF;

/**
 * 
 * Implementation of {@link SapCarResultIF}
 * 
 * 
 */
public class SapCarResultImpl implements SapCarResultIF {

	ProcessExecutorResultIF processExecutorResult;

	SapCarResultImpl(ProcessExecutorResultIF processExecutorResult) {
		this.processExecutorResult = processExecutorResult;
	}

	public ProcessExecutorResultIF getProcessExecutorResult() {
		return processExecutorResult;
	}

}
