/*
 * Base exception of the communication package. The one-argument form keeps the cause as a child
 * DiagException, and implementing MsgIdConstants gives this class and its subclasses the message
 * ids.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.diag.DiagException;

public class ServiceException extends DiagException
	implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ServiceException.java#2 $";

	public ServiceException() {
	}

	public ServiceException(DiagException diagE) {
		super();
		addChild(diagE);
	}
}
