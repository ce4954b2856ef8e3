package com.sap.sdt.jspm.deployedsdu;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown when error during special content detection occurs
 *
 */
public class SpecialContentException extends DiagException {
  /**
   * Raised when special content detection fails. It carries a message id, optional parameters and
   * an optional underlying throwable.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/SpecialContentException.java#1 $";

  /**
   * Constructs exception
   */
  public SpecialContentException() {
    super();
  }

  /**
   * Constructs exception based on message id
   * 
   * @param msgID message id
   */
  public SpecialContentException(String msgID) {
    // The String[] cast selects the (String, String[]) super constructor. A bare null would be
    // ambiguous with the (String, Throwable) one.
    super(msgID, (String[])null);
  }

  /**
   * Constructs exception based on message id
   * 
   * @param msgID message id
   * @param msgParams message parameters
   */
  public SpecialContentException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * Constructs exception based on message id and original throwable
   * 
   * @param msgID message id
   * @param throwable original throwable
   */
  public SpecialContentException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }

  /**
   * Constructs exception based on message id, parameters and original throwable
   * 
   * @param msgID message id
   * @param msgParams message parameters
   * @param throwable original throwable
   */
  public SpecialContentException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }

}
