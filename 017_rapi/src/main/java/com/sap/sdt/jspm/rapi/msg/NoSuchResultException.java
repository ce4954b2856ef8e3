/*
 * Reports an unmatched result name under MSG_004. The allowed values are joined by calling
 * toString on each and adding a trailing space, so {OK, ERROR} gives "OK ERROR ".
 */
package com.sap.sdt.jspm.rapi.msg;

public class NoSuchResultException extends JSPMMsgException {
  /** Tag */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/NoSuchResultException.java#1 $";

  // ----- Constructors -----//
  public NoSuchResultException(String wrongValue, Object[] rightValues) {
    String s = "";
    for (int i = 0; i < rightValues.length; i++)
      s += rightValues[i].toString() + " ";
    setDiagMessage(MsgIdConstants.MSG_004, wrongValue, s);
  }
}
