/*
 * Signals that a named field could not be found on a class, with both names as arguments of
 * diagnostic "msg.serial.0005".
 */
package com.sap.sdt.util.serial;

class FieldNotFoundException extends SerialException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/FieldNotFoundException.java#2 $";


public FieldNotFoundException(String className, String fieldName) {
	setDiagMessage("msg.serial.0005", className, fieldName);
}

}
