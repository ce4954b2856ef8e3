package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.util.diag.DiagException;

/**
 * Superclass for exceptions of the J2EE requests.
 * 
 * @see com.sap.sdt.util.diag.DiagException
 */
public abstract class J2eeReqException extends DiagException implements MsgIdConstants {

  /**
   * The constructors are package-private, so concrete subclasses must live in this package. The
   * class is abstract, so only subclasses are thrown.
   */
  J2eeReqException(){
    super ();
  }
  
  J2eeReqException (String msgID, String[] msgParams) {
    super (msgID, msgParams);
  }

  J2eeReqException (String msgID, Throwable throwable) {
    super (msgID, throwable);
  }

  J2eeReqException (String msgID, String[] msgParams, Throwable throwable) {
    super (msgID, msgParams, throwable);   
  }  

  J2eeReqException (String msgID, String[] msgParams, DiagException dex) {
    super (msgID, msgParams, dex);   
  }

  /**
   * Creates a new diagnosis exception.
   * @param msgID The text id of this exception. 
   * @param msgParams The parameters of this exception.
   * @param msgText The text to set as the error message. This is a default message that does'nt
   *          use any message properties.
   */
  J2eeReqException (String msgID, String[] msgParams, String msgText) {
    // The given text is used as the message without a lookup in the message properties.
    super (msgID, msgParams, msgText);
  }
   
}
