package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions of creating message objects
 *
 */
public class JSPMMsgCreateException extends JSPMMsgException {

  /* Resource administration information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgCreateException.java#1 $";

  
  public JSPMMsgCreateException(JSPMMsgIF msg ,DiagException diagE) {

    // A null message gives an empty type in the diagnostic text instead of failing.
    String type = ((msg == null) ? "" : msg.getType());
    setDiagMessage("msg.jspm.rapi.msg.002", type);
    addChild(diagE);
  }

  /**
   * Constructor with child exception determined.
   * This should be used if an encapsulated exception is available.
   * 
   * @param childEx       the child exception
   * @param msg           the exception msg text
   */
  public JSPMMsgCreateException(DiagException childEx, String msg) {
    // Uses the same message key as the single-string constructor; only the attached child
    // exception differs.
    String [] msgParams = new String[1];
    msgParams[0] = msg;
    setDiagMessage("msg.jspm.rapi.msg.003", msgParams);
    addChild(childEx);
  }
  
  /**
   * Constructor
   * 
   * @param msg           the exception msg text
   */
  public JSPMMsgCreateException(String msg) {
    String [] msgParams = new String[1];
    msgParams[0] = msg;
    setDiagMessage("msg.jspm.rapi.msg.003", msgParams);
  }
  
}
