/*
 * Base exception for the IGS tools: each constructor forwards a message ID, its parameters and an
 * optional cause or message text to DiagException.
 */
package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.util.diag.DiagException;

public class IgsException extends DiagException {

	/** String containing version information, automatically maintained by rcs. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsException.java#1 $";
	/**
	 * These constructors are package-private, so only code in this package, such as subclasses,
	 * can create instances through them.
	 */
	IgsException() {
		super();
	}

	IgsException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	IgsException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	IgsException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	IgsException(String msgID, String[] msgParams, String msgText) {
		super(msgID, msgParams, msgText);
	}

	/**
	 * The only public constructor, for wrapping a child diagnostic exception.
	 */
	public IgsException(String msgID, String[] msgParams, DiagException child) {
		super(msgID, msgParams, child);
	}

}
