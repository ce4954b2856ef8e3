/*
 * A ServiceException subtype with no fields or constructors of its own, so callers can catch this
 * case apart from other service errors.
 */
package com.sap.sdt.engine.core.communication;

public class ServerVersionTooLowException extends ServiceException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ServerVersionTooLowException.java#2 $";
}
