package com.sap.sdt.j2ee.tools.jdbcdriver.check;

import com.sap.sdt.util.diag.DiagException;

/**
 * JDBCDriverVersionDetectionException<br>
 * 
 *
 */
public class JDBCDriverVersionDetectionException extends DiagException implements MsgIdConstants {
  private static final long serialVersionUID = 1L;

  /**
   * @param msgID
   * @param msgParams
   */
  public JDBCDriverVersionDetectionException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * @param msgID
   * @param throwable
   */
  public JDBCDriverVersionDetectionException(String msgID, Throwable throwable) {
    super(msgID, throwable);
  }
  
  /**
   * @param msgID
   * @param msgParams
   * @param throwable
   */
  public JDBCDriverVersionDetectionException(String msgID, String[] msgParams, Throwable throwable) {
    super(msgID, msgParams, throwable);
  }

  /**
   * @param msgID
   * @param msgParams
   * @param dex
   */
  public JDBCDriverVersionDetectionException(String msgID, String[] msgParams, DiagException dex) {
    // Java overload resolution picks this constructor over the Throwable one when the cause is a
    // DiagException, as in JDBCDriverChecker's first catch block.
    super(msgID, msgParams, dex);
  }
  
}
