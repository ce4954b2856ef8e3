/*
 * Exception for failures to read or check an IGS manifest. Its constructors are all public and
 * forward unchanged to IgsException, so code outside this package can also create it.
 */
package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.util.diag.DiagException;

public class IgsManifestException extends IgsException {

	/** String containing version information, automatically maintained by rcs. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsManifestException.java#1 $";

	public IgsManifestException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	public IgsManifestException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	public IgsManifestException(
			String msgID,
			String[] msgParams,
			Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	public IgsManifestException(String msgID, String[] msgParams, String msgText) {
		super(msgID, msgParams, msgText);
	}

	/**
	 * Used to wrap a diagnostic exception from the parser as a child with its own message ID and
	 * parameters.
	 */
	public IgsManifestException(
			String msgID,
			String[] msgParams,
			DiagException child) {
		super(msgID, msgParams, child);
	}

}
