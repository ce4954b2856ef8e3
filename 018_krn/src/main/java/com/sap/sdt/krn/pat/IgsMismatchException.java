package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.IgsPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/**
 * This class helps provide more info than just the fact that we found a mismatch.
 * The descriptions of both IGSes end up in the message.
 */
public class IgsMismatchException extends ExtractionFailedException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 */
	public IgsMismatchException(IgsPropertiesIF oldIgs, IgsPropertiesIF newIgs) {
		// Only the descriptions are shown; the caller decides what counts as a mismatch.
		super("msg.krn.pat.E043", new String[] { oldIgs.getIgsDescription(), newIgs.getIgsDescription() });
	}

}
