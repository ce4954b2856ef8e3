package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMGetTargetConfigurationExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMGetTargetConfigurationExecutor is an implementation of the SDMGetTargetConfigurationExecutorIF 
 * interface to execute the sdm command gettargetconfig.
 * 
 */
class SDMGetTargetConfigurationExecutorImpl extends AbstractSDMExecutor implements SDMGetTargetConfigurationExecutorIF {

	/*
	 * private members required by the gettargetconfig command
	 */
	private File targetConfigFile;
	
	/* Creates a new instance of SDMGetTargetConfigurationExecutor and initialize the common members.
	 * 
	 * @param java home path
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMGetTargetConfigurationExecutorImpl (File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult. It checks the input for validity
	 * 
	 * @param targetConfigFile
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute (File targetConfigFile) throws SDMException {
		// Only null is rejected; the file is not required to exist.
		if (targetConfigFile == null)
			throw new SDMWrongOrMissingParameterException ("targetconfigfile");
		
		// The field is assigned only after the check, so a rejected call keeps the previous value.
		this.targetConfigFile = targetConfigFile;
		return startCall();
	}
	
	/* Starts the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// The path is made absolute before it is passed, e.g. targetconfigfile=/work/target.xml.
		String [] options = {
			"gettargetconfig",
			"targetconfigfile=" + targetConfigFile.getAbsolutePath()
		};
		
		return startCall (options);
	}

	/*
	 * Getter downside
	 */
	public File getTargetConfigFile() {
		return targetConfigFile;
	}	
}
