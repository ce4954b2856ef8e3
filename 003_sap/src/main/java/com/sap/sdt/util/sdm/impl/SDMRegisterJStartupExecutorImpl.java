package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMRegisterJStartupExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMRegisterJStartupExecutor is an implementation of the SDMRegisterJStartupExecutorIF interface to
 * execute the sdm command registerjstartup.
 * 
 */
class SDMRegisterJStartupExecutorImpl extends AbstractSDMExecutor implements SDMRegisterJStartupExecutorIF {

	/*
	 * private members required by the registerjstartup command
	 */
	private File jstartupDirectory;
	private String msHost;
	private Integer msPort;
	
	/* Creates a new instance of SDMRegisterJstartupExecutor and initialize the common members
	 * 
	 * @param java home path
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMRegisterJStartupExecutorImpl (File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmToolDirectory, logger);
	}
	
	/* Starts the call for executing the command
	 * 
	 * @param path to jstartup dir
	 * @param ms host
	 * @param ms port
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute (File jstartupDirectory, String msHost, Integer msPort) throws SDMException {
		// Checks run in the order jstartupdir, mshost, msport, and each field is stored right
		// after its own check, so a failing port leaves the new directory and host stored.
		if (jstartupDirectory == null || !jstartupDirectory.exists())
			throw new SDMWrongOrMissingParameterException ("jstartupdir");
		this.jstartupDirectory = jstartupDirectory;
		
		if (msHost == null || msHost.trim().equals("")) 
			throw new SDMWrongOrMissingParameterException ("mshost");
		this.msHost = msHost;
		
		// Port 0 is accepted; only null or negative values are rejected.
		if (msPort == null || msPort < 0)
			throw new SDMWrongOrMissingParameterException ("msport");
		this.msPort = msPort;
		
		return startCall();
	}
	
	/* Starts the call for executing the command
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// The host is passed untrimmed and the port as a plain int, e.g. mshost=host1 msport=3900.
		String [] options = {
			"registerjstartup",
			"sdmhome=" + sdmHomeDirectory.getAbsolutePath(),
			"jstartupdir=" + jstartupDirectory.getAbsolutePath(),
			"mshost=" + msHost,
			"msport=" + msPort.intValue()
		};
		
		return startCall (options);
	}

}
