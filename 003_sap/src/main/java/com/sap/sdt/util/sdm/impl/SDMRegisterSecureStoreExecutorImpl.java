package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMRegisterSecureStoreExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMRegisterSecureStoreExecutor is an implementation of the SDMRegisterSecureStoreExecutorIF interface
 * to execute the sdm command registersecurestore.
 * 
 */
class SDMRegisterSecureStoreExecutorImpl extends AbstractSDMExecutor implements SDMRegisterSecureStoreExecutorIF {
	
	/*
	 * private members required by the registersecurestore command
	 */
	private File libDir;
	private File dataFile;
	private File keyFile;
	private String systemName;
	
	/* Creates a new instance of SDMRegisterSecureStoreExecutor and initialize the common members
	 * 
	 * @param java home path
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMRegisterSecureStoreExecutorImpl (File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmToolDirectory, logger);
	}
	
	/* Starts the call for executing the command.
	 * 
	 * @param system name (also alias name)
	 * @param data file
	 * @param key file
	 * @param lib dir
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute (String systemName, File dataFile, File keyFile, File libDir) throws SDMException {
		// Checks run in the order libdir, datafile, keyfile, systemname, not in parameter order.
		// The first failure names the exception, and fields checked earlier stay updated.
		if (libDir == null || !libDir.exists())
			throw new SDMWrongOrMissingParameterException ("libdir");
		this.libDir = libDir;
		
		if (dataFile == null || !dataFile.exists())
			throw new SDMWrongOrMissingParameterException ("datafile");
		this.dataFile = dataFile;
		
		if (keyFile == null || !keyFile.exists())
			throw new SDMWrongOrMissingParameterException ("keyfile");
		this.keyFile = keyFile;
		
		// A name of only spaces is rejected, but a valid name is stored untrimmed.
		if (systemName == null || systemName.trim().equals(""))
			throw new SDMWrongOrMissingParameterException ("systemname");
		this.systemName = systemName;
		
		return startCall();
	}
	
	/* Starts the call for executing the command
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// Only sdmhome is made absolute. The other files are appended as File.toString(), so a
		// relative path such as lib stays relative.
		String [] options = {
			"registersecurestore",
			"sdmhome=" + sdmHomeDirectory.getAbsolutePath(),
			"libdir=" + libDir,
			"datafile=" + dataFile,
			"keyfile=" + keyFile,
			"systemname=" + systemName
		};
		
		return startCall (options);
	}

}
