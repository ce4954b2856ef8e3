package com.sap.sdt.jspm.service;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Diagnostic exception for the JSPM service. Every constructor passes its arguments unchanged to
 * the matching DiagException constructor.
 */
public class JspmServiceException extends DiagException {

  /**
   * 
   * @see com.sap.sdt.util.diag.DiagException#DiagException()
   */
  public JspmServiceException() {
    super();
  }

  /**
   * 
   * @param msgID
   * @param msgParams
   * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[])
   */
  public JspmServiceException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * 
   * @param msgID
   * @param throwable
   * @see com.sap.sdt.util.diag.DiagException#DiagException(String, Throwable)
   */
  public JspmServiceException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }

  /**
   * 
   * @param msgID
   * @param msgParams
   * @param throwable
   * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[], Throwable)
   */
  public JspmServiceException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }

  /**
   * 
   * @param msgID
   * @param msgParams
   * @param dex
   * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[], DiagException)
   */
  public JspmServiceException(String msgID, String[] msgParams, DiagException dex) {
    super(msgID, msgParams, dex);
  }

  /**
   * 
   * @param msgID
   * @param msgParams
   * @param msgText
   * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[], String)
   */
  public JspmServiceException(String msgID, String[] msgParams, String msgText) {
    super(msgID, msgParams, msgText);
  }

  /**
   * @param elem
   * @see com.sap.sdt.util.diag.DiagException#DiagException(XMLElementIF)
   */
  public JspmServiceException(XMLElementIF elem) {
    // Builds the exception from an XML element through the matching DiagException constructor.
    super(elem);
  }

}
