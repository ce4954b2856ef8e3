package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMCreateSdmKitJarExecutorIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMCreateSdmKitJar is an implementation of the SDMCreateSdmKitJarExecutorIF interface to execute
 * the sdm command createsdmkitjar.
 * 
 */
class SDMCreateSdmKitJarExecutorImpl extends AbstractSDMExecutor implements SDMCreateSdmKitJarExecutorIF {

	/*
	 * private members required by the created createsdmkitjar command
	 */
	private File excludedComponentListFile;
	/**
	 * Null means the tofile option is left empty in the command.
	 */
	private File toFile;
	private File tempDirectory;
	
	/* Creates a new instance of SDMCreateSdmKitJar Executor and initialize the common members.
	 * 
	 * @param java home path
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMCreateSdmKitJarExecutorImpl (File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmToolDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute () throws SDMException {
		// Nothing is checked here; all three files are optional and are set only through the
		// setters before execute is called.
		return startCall();
	}
	
	/* Starts the call for executing the command
	 * 
	 * @throws SDMException
	 * @return SDMResultIF
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// Each optional entry becomes an empty string when its field is null, so the array always
		// holds four entries. File paths are made absolute, e.g. tofile=/work/kit.jar.
		String [] options = {
			"createsdmkitjar",
			(excludedComponentListFile == null ? "" : "excludedcomplist=" + excludedComponentListFile.getAbsolutePath()),
			(toFile == null ? "" : "tofile=" + toFile.getAbsolutePath()),
			(tempDirectory == null ? "" : "tmpdir=" + tempDirectory.getAbsolutePath())
		};
		
		return startCall (options);
	}

	/* 
	 * Getters and Setters downside
	 */
	public File getExcludedComponentListFile() {
		return excludedComponentListFile;
	}

	public void setExcludedComponentListFile(File excludedComponentListFile) {
		this.excludedComponentListFile = excludedComponentListFile;
	}

	public File getToFile() {
		return toFile;
	}

	public void setToFile(File toFile) {
		this.toFile = toFile;
	}

	public File getTempDirectory() {
		return tempDirectory;
	}

	public void setTempDirectory(File tempDirectory) {
		this.tempDirectory = tempDirectory;
	}

}
