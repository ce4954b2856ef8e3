/*
 * Signals that no deserializer is registered for a serial ID. The ID is carried as the argument of
 * the diagnostic message "msg.serial.0002".
 */
package com.sap.sdt.util.serial;

/**
Thrown when no deserializer corresponding to a specific serialization type
ID can be found.
@see com.sap.sdt.util.serial.SerialException
*/
class DeserializerNotFoundException extends SerialException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DeserializerNotFoundException.java#2 $";


/**
Constructor.
@param id The serialization ID of the deserializer which could not be found.
*/
public DeserializerNotFoundException(String id) {
	// The message key together with the missing ID forms the whole diagnostic. No cause exception
	// is attached.
	setDiagMessage("msg.serial.0002", id);
}

}
