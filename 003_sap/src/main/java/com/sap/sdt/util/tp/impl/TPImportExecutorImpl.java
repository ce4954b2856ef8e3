/*
 * Builds and runs a tp IMPORT call for one request, or for all requests of a system. Callers set
 * optional flags through the setters first. Then execute(String, String) or executeForAll(String)
 * stores the target, and the package-level execute() checks it, builds a fixed eight-slot option
 * array and hands it to the inherited runner. All settings live in fields, so they persist across
 * later calls on the same instance.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPConstants;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPImportExecutorIF;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class TPImportExecutorImpl extends AbstractTPExecutor implements TPImportExecutorIF {
	
	private String sapSystemID;
	private String tpRequestNumber;
	private boolean isExecuteForAll;
	private boolean isClientCascade = false;
	/**
	 * Null until setStopOnError is called, and null leaves the STOPONERROR slot empty. After that,
	 * any int is written as given, including zero or a negative value; for example, 8 gives
	 * -DSTOPONERROR=8.
	 */
	private Integer stopOnError = null;
	private TPConstants.Tag tag = null;
	private TPConstants.Ctc ctc = null;
	private final List<TPConstants.Umode> umodes = new ArrayList<TPConstants.Umode>();

	TPImportExecutorImpl(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
		super(tpToolDirectory, tpProfileFile, logger);
	}
	
	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException {
		this.sapSystemID = sapSystemID;
		this.tpRequestNumber = tpRequestNumber;
		this.isExecuteForAll = false;
		
		return execute();
	}

	/**
	 * Any earlier request number stays in the field but is ignored, because the flag makes the
	 * second slot read ALL.
	 */
	public TPResultIF executeForAll(String sapSystemID) throws TPException {
		this.sapSystemID = sapSystemID;
		this.isExecuteForAll = true;
		
		return execute();
	}


	TPResultIF execute() throws TPException {
		
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException("SapSystemID");
		}
		if (isExecuteForAll == false && (tpRequestNumber == null || tpRequestNumber.trim().equals(""))) {
			throw new TPMissingParameterException("TpRequestNumber");
		}
		
		// Unset options become empty strings, so each value keeps its position. For example,
		// request R in system S with only client cascade set gives IMPORT, R, S,
		// -DCLIENTCASCADE=TRUE, followed by four empty strings.
		String[] options = new String[] {
			"IMPORT",
			isExecuteForAll ? "ALL" : tpRequestNumber,
			sapSystemID,
			isClientCascade ? "-DCLIENTCASCADE=TRUE" : "",
			stopOnError != null ? "-DSTOPONERROR=" + String.valueOf(stopOnError.intValue()) : "",
			tag != null ? "TAG=" + tag.name() : "",
			ctc != null ? "-DCTC=" + ctc.name() : "",
			umodes.size() > 0 ? "U" + getUmodeString() : "",
		};
		
		return execute(options);
	}

	public void setClientCascade(boolean isClientCascade) {
		this.isClientCascade = isClientCascade;
	}

	public void setStopOnError(int error) {
		this.stopOnError = new Integer(error);
	}

	public void setTag(TPConstants.Tag tag) {
		this.tag = tag;
	}

	public void setClientTransportControl(TPConstants.Ctc ctc) {
		this.ctc = ctc;
	}

	/**
	 * Duplicates are skipped, so each mode adds to the U option at most once, in the order it was
	 * first added.
	 */
	public void addUmode(TPConstants.Umode umode) {
		if (umodes.contains(umode) == false) {
			umodes.add(umode);
		}
	}

	public void removeUmode(TPConstants.Umode umode) {
		umodes.remove(umode);
	}

	private String getUmodeString() {
		String result = "";
		for (TPConstants.Umode umode : umodes) {
			char lastChar = umode.name().toCharArray()[umode.name().length()-1];
			// client modes "C0".."C9" are passed as their digit only
			boolean isDigit = umode.name().startsWith("C") && umode.name().length() == 2 && Character.isDigit(lastChar); 
			result += isDigit ? lastChar : umode.name();
		}
		return result;
	}
	
}
