/*
 * Runs the SDM "server" command: execute takes no parameters and sets no state, and startCall
 * builds an option array holding the absolute SDM home path, which it hands to the inherited
 * startCall(String[]).
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;
import com.sap.sdt.util.sdm.api.SDMServerExecutorIF;

import java.io.File;

class SDMServerExecutorImpl extends AbstractSDMExecutor implements SDMServerExecutorIF {

	SDMServerExecutorImpl(File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super(javaHomeDirectory, sdmToolDirectory, logger);
	}

	// public methods
	public SDMResultIF execute() throws SDMException {
		return this.startCall();
	}

	// package-visible methods
	@Override
	SDMResultIF startCall() throws SDMException {
		String[] options = { "server",
				"sdmhome=" + this.sdmHomeDirectory.getAbsolutePath() };
		return this.startCall(options);
	}

}
