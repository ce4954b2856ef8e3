package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMConstants;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMJStartupExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMJStartupExecutor is an implementation of the SDMJStartupExecutorIF interface to execute the
 * sdm command jstartup.
 * 
 */
class SDMJStartupExecutorImpl extends AbstractSDMExecutor implements SDMJStartupExecutorIF {

	/*
	 * private member required by the jstartup command
	 */
	private SDMConstants.JStartupMode jStartupMode;
	
	/* Creates a new instance of SDMJStartup Executor and initialize the common members
	 * 
	 * @param java home path
	 * @param sdm tool path
	 * @param logger
	 */
	SDMJStartupExecutorImpl (File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmToolDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute () throws SDMException {
		// Nothing is validated; the mode is optional and set through the setter.
		return startCall();
	}
	
	/* Starts the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// sdmhome is always passed. With no mode set, the third entry is an empty string.
		String [] options = {
			"jstartup",
			"sdmhome=" + sdmHomeDirectory.getAbsolutePath(),
			(jStartupMode == null ? "" : "mode=" + jStartupMode.name())
		};

		return startCall (options);
	}
	
	/*
	 * Getter/Setter.
	 */
	public SDMConstants.JStartupMode getJStartupMode() {
		return jStartupMode;
	}

	public void setJStartupMode(SDMConstants.JStartupMode jStartupMode) {
		this.jStartupMode = jStartupMode;
	}
}
