package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.diag.DiagException;

public class LaunchException
extends ConnectionException {

	/**
	 * The revision string contains information about the module, and is filled
	 * in automatically by the Source Control System when the file is submitted
	 * into the Source Control System. It contains the full path (branch) to the
	 * file, the file's revision number and the date when the file was submitted.
	 *  
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/LaunchException.java#1 $";

	/**
	 * Creates a new launch exception
	 * @param proc Name of the cause of the exception
	 */
	public LaunchException(String proc) {
		// Used when there is no underlying cause, e.g. for an unknown connection mode.
		setDiagMessage(MsgIdConstants.MCONNECT0008, proc);
	}

	/**
	 * Creates a new launch exception
	 * @param proc Name of the cause of the exception
	 * @param diagE The child exception
	 */
	public LaunchException(String proc, DiagException diagE) {
		// Unlike the single-argument form, the cause is attached as a child so its detail stays in
		// the diagnostic chain.
		setDiagMessage(MsgIdConstants.MCONNECT0007, proc);
		addChild(diagE);
	}

}
