package com.sap.sdt.util.net.ni;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown whenever an unspecified parsing error occurred.
 * 
 */
class ParseException extends NiException {
	ParseException() {
		super();
		setDiagMessage(MsgIdConstants.MNI0005);
	}

	/**
	 * Even with a wrapped cause, the message stays the generic MNI0005.
	 */
	ParseException(DiagException diagE) {
		super(diagE);
		setDiagMessage(MsgIdConstants.MNI0005);
	}
}
