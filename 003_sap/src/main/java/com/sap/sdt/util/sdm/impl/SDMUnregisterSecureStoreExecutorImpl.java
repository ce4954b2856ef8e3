/*
 * Runs the SDM "unregistersecurestore" command with the absolute SDM home path and an optional
 * execmode flag. setExecMode must be called before execute, because execute starts the call at
 * once and reads the flag at that moment.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;
import com.sap.sdt.util.sdm.api.SDMUnregisterSecureStoreExecutorIF;

import java.io.File;

class SDMUnregisterSecureStoreExecutorImpl extends AbstractSDMExecutor
		implements SDMUnregisterSecureStoreExecutorIF {

	// fields
	private Boolean execMode; // default null is OK, the execmode option is
								// then left out

	// constructors
	SDMUnregisterSecureStoreExecutorImpl(File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super(javaHomeDirectory, sdmToolDirectory, logger);
	}

	public SDMResultIF execute() throws SDMException {
		return this.startCall();
	}

	// special getters/setters
	public Boolean isExecMode() {
		return execMode;
	}

	public void setExecMode(Boolean execMode) {
		this.execMode = execMode;
	}

	@Override
	SDMResultIF startCall() throws SDMException {
		// The Boolean prints as true or false, giving execmode=true or execmode=false. When it is
		// null, an empty string fills the third array slot, so the array keeps three entries.
		String[] options = { "unregistersecurestore",
				"sdmhome=" + this.sdmHomeDirectory.getAbsolutePath(),
				(this.execMode == null ? "" : "execmode=" + this.execMode.toString()) };
		return this.startCall(options);
	}

}
