/*
 * Base exception for the server core, built from a message ID with parameters (optionally with a
 * cause) or by wrapping another diagnostic exception.
 */
package com.sap.sdt.server.core;

import com.sap.sdt.util.diag.DiagException;

public class ServerException extends DiagException {

	public static final String RCSINFO     = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/ServerException.java#1 $";

	private static final long serialVersionUID =  -3200262556306505608L;

	protected ServerException() {
		super();
	}
	
	/**
	 * Runs the base's no-argument constructor implicitly, then attaches diagE as a child rather
	 * than passing it as a cause.
	 */
	public ServerException(DiagException diagE) {
		addChild(diagE);
	}
	
	protected ServerException(String msgID, String [] msgParams) {
		super(msgID, msgParams);
	}
	
	protected ServerException(String msgID, String [] msgParams, DiagException e) {
		super(msgID, msgParams, e);
	}
	
}
