package com.sap.sdt.db.dmtif;

/**
 * Thrown when a DMT command given by the framework is not recognized.
 */
public class UnknownDMTCommandException extends DMTException {
	//------------------------------------------------------------------------
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/UnknownDMTCommandException.java#1 $";
	//------------------------------------------------------------------------	
	public UnknownDMTCommandException(String cmd) {
		// The unrecognized command is passed as the single message parameter.
		super(null, new String[] {cmd});
	}
}
