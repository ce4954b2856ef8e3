package com.sap.sdt.util.sapcar.api;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base exception for all SAPCAR API exceptions.
 * 
 */
public class SapCarException extends DiagException {

  /**
   * Keeps serialized instances readable; change it only when the serialized form changes.
   */
  private static final long serialVersionUID = -2992058218622349418L;

  /**
   * Re-throw exception as SapCarException.
   * 
   * @param msgId
   * @param throwable
   */
  protected SapCarException(String msgId, Throwable throwable) {
    // Wraps a cause without message parameters.
    super(msgId, throwable);
  }

  /**
   * Thrown by SapCarExecutor over API
   * 
   * @param msgId
   * @param msgParams
   */
  protected SapCarException(String msgId, String[] msgParams) {
    super(msgId, msgParams);
  }

  /**
   * Thrown by SapCarExecutor over API
   * 
   * @param msgId
   * @param msgParams
   * @param throwable
   */
  protected SapCarException(String msgId, String[] msgParams, Throwable throwable) {
    super(msgId, msgParams, throwable);
  }
}
