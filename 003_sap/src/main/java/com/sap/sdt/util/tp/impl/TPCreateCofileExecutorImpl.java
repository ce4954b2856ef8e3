package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPCreateCofileExecutorIF;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;

/**
 * Builds the CREATECOFILE option array for tp and hands it to the inherited execute(String[]).
 * Both public execute methods set the request number and system ID fields before validation runs.
 * The single-argument form passes a null system ID, which leaves the system slot empty.
 */
class TPCreateCofileExecutorImpl extends AbstractTPExecutor implements TPCreateCofileExecutorIF {
	
	private String tpRequestNumber;
	
	private String sapSystemID;
	
	TPCreateCofileExecutorImpl(final File tpDirectory, final File tpProfileFile, final LoggerIF logger) {
		super(tpDirectory, tpProfileFile, logger);
	}

	public TPResultIF execute(final String tpRequestNumber) throws TPException {
		return execute(null, tpRequestNumber);
	}

	public TPResultIF execute(final String sapSystemID, final String tpRequestNumber) throws TPException {
		this.sapSystemID = sapSystemID;
		this.tpRequestNumber = tpRequestNumber;
		return execute();
	}

	TPResultIF execute() throws TPException {
		
		// Only the request number is mandatory here; the system ID may be null.
		if (tpRequestNumber == null || tpRequestNumber.trim().equals("")) {
			throw new TPMissingParameterException(GenConstants.TPPARAMETER_TPREQUESTNUMBER);
		}
		
		String[] options = new String[3];
		options[0] = "CREATECOFILE";
		options[1] = this.tpRequestNumber;
		// Only a null ID empties this slot; otherwise the flag and ID form one option string, e.g.
		// "-S DEV".
		options[2] = (sapSystemID == null) ? "" : ("-S " + sapSystemID);
		
		return execute(options);
	}
	
}
