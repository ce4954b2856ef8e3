package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.diag.DiagException;

public class ReceiveMsgException
extends ConnectionException {

	/**
	 * The revision string contains information about the module, and is filled
	 * in automatically by the Source Control System when the file is submitted
	 * into the Source Control System. It contains the full path (branch) to the
	 * file, the file's revision number and the date when the file was submitted.
	 *  
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/ReceiveMsgException.java#1 $";

	/**
	 * Creates a new receive message exception
	 * @param e The child exception
	 */
	public ReceiveMsgException(Exception e) {
		String text = e.getMessage();
		// getMessage may be null. The class text, e.g. "class java.io.IOException", is used
		// instead so the message always has an argument.
		if (text == null) {
			text = e.getClass().toString();
		}
		this.setDiagMessage(MsgIdConstants.MCONNECT0003, text);
	}

	/**
	 * Creates a new receive message exception
	 * @param e The child exception
	 */
	public ReceiveMsgException(DiagException e) {
		// A DiagException keeps its own message and is attached as a child rather than flattened
		// to text.
		this.setDiagMessage(MsgIdConstants.MCONNECT0004);
		this.addChild(e);
	}

}
