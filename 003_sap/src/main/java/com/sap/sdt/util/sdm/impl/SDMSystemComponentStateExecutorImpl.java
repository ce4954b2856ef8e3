/*
 * Runs the SDM "systemcomponentstate" command with a required mode. execute rejects a null mode,
 * stores it, and then builds and dispatches the option array through startCall. Unlike the server
 * and shutdown calls, no sdmhome option is passed.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMConstants;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;
import com.sap.sdt.util.sdm.api.SDMSystemComponentStateExecutorIF;

import java.io.File;

class SDMSystemComponentStateExecutorImpl extends AbstractSDMExecutor implements SDMSystemComponentStateExecutorIF {

	// fields
	private SDMConstants.SystemComponentStateMode systemComponentStateMode;

	// constructors
	SDMSystemComponentStateExecutorImpl(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super(javaHomeDirectory, sdmHomeDirectory, logger);
	}

	public SDMResultIF execute(SDMConstants.SystemComponentStateMode systemComponentStateMode) throws SDMException {
		if (systemComponentStateMode == null) {
			throw new SDMWrongOrMissingParameterException("mode");
		}
		this.systemComponentStateMode = systemComponentStateMode;
		return this.startCall();
	}

	// special getters/setters
	public SDMConstants.SystemComponentStateMode getSystemComponentStateMode() {
		return systemComponentStateMode;
	}

	@Override
	SDMResultIF startCall() throws SDMException {
		// name() gives the enum constant's declared name whatever toString returns. When startCall
		// is reached through execute, the field is already known to be non-null.
		String[] options = { "systemcomponentstate",
				"mode=" + systemComponentStateMode.name() };
		return this.startCall(options);
	}

}
