package com.sap.sdt.lup.spam.rfc;

import com.sap.sdt.lup.spam.conn.LogonFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * 
 * Is thrown if the connect to an ABAP system failed.
 */

public class RFCLogonFailedException extends LogonFailedException
  implements MsgIdConstants {

  public static final String RCSINFO =
   "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/rfc/RFCLogonFailedException.java#1 $";

  /**
   * Constructs an instance of RFCLogonFailedException.
   * @param lfe DiagException specifying the connection problem
   */
  public RFCLogonFailedException(DiagException lfe) {
    // Uses message key E001 with no arguments. The wrapped DiagException carries the details of
    // the failed logon.
    super("msg.spam.rfc.E001", new String[0], lfe);
  }
}
