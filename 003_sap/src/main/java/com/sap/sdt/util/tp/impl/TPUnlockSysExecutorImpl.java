/*
 * Runs the tp UNLOCKSYS command for one system. execute(String) stores the ID, and execute()
 * checks it and passes a two-element option array to the inherited runner.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPResultIF;
import com.sap.sdt.util.tp.api.TPUnlockSysExecutorIF;

import java.io.File;

class TPUnlockSysExecutorImpl extends AbstractTPExecutor implements TPUnlockSysExecutorIF {

	private String sapSystemID;

	TPUnlockSysExecutorImpl(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
		super(tpToolDirectory, tpProfileFile, logger);
	}

	public TPResultIF execute(String sapSystemID) throws TPException {
		this.sapSystemID = sapSystemID;
		
		return execute();
	}

	/**
	 * Rejects a null ID, or one that is blank after trimming, with TPMissingParameterException
	 * before any options are built or run.
	 */
	TPResultIF execute() throws TPException {
		
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException("SapSystemID");
		}
		
		String[] options = new String[] {
			"UNLOCKSYS",
			sapSystemID
		};
		
		return execute(options);
	}
	
}
