package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.spam.util.SpamException;

/**
 * Exception for missing logon credentials.
 *
 */
public class NoLogonCredentialsException extends SpamException implements MsgIdConstants  {

  //
  // Constructors
  //

  /**
   * Constructor of a NoLogonCredentialsException.
   *
   * @param missingCred Type of the missing login credential
   */
  public NoLogonCredentialsException(String missingCred) {
    // The match is case-sensitive. "USER" gives E001, "PASSWORD" gives E002, and any other value
    // gives E003. A null argument throws NullPointerException.
    if ( missingCred.equals("USER")) {
      setDiagMessage(MSPAMHDL_E001);
    }
    else if ( missingCred.equals("PASSWORD")) {
      setDiagMessage(MSPAMHDL_E002);
    }
    else {
      setDiagMessage(MSPAMHDL_E003);
    }
  }
}
