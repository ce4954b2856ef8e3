package com.sap.sdt.server.core.security;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception shall be thrown if the password is in an old format.
 *
 */
public class PasswordInOldFormatException extends DiagException {

  /*
   * Constants ************************************************************************************
   */
  private static final long serialVersionUID = 7937512781715476116L;
}
