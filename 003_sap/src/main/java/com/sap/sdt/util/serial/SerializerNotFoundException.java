package com.sap.sdt.util.serial;

/*
 * This exception is thrown if no registered Serializer is found
 * for an object that is marked as serializable.
 */

class SerializerNotFoundException extends SerialException {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializerNotFoundException.java#2 $
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializerNotFoundException.java#2 $";

  /**
   * The id becomes the single argument of message key msg.serial.0001.
   */
  public  SerializerNotFoundException(String id) {
    setDiagMessage("msg.serial.0001", id);
  }
}
