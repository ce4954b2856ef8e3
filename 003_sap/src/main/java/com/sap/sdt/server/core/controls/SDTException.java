/*
 * Exception type for the controls package whose three constructors pass nothing, a message ID with
 * its parameters, or a plain message text unchanged to DiagException.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.util.diag.DiagException;

public class SDTException extends DiagException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTException.java#2 $";

  public SDTException() {
    super();
  }

  public SDTException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  public SDTException(String msgText) {
    super(msgText);
  }

}
