package com.sap.sdt.util.serial;

/**
 * Exception that is thrown when the transaction, associated with a
 * serializer or deserializer has an incompatible type.
 */ 
class IncompatibleTransactionException extends SerialException {

	/**
	 * Release and Check-In information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/serial/IncompatibleTransactionException.java#1 $";
	/**
	 * Instantiates a new exception.
	 * 
	 * @param required name of the required transaction interface
	 * @param present name of the current transaction interface
	 */
	IncompatibleTransactionException(String required, String present) {
		super();
		// Message msg.serial.0012 takes the required interface name first and the present one
		// second.
		setDiagMessage("msg.serial.0012", required, present);
	}

}
