/*
 * Reports an unknown type name through diagnostic message msg.var.0010, with the type as its only
 * parameter.
 */
package com.sap.sdt.tools.var;

public class UnknownTypeException extends VarException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/UnknownTypeException.java#1 $";
  
  public UnknownTypeException(String type) {
    String[] msgParams = new String[1];
    msgParams[0] = type;
    setDiagMessage("msg.var.0010", msgParams);
  }
}
