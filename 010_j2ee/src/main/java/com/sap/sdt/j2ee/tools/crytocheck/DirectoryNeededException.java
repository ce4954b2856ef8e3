package com.sap.sdt.j2ee.tools.crytocheck;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when directory is needed instead of file.
 *
 */
public class DirectoryNeededException extends DiagException {

  /**
   * Constructor.
   * @param msgID The message id
   * @param msgParams The message parameters
   */
  public DirectoryNeededException(String msgID, String[] msgParams) {
    // The message ID and parameters are passed unchanged to DiagException.
    super(msgID, msgParams);
  }
}
