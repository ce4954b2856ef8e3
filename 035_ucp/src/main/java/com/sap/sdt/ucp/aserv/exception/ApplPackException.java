package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is root exception class for Application Package. <p>
 * package: ucp.aserv.data
 *
 */
public class ApplPackException extends DiagException implements MsgIdConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ApplPackException.java#1 $";

  /**
   * Constructor.
   */
  public ApplPackException(){
    // Sets no message ID. GenerationException relies on this and sets its message afterwards with
    // setDiagMessage.
    super();
  }

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id.
   *
   * @param pMsgId Message id
   * @param pMsgParam Parameter for message replacement
   */
  public ApplPackException(String pMsgId, String[] pMsgParam) {
    super(pMsgId, pMsgParam);
  }

  /**
   * Constuctor specifing a message id and a Throwable.
   *
   * @param pMsgId Message id
   * @param pThrowable Throwable
   */
  public ApplPackException(String pMsgId, Throwable pThrowable) {
    // Accepts any Throwable as the cause, not only a DiagException.
    super(pMsgId, pThrowable);
  }

  /**
   * Constuctor specifing a message id and a message parameter to be inserted into
   * the message template designated by specified message id and a Throwable
   *
   * @param pMsgId Message id
   * @param pMsgParam Parameter for message replacement
   * @param pThrowable Throwable
   */
  public ApplPackException(String pMsgId, String[] pMsgParam, Throwable pThrowable) {
    super(pMsgId, pMsgParam, pThrowable);
  }

}
