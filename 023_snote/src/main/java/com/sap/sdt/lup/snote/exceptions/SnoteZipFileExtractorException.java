package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if a general extracting error occurs
 */

public class SnoteZipFileExtractorException extends DiagException {

	/**
	 * The cause goes to DiagException directly, not through addChild.
	 */
	public SnoteZipFileExtractorException(String msgId, String[] params, Throwable cause) {
		super(msgId, params, cause);
	}

	public SnoteZipFileExtractorException(String msgId, String[] params) {
		super(msgId, params);
	}

}
