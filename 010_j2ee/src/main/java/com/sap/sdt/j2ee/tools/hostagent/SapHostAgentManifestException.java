package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents an exception in the SAP host agent manifest handling.
 *
 */
public class SapHostAgentManifestException extends SapHostAgentException {
	/************************ RCSINFO **************************/
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentManifestException.java#1 $";


	/********************************** Construction */
	/**
	 * Constructor with message parameters.
	 * @param msgID
	 * @param params
	 */
	public SapHostAgentManifestException( String msgID, String params[] ) {
		// This is a separate subtype so that callers can catch manifest problems on their own,
		// apart from other host agent errors.
		super( msgID, params );

	}


	/**
	 * Constructor with message parameters and a child exception.
	 * @param msgID
	 * @param params
	 * @param child
	 */
	public SapHostAgentManifestException( String msgID, String params[], DiagException child ) {
		super( msgID, params, child );
	}
}
