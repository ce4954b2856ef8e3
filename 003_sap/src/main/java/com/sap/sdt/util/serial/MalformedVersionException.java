package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that indicates a malformed version was found during serializer instantiation.
 */
class MalformedVersionException extends SerialException {

	/**
	 * Release and Check-In information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/serial/MalformedVersionException.java#1 $";
	/**
	 * Instantiates a new exception.
	 * 
	 * @param cls The class specifying the malformed version
	 * @param diagE The exception thrown during parsing the version string
	 */
	MalformedVersionException(Class cls, DiagException diagE) {
		// The parse exception is kept as the cause and only the class name goes into
		// msg.serial.0011.
		super(diagE);
		setDiagMessage("msg.serial.0011", cls.getName());
	}

}
