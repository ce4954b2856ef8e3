/*
 * Reports an unmatched source-configuration name under MSG_004. The allowed values are joined by
 * calling toString on each element, each followed by a space, so every element must be non-null.
 */
package com.sap.sdt.jspm.rapi.msg;

public class NoSuchSourceCfgException extends JSPMMsgException {
  /** Tag */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/NoSuchSourceCfgException.java#1 $";

  // ----- Constructors -----//
  public NoSuchSourceCfgException(String wrongValue, Object[] rightValues) {
    String s = "";
    for (int i = 0; i < rightValues.length; i++)
      s += rightValues[i].toString() + " ";
    setDiagMessage(MsgIdConstants.MSG_004, wrongValue, s);
  }
}
