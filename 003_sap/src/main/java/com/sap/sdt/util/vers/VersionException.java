package com.sap.sdt.util.vers;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for all version related exceptions.
 */
public class VersionException extends DiagException
								implements MsgIdConstants  {
	public static final String RCSINFO
		= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionException.java#3 $";

	/**
	 * Leaves the message to subclasses, which set it with setDiagMessage after calling this.
	 */
	public VersionException() {
		super();
	}

	/**
	 * Internal base constructor.
	 * @param	diagMsgId	ID of error message.
	 * @param	diagMsgParams	Parameter of error message.
	 */
	VersionException(String diagMsgId, String[] diagMsgParams) {
		super(diagMsgId, diagMsgParams);
	}

}
