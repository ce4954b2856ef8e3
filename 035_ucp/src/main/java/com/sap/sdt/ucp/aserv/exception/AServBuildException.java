package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is root exception class for Builder, which is super class
 * of ReqDescBuilder, ExecutorBuilder and MapperBuilder. <p>
 * package: ucp.aserv.build
 *
 */
public class AServBuildException extends DiagException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/AServBuildException.java#1 $";

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id.
   *
   * @param pMsgId Message id
   * @param pMsgParam Parameter for message replacement
   */
  public AServBuildException(String pMsgId, String pMsgParam) {
    // Wraps the single parameter in a one-element array. A null parameter gives an array holding
    // null, not a null array.
    super(pMsgId, new String[] {pMsgParam});
  }

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id.
   *
   * @param pMsgId   Message id
   * @param pMsgParams Parameters for message replacement
   */
  public AServBuildException(String pMsgId, String[] pMsgParams) {
    // The parameter array is handed to the superclass as given.
    super(pMsgId, pMsgParams);
  }

  /**
   * Constuctor specifing a message id to be taken to extract the message text.
   *
   * @param pMsgId   Message id
   */
  public AServBuildException(String pMsgId) {
    // The cast picks the String[] superclass constructor. A bare null would match the Throwable
    // overload too, and the call would not compile.
    super(pMsgId, (String [])null);
  }

}
