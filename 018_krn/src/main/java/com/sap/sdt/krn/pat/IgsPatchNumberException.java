package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.IgsPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/**
 * This exception will be thrown if the IGS to be deployed has a lower patch level than the one that is already deployed.
 */
public class IgsPatchNumberException extends ExtractionFailedException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param oldIgs The information about the currently deployed IGS.
	 * @param newIgs The information about the IGS to be deployed.
	 */
	public IgsPatchNumberException(IgsPropertiesIF oldIgs, IgsPropertiesIF newIgs) {
		// Old patch number first, then the new one, both converted to text for the message
		// arguments.
		super("msg.krn.pat.E044", new String[] { String.valueOf(oldIgs.getPatchNumber()), 
				String.valueOf(newIgs.getPatchNumber()) });
	}

}
