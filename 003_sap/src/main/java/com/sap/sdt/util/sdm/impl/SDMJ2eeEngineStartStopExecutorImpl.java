package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMConstants;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMJ2eeEngineStartStopExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMJ2eeEngineStartStopExecutor is an implementation of the SDMJ2eeEngineStartStopExecutorIF 
 * interface to execute the sdm command j2eeenginestartstop.
 * 
 */
class SDMJ2eeEngineStartStopExecutorImpl extends AbstractSDMExecutor implements SDMJ2eeEngineStartStopExecutorIF {
	
	/*
	 * private members required by the j2eeenginestartstop command
	 */
	private long timeoutInMilliSeconds;
	private SDMConstants.J2eeEngineStartStopMode j2eeEngineStartStopMode;

	/* Creates a new instance of SDMJ2eeEngineStartStopExecutor and initialize the common members.
	 * 
	 * @param java home path
	 * @param sdm tool path
	 * @param logger
	 */
	SDMJ2eeEngineStartStopExecutorImpl (File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute () throws SDMException {
		// Nothing is validated; both options are optional and set through the setters.
		return startCall();
	}
	
	/* Starts the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// The mode is omitted when null. The timeout is omitted only when negative, so the default
		// 0 is passed as timeoutmillisec=0.
		String [] options = {
			"j2eeenginestartstop",
			(j2eeEngineStartStopMode == null ? "" : "mode=" + j2eeEngineStartStopMode.name()),
			(timeoutInMilliSeconds < 0 ? "" : "timeoutmillisec=" + timeoutInMilliSeconds)
		};
		
		return startCall (options);
	}
	
	/*
	 * Setter/Getter downside here.
	 */
	public void setJ2eeEngineStartStopMode(SDMConstants.J2eeEngineStartStopMode j2eeEngineStartStopMode) {
		this.j2eeEngineStartStopMode = j2eeEngineStartStopMode;
	}

	public SDMConstants.J2eeEngineStartStopMode getJ2eeEngineStartStopMode() {
		return j2eeEngineStartStopMode;
	}
	
	public long getTimeoutInMilliSeconds() {
		return timeoutInMilliSeconds;
	}

	/**
	 * Any long is accepted; a negative value such as -1 leaves the timeout option empty.
	 */
	public void setTimeoutInMilliSeconds(long timeoutInMilliSeconds) {
		this.timeoutInMilliSeconds = timeoutInMilliSeconds;
	}

}
