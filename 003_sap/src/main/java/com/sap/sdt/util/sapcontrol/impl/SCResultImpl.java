/*
 * Wraps the process result of one sapcontrol run, built by AbstractSCExecutor.startCall(String[]),
 * and returns it unchanged through getProcessExecutorResult.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.sapcontrol.api.SCResultIF;

/**
 * 
 * Implementation of {@link SCResultIF}
 * 
 *
 */
public class SCResultImpl implements SCResultIF {

	ProcessExecutorResultIF processExecutorResult;

	SCResultImpl(ProcessExecutorResultIF processExecutorResult) {
		this.processExecutorResult = processExecutorResult;
	}

	public ProcessExecutorResultIF getProcessExecutorResult() {
		return processExecutorResult;
	}

}
