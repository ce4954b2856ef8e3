package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.util.diag.DiagException;

// This class is supposed for internal use only.
//

class R3upNoSuchElementException extends R3upException {

	// <version info>
	
	/**
	 * RCS ID string.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/R3upNoSuchElementException.java#2 $";
	
	// </version info>

	public R3upNoSuchElementException() {
	}

	/**
	 * Wraps a DiagException, so the diagnostic detail travels with this exception.
	 */
	public R3upNoSuchElementException( DiagException diagE ) {
		super( diagE );
	}
}
