package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;
import com.sap.sdt.util.sdm.api.SDMSaveTargetConfigurationExecutorIF;

import java.io.File;

/**
 * Builds the "savetargetconfig" call; each execute replaces the previously stored file.
 */
class SDMSaveTargetConfigurationExecutorImpl extends AbstractSDMExecutor implements SDMSaveTargetConfigurationExecutorIF {

	// fields
	private File targetConfigFile;

	// constructors and finalizers
	/**
	 * Creates an executor with the specified Java Home Directory, SDM Home
	 * Directory and logger.
	 * 
	 * @param javaHomeDirectory
	 *            the Java Home Directory of the executor to be created
	 * @param sdmHomeDirectory
	 *            the SDM Home Directory of the executor to be created
	 * @param logger
	 *            the logger of the executor to be created
	 */
	SDMSaveTargetConfigurationExecutorImpl(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super(javaHomeDirectory, sdmHomeDirectory, logger);
	}

	// public methods
	public SDMResultIF execute(File targetConfigFile) throws SDMException {
		// A null file is rejected before it is stored, so startCall never dereferences a null
		// targetConfigFile.
		if (targetConfigFile == null) {
			throw new SDMWrongOrMissingParameterException("targetconfigfile");
		}
		this.targetConfigFile = targetConfigFile;
		return this.startCall();
	}

	// package-visible methods
	@Override
	SDMResultIF startCall() throws SDMException {
		// The file goes in as an absolute path, resolved against this process's working directory.
		String[] options = { "savetargetconfig",
				"targetconfigfile=" + this.targetConfigFile.getAbsolutePath() };
		return this.startCall(options);
	}

	/**
	 * Returns null until execute has been called with a non-null file.
	 */
	public File getTargetConfigurationFile() {
		return this.targetConfigFile;
	}

}
