/*
 * Reports an unmatched source-item type under MSG_004. It passes the rejected value and a
 * space-separated list of allowed values, built by calling toString on each element, so no element
 * may be null.
 */
package com.sap.sdt.jspm.rapi.msg;

public class NoSuchSourceItemTypeException extends JSPMMsgException {
  /** Tag */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/NoSuchSourceItemTypeException.java#1 $";

  // ----- Constructors -----//
  public NoSuchSourceItemTypeException(String wrongValue, Object[] rightValues) {
    String s = "";
    for (int i = 0; i < rightValues.length; i++)
      s += rightValues[i].toString() + " ";
    setDiagMessage(MsgIdConstants.MSG_004, wrongValue, s);
  }
}
