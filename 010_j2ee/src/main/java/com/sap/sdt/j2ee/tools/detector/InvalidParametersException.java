/*
 * Signals that a detector operation's configured parameters failed validation, carrying a message
 * id with optional parameters. The two constructors taking a DiagException attach it as a child
 * through addChild, so the underlying cause travels with this exception.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.util.diag.DiagException;

public class InvalidParametersException extends DetectorBuildException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/InvalidParametersException.java#1 $";
  public InvalidParametersException() {
  }

  public InvalidParametersException(String msgID) {
    super(msgID);
  }

  public InvalidParametersException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  public InvalidParametersException (String msgID, DiagException de) {
    super(msgID);
    addChild(de);
  }
  public InvalidParametersException (String msgID, String[] msgParams, DiagException de) {
    super(msgID, msgParams);
    addChild(de);
  }
}
