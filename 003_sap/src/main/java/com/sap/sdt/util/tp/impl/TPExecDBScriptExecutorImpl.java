/*
 * Runs the tp tool's EXECDBSCRIPT command through the inherited executor. The public execute
 * stores the system ID and script file in fields. The no-argument execute checks them and builds
 * the command options, and the base class's execute(String[]) does the run. Because the parameters
 * live in fields, each call replaces the values of the call before.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.CheckSummerFactory;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPExecDBScriptExecutorIF;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;

/**
 * Runs EXECDBSCRIPT for one system with the given database script file.
 */
class TPExecDBScriptExecutorImpl extends AbstractTPExecutor implements TPExecDBScriptExecutorIF {

	private String sapSystemID;
	private File dbScript;

	TPExecDBScriptExecutorImpl(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
		super(tpToolDirectory, tpProfileFile, logger);
	}

	public TPResultIF execute(String sapSystemID, File dbScript) throws TPException {
		this.sapSystemID = sapSystemID;
		this.dbScript = dbScript;

		return execute();
	}

	/**
	 * Appends the checksum tag to the file, unless it already carries a matching one.
	 */
	public void appendTPChecksum(File tpFile) throws TPException {
		try {
			// validateFile works on the absolute path; any DiagException it raises is wrapped in
			// TPGenericException, so callers only see TPException.
			CheckSummerFactory.validateFile(tpFile.getAbsolutePath());
		} catch (DiagException e) {
			throw new TPGenericException(e);
		}
	}

	/**
	 * A blank system ID or a missing script is rejected before any process starts.
	 */
	TPResultIF execute() throws TPException {

		// trim makes an ID of blanks only, such as "   ", count as missing.
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException("SapSystemID");
		}
		if (dbScript == null) {
			throw new TPMissingParameterException("DbScript");
		}

		// For system ID "ABC" and script /tmp/x.sql the options are EXECDBSCRIPT, ABC and
		// /tmp/x.sql, in that order.
		String[] options = new String[] {
			"EXECDBSCRIPT",
			sapSystemID,
			dbScript.getAbsolutePath()
		};

		return execute(options);
	}

}
