package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMConstants;
import com.sap.sdt.util.sdm.api.SDMDeployExecutorIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMDeployExecutor is an implementation of the SDMDeployExecutorIF 
 * interface to execute the sdm command deploy.
 * 
 */
class SDMDeployExecutorImpl extends AbstractSDMExecutor implements SDMDeployExecutorIF {

	/*
	 * private members required by the deploy command
	 */
	private SDMConstants.DeployMode deployMode;
	private String name;
	private SDMConstants.UpdateVersions updateVersions;
	private SDMConstants.OnError onError;
	
	/* Creates a new instance of the SDM Deploy Executor and initializes the common members.
	 * 
	 * @param path to java home
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMDeployExecutorImpl (File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult. It checks the input for validity
	 * 
	 * @param deploy mode
	 * @param name
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute (SDMConstants.DeployMode deployMode, String name) throws SDMException {
		// deployMode is checked first because the name check below depends on it and its name
		// labels the exception.
		if (deployMode == null) 
			throw new SDMWrongOrMissingParameterException ("DeployMode");
		// deployMode is stored before the name check, so a rejected name leaves the new mode with
		// the previous name.
		this.deployMode = deployMode;
		
		/*
		 * every mode except softwaretype expects the name to be an existing file path
		 */
		if (name == null || name.trim().equals("") || (deployMode != SDMConstants.DeployMode.softwaretype && 
				!new File (name).exists())) 
					throw new SDMWrongOrMissingParameterException (deployMode.name());
		// Only modes other than softwaretype require an existing path. A relative path is checked
		// against the JVM working directory, and a name of only spaces is always rejected.
		this.name = name;
		
		return startCall();
	}
	
	/* Starts the call for executing the command
	 * 
	 * @throws SDMException
	 * @return SDMResultIF
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// deployMode and name are not null-checked here; execute sets them first. The name is
		// passed unchanged and not made absolute, e.g. softwaretype=<name>.
		String [] options = {
			"deploy",
			deployMode.name() + "=" + name,
			(updateVersions == null ? "" : "updateversions=" + updateVersions.name()),
			(onError == null ? "" : "onerror=" + onError.name())
		};
		
		return startCall (options);
	}
	
	/* 
	 * Getters/Setters
	 */
	public SDMConstants.DeployMode getDeployMode() {
		return deployMode;
	}

	public String getName() {
		return name;
	}

	public void setUpdateVersions(SDMConstants.UpdateVersions updateVersions) {
		this.updateVersions = updateVersions;
	}

	public SDMConstants.UpdateVersions getUpdateVersions() {
		return updateVersions;
	}

	public void setOnError(SDMConstants.OnError onError) {
		this.onError = onError;
	}

	public SDMConstants.OnError getOnError() {
		return onError;
	}
}
