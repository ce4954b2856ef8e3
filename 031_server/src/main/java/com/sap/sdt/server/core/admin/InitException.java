/*
 * Initialisation failure for the server admin, built from plain text, a wrapped diagnostic
 * exception, or a message ID with parameters.
 */
package com.sap.sdt.server.core.admin;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

public class InitException extends ServerException {

	private static final long serialVersionUID =  -7302366323464162174L;

	public InitException(String msg) {
		super();
		setMsgText(msg);
	}
	
	public InitException(DiagException diagE) {
		super(diagE);
	}
	
	public InitException(String msgID, String [] msgParams) {
		super(msgID, msgParams);
	}
}
