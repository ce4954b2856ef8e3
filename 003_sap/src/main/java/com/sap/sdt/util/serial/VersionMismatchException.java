/*
 * Builds a serialization error whose diagnostic message reports a class together with the version
 * it requires and the version actually present.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionIF;

class VersionMismatchException extends SerialException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/serial/VersionMismatchException.java#1 $";

  VersionMismatchException(Class clazz, VersionIF required, VersionIF present) {
    // The three slots go to msg.serial.0010 in this order: class name, required version, present
    // version.
    String[] params = new String[3];
    params[0] = clazz.getName();
    params[1] = required.toString();
    params[2] = present.toString();
    setDiagMessage("msg.serial.0010", params);
  }

} // class VersionMismatchException
