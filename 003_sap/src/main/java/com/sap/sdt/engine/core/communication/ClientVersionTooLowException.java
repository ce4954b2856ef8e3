/*
 * Thrown by CmdConnectInit.execute when the client's current version is below the lowest version
 * the server accepts; the handshake returns it to the client in a failed CmdConnectReply.
 */
package com.sap.sdt.engine.core.communication;

public class ClientVersionTooLowException extends ServiceException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ClientVersionTooLowException.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

}
