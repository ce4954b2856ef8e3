/*
 * A ServiceException for a closed connection; the second form adds the given DiagException as a
 * child through the parent constructor.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.diag.DiagException;

public class ConnectionClosedException extends ServiceException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ConnectionClosedException.java#2 $";

	public ConnectionClosedException() {
	}

	public ConnectionClosedException(DiagException diagE) {
		super(diagE);
	}
}
