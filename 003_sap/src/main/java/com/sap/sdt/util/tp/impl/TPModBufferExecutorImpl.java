/*
 * Builds and runs a tp MODBUFFER call for a single request in one system, optionally with a tag,
 * client transport control, modes and source systems. Options build up in fields through the
 * setters and the add and remove methods. Then execute(String, String) stores the target, and
 * execute() checks it and passes a seven-slot option array to the inherited runner.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPConstants;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPModBufferExecutorIF;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TPModBufferExecutorImpl extends AbstractTPExecutor implements TPModBufferExecutorIF {
	
	private String sapSystemID;
	private String tpRequestNumber;
	private TPConstants.Tag tag = null;
	private TPConstants.Ctc ctc = null;
	private final List<TPConstants.Mode> modes = new ArrayList<TPConstants.Mode>();
	private final List<String> sourceSystems = new ArrayList<String>();
		
	TPModBufferExecutorImpl(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
		super(tpToolDirectory, tpProfileFile, logger);
	}

	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException {
		this.sapSystemID = sapSystemID;
		this.tpRequestNumber = tpRequestNumber;

		return execute();
	}

	TPResultIF execute() throws TPException {
		
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException("SapSystemID");
		}
		if (tpRequestNumber == null || tpRequestNumber.trim().equals("")) {
			throw new TPMissingParameterException("TpRequestNumber");
		}
		
		// The source-system option is always present. With no source systems it reads just
		// -DSOURCESYSTEMS= with nothing after the equals sign. The other optional slots hold empty
		// strings when they are unset.
		String[] options = new String[] {
			"MODBUFFER",
			tpRequestNumber,
			sapSystemID,
			"-DSOURCESYSTEMS=" + getSourceSystemString(),
			tag != null ? "TAG=" + tag.name() : "",
			ctc != null ? "-DCTC=" + ctc.name() : "",
			modes.size() > 0 ? "MODE=" + getModeString() : "",
		};
		
		return execute(options);
	}

	public void setTag(TPConstants.Tag tag) {
		this.tag = tag;
	}

	public void setClientTransportControl(TPConstants.Ctc ctc) {
		this.ctc = ctc;
	}

	/**
	 * Duplicates are skipped, so removeMode, which removes a single occurrence, fully clears a
	 * mode.
	 */
	public void addMode(TPConstants.Mode mode) {
		if (modes.contains(mode) == false) {
			modes.add(mode);
		}
	}

	public void removeMode(TPConstants.Mode mode) {
		modes.remove(mode);
	}

	/**
	 * Joins the names with commas and cuts the trailing comma, and an empty list stays empty. For
	 * example, modes named A and B give A,B.
	 */
	private String getModeString() {
		String result = "";
		for (TPConstants.Mode mode : modes) {
			result += mode.name() + ",";
		}
		result = result.length() == 0 ? result : result.substring(0, result.length() - 1);
		return result;
	}

	public void addSourceSystem(String sourceSystem) {
		if (sourceSystems.contains(sourceSystem) == false) {
			sourceSystems.add(sourceSystem);
		}
	}

	public void removeSourceSystem(String sourceSystem) {
		sourceSystems.remove(sourceSystem);
	}

	/**
	 * Uses the same join as the modes: adding SY1, SY2 and then SY1 again yields SY1,SY2, because
	 * add skips duplicates.
	 */
	private String getSourceSystemString() {
		String result = "";
		for (String sourceSystem : sourceSystems) {
			result += sourceSystem + ",";
		}
		result = result.length() == 0 ? result : result.substring(0, result.length() - 1);
		return result;
	}
	
}
