package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.DiagException;

/**
 * If could not parse configuration file with hot fixes (such file had not been created, or
 * parsing fails)
 * 
 */
public class InvalidComponentConfigurationException extends DiagException {

  private static final long serialVersionUID = 1L;

  public InvalidComponentConfigurationException() {}

  /**
   * Keeps the underlying failure as cause. The factory uses it with MSG_017 when the configuration
   * cannot be loaded.
   */
  public InvalidComponentConfigurationException(String msgID, String[] msgParams, DiagException dex) {
    super(msgID, msgParams, dex);
  }

  public InvalidComponentConfigurationException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

}
