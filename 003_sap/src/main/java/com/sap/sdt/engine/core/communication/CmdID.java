/*
 * Identifies a command; AbstractCmdConsumer keys its stored calls by it, so a response finds its
 * waiting call through equals.
 */
package com.sap.sdt.engine.core.communication;

class CmdID extends Uid {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdID.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	public boolean equals(Object other) {
		// Requiring the other object to be a CmdID keeps an equal Uid of another subclass from
		// matching.
		return                            // for every
			(other instanceof CmdID) &&   // instance of CmdID
			super.equals(other);          // call super's method
	}

}
