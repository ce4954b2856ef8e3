package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMGetSecureStoreConfigExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMGetSecureStoreConfigExecutor is an implementation of the SDMGetSecureStoreConfigExecutorIF
 *  interface to execute the sdm command getsecustoreconfig.
 * 
 */
class SDMGetSecureStoreConfigExecutorImpl extends AbstractSDMExecutor implements SDMGetSecureStoreConfigExecutorIF {
	
	/*
	 * private members required by the getsecustoreconfig command
	 */
	private File secureStoreConfigFile;

	/* Creates a new instance of SDMGet SecureStoreConfigExecutor and instantiate and initialize 
	 * the common class members.
	 * 
	 * @param java home path
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMGetSecureStoreConfigExecutorImpl (File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult. It check input for validity
	 * 
	 * @param secure store config file
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute (File secureStoreConfigFile) throws SDMException {
		// Only null is rejected; the file is not required to exist.
		if (secureStoreConfigFile == null)
			throw new SDMWrongOrMissingParameterException ("secustoreconfigfile");
		
		// The field is assigned only after the check, so a rejected call keeps the previous value.
		this.secureStoreConfigFile = secureStoreConfigFile;
		return startCall();
	}
	
	/* Starts the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// The SDM home comes from the factory, so a null directory fails here with a
		// NullPointerException rather than an SDMException.
		String [] options = {
			"getsecustoreconfig",
			"sdmhome=" + sdmHomeDirectory.getAbsolutePath(),
			"secustoreconfigfile=" + secureStoreConfigFile.getAbsolutePath()
		};
		
		return startCall (options);
	}

	/*
	 * Getter downside
	 */
	public File getSecureStoreConfigFile() {
		return secureStoreConfigFile;
	}
	
}
