/*
 * Runs the tp LOCKSYS command for one system. execute(String) stores the ID, which overwrites any
 * ID from an earlier call, and execute() checks it and hands a two-element option array to the
 * inherited runner.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPLockSysExecutorIF;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;

class TPLockSysExecutorImpl extends AbstractTPExecutor implements TPLockSysExecutorIF {

	private String sapSystemID;

	TPLockSysExecutorImpl(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
		super(tpToolDirectory, tpProfileFile, logger);
	}

	public TPResultIF execute(String sapSystemID) throws TPException {
		this.sapSystemID = sapSystemID;
		
		return execute();
	}

	/**
	 * A null ID, or one that is blank after trimming, raises TPMissingParameterException naming
	 * SapSystemID, and no command runs.
	 */
	TPResultIF execute() throws TPException {
		
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException("SapSystemID");
		}
		
		String[] options = new String[] {
			"LOCKSYS",
			sapSystemID
		};
		
		return execute(options);
	}

}
