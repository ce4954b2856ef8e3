package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if a specified the file name
 * doesn't fulfill the requirements.
 */

public class SnoteFileNameException extends DiagException {
    
	/**
	 * The caller supplies both the message ID and the parameters. Nothing is checked here.
	 */
	public SnoteFileNameException(String msgId, String[] params) {
		super(msgId, params);
	}
}
