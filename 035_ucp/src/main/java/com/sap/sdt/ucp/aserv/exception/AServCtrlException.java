package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is root exception class used by AservController.
 *
 */
public class AServCtrlException extends DiagException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/AServCtrlException.java#1 $";

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id.
   *
   * @param pMsgId   Message id
   * @param pMsgParam Parameter for message replacement
   */
  public AServCtrlException(String pMsgId, String pMsgParam) {
    // Wraps the single parameter in a one-element array. A null parameter stays a null element.
    super(pMsgId, new String[] {pMsgParam});
  }

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id.
   *
   * @param pMsgId   Message id
   * @param pMsgParams Parameters for message replacement
   */
  public AServCtrlException(String pMsgId, String[] pMsgParams) {
    super(pMsgId, pMsgParams);
  }

  /**
   * Constuctor specifing a message id to be taken to extract the message text.
   *
   * @param pMsgId   Message id
   */
  public AServCtrlException(String pMsgId) {
    // The cast picks the String[] superclass constructor. A bare null would match more than one
    // overload.
    super(pMsgId, (String [])null);
  }

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id and a DiagException
   * instance wrapped by this exception.
   *
   * @param pMsgId   Message id
   * @param pMsgParams Parameters for message replacement
   * @param pDiagException DiagException instance wrapped by this exception
   */
  public AServCtrlException(
      String pMsgId, String[] pMsgParams, DiagException pDiagException) {
    // The wrapped DiagException goes to the superclass constructor here instead of being added
    // with addChild.
    super(pMsgId, pMsgParams,pDiagException);
  }

}
