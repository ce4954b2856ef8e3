/*
 * Builds the ADDTOBUFFER option array for tp from a system ID, a request number and optional
 * settings, then hands it to the inherited execute(String[]). The public execute stores both IDs
 * in fields and runs the parameterless execute, which validates them and fills six fixed slots.
 * Tag, ctc and umodes persist on the instance between calls, so a reused executor keeps earlier
 * settings until they are changed.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPAddToBufferExecutorIF;
import com.sap.sdt.util.tp.api.TPConstants.Ctc;
import com.sap.sdt.util.tp.api.TPConstants.Tag;
import com.sap.sdt.util.tp.api.TPConstants.Umode;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class TPAddToBufferExecutorImpl extends AbstractTPExecutor implements TPAddToBufferExecutorIF {
	
	private String sapSystemID;
	
	private String tpRequestNumber;
	
	private Tag tag = null;
	
	private Ctc ctc = null;
	
	/**
	 * Insertion order is kept and addUmode rejects duplicates, so each mode appears once in the
	 * umode option.
	 */
	private final List<Umode> umodes = new ArrayList<Umode>();

	TPAddToBufferExecutorImpl(final File tpDirectory, final File tpProfileFile, final LoggerIF logger) {
		super(tpDirectory, tpProfileFile, logger);
	}


	public TPResultIF execute(final String sapSystemID, final String tpRequestNumber) throws TPException {
		this.sapSystemID = sapSystemID;
		this.tpRequestNumber = tpRequestNumber;
		return execute();
	}
	
	@Override
	TPResultIF execute() throws TPException {
		// Null, empty and whitespace-only IDs are all rejected before any option is built.
		if (sapSystemID == null || sapSystemID.trim().equals("")) {
			throw new TPMissingParameterException(GenConstants.TPPARAMETER_SAPSYSTEMID);
		}
		
		if (tpRequestNumber == null || tpRequestNumber.trim().equals("")) {
			throw new TPMissingParameterException(GenConstants.TPPARAMETER_TPREQUESTNUMBER);
		}
		
		// Slots stay in fixed positions; an unset optional setting becomes an empty string rather
		// than shortening the array.
		String[] options = new String[6];
		options[0] = "ADDTOBUFFER";
		options[1] = this.tpRequestNumber;
		options[2] = this.sapSystemID;
		options[3] = (tag == null) ? "" : ("TAG=" + tag.name());
		options[4] = (ctc == null) ? "" : ("-DCTC=" + ctc.name());
		// Example: umodes C1, C9, J give "U19J"; with no umodes the slot is empty.
		options[5] = (umodes.size() > 0) ? ("U" + getUmodeString()) : "";
		
		return execute(options);
	}


	public void setTag(final Tag tag) {
		this.tag = tag;
	}

	public void setClientTransportControl(final Ctc ctc) {
		this.ctc = ctc;
	}
	
	public void addUmode(final Umode umode) {
		if (!umodes.contains(umode)) {
			umodes.add(umode);
		}
	}
	
	public void removeUmode(final Umode umode) {
		umodes.remove(umode);
	}
	
	/**
	 * Concatenates the modes in insertion order: C0 to C9 add only their digit, every other mode
	 * adds its full name, so I, D gives "ID".
	 */
	private String getUmodeString() {
		
		String result = "";
		
		// Cn modes contribute only their digit, all others their full name
		for (Umode umode : umodes) {
			final char lastChar = umode.name().toCharArray()[umode.name().length() - 1];
			// All three tests are needed because only the two-character C-plus-digit names are
			// shortened.
			final boolean isC = umode.name().startsWith("C") && (umode.name().length() == 2) && Character.isDigit(lastChar);
			result += isC ? lastChar : umode.name();
		}
		
		return result;
		
	}
	
}
