package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPConstants.Ctc;
import com.sap.sdt.util.tp.api.TPConstants.Tag;
import com.sap.sdt.util.tp.api.TPDelFromBufferExecutorIF;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the DELFROMBUFFER option array for tp and hands it to the inherited execute(String[]).
 * The public execute stores the system ID and request number, then the parameterless execute
 * validates both and fills six fixed slots. Tag, ctc and the source-system list persist on the
 * instance across calls.
 */
class TPDelFromBufferExecutorImpl extends AbstractTPExecutor implements TPDelFromBufferExecutorIF {
	
	private String sapSystemID;
	
	private String tpRequestNumber;
	
	private Tag tag = null;
	
	private Ctc ctc = null;
	
	/**
	 * Ordered list without duplicates, because addSourceSystem checks contains before adding.
	 */
	private final List<String> sourceSystems = new ArrayList<String>();
	
	TPDelFromBufferExecutorImpl(final File tpDirectory, final File tpProfileFile, final LoggerIF logger) {
		super(tpDirectory, tpProfileFile, logger);
	}


	public TPResultIF execute(final String sapSystemID, final String tpRequestNumber) throws TPException {
		this.sapSystemID = sapSystemID;
		this.tpRequestNumber = tpRequestNumber;
		return execute();
	}
	
	@Override
	TPResultIF execute() throws TPException {

		// Null, empty and whitespace-only values throw before any option is built.
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException(GenConstants.TPPARAMETER_SAPSYSTEMID);
		}
		
		if (tpRequestNumber == null || tpRequestNumber.trim().equals("")) {
			throw new TPMissingParameterException(GenConstants.TPPARAMETER_TPREQUESTNUMBER);
		}
		
		String[] options = new String[6];
		options[0] = "DELFROMBUFFER";
		options[1] = this.tpRequestNumber;
		options[2] = this.sapSystemID;
		// This slot is always sent; with no source systems it reads "-DSOURCESYSTEMS=" with
		// nothing after the equals sign.
		options[3] = "-DSOURCESYSTEMS=" + getSourceSystemString();
		options[4] = (tag == null) ? "" : ("TAG=" + tag.name());
		options[5] = (ctc == null) ? "" : ("-DCTC=" + ctc.name());

		return execute(options);
	}


	public void setTag(final Tag tag) {
		this.tag = tag;
	}


	public void setClientTransportControl(final Ctc ctc) {
		this.ctc = ctc;
	}
	
	public void addSourceSystem(final String sourceSystem) {
		if (!sourceSystems.contains(sourceSystem)) {
			sourceSystems.add(sourceSystem);
		}
	}
	
	public void removeSourceSystem(final String sourceSystem) {
		sourceSystems.remove(sourceSystem);
	}
	
	/**
	 * Joins the systems with commas in insertion order: A, B gives "A,B,", and the trailing comma
	 * is cut to "A,B".
	 */
	private String getSourceSystemString() {
		String result = "";
		for (String sourceSystem : sourceSystems) {
			result += sourceSystem + ',';
		}
		// The length check keeps an empty list from calling substring with -1.
		result = (result.length() == 0) ? result : result.substring(0, (result.length() - 1));
		return result;
	}
	

}
