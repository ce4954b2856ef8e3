package com.sap.sdt.util.serial;

/*
 * This exception is thrown if the type of an object is not
 * found in the type map.
 */

class TypeMappingNotFoundException extends SerialException {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/TypeMappingNotFoundException.java#2 $
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/TypeMappingNotFoundException.java#2 $";

  /**
   * The unmapped type name is the argument of message key msg.serial.0004.
   */
  public  TypeMappingNotFoundException(String type) {
    setDiagMessage("msg.serial.0004", type);
  }
}
