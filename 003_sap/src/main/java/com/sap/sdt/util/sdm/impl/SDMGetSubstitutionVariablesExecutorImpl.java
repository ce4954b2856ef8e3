package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMGetSubstitutionVariablesExecutorIF;
import com.sap.sdt.util.sdm.api.SDMResultIF;

import java.io.File;

/* SDMGetSubstitutionVariablesExecutor is an implementation of the SDMGetSubstitutionVariablesExecutorIF 
 * interface to execute the sdm command getsubstvars.
 * 
 */
class SDMGetSubstitutionVariablesExecutorImpl extends AbstractSDMExecutor implements SDMGetSubstitutionVariablesExecutorIF {
	
	/*
	 * private member required by the get substitution variables sdm command
	 */
	private File substitutionVariablesFile;
	
	/* Creates a new instance of SDMGetSubstitutionVariablesExecutor and initialize the common members.
	 * 
	 * @param java home path
	 * @param path to sdm tool
	 * @param logger
	 */
	SDMGetSubstitutionVariablesExecutorImpl (File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		super (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Starts the call for executing the command and returns SDMResult. It checks the input for validity
	 * 
	 * @param substitutionVariablesFile
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	public SDMResultIF execute (File substitutionVariablesFile) throws SDMException {
		// Only null is rejected; the file is not required to exist.
		if (substitutionVariablesFile == null) 
			throw new SDMWrongOrMissingParameterException ("substvarfile");
		
		// The field is assigned only after the check, so a rejected call keeps the previous value
		// for the getter.
		this.substitutionVariablesFile = substitutionVariablesFile;
		return startCall();
	}
	
	/* Start the call for executing the command and returns SDMResult.
	 * 
	 * @return SDMResultIF
	 * @throws SDMException
	 */
	@Override
	SDMResultIF startCall () throws SDMException {
		// The path is made absolute, e.g. vars.txt with working directory /work becomes
		// /work/vars.txt.
		String [] options = {
			"getsubstvars",
			"substvarfile=" + substitutionVariablesFile.getAbsolutePath()
		};
		
		return startCall (options);
	}
	
	/*
	 * Getter downside
	 */
	public File getSubstitutionVariablesFile() {
		return substitutionVariablesFile;
	}

}
