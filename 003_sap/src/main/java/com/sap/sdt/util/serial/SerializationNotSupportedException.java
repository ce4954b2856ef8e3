package com.sap.sdt.util.serial;

/*
 * This exception is thrown if an object that is marked as
 * not serializable is encountered by one of the serializers.
 */

class SerializationNotSupportedException extends SerialException {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializationNotSupportedException.java#2 $
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializationNotSupportedException.java#2 $";

  /**
   * The class name is the argument of message key msg.serial.0007. A null cls throws
   * NullPointerException.
   */
  public  SerializationNotSupportedException(Class cls) {
    setDiagMessage("msg.serial.0007", cls.getName());
  }
}
