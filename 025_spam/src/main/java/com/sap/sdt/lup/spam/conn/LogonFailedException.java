/*
 * Signals a failed logon; it extends DiagException directly, so callers supply their own message
 * id, its parameters and the causing exception.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.util.diag.DiagException;

public class LogonFailedException extends DiagException implements MsgIdConstants
{

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/conn/LogonFailedException.java#1 $";

  /* (non-Javadoc)
   * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[], com.sap.sdt.util.diag.DiagException)
   */
  public LogonFailedException(String msgID, String[] msgParams, DiagException ex)
  {
    // All three arguments go unchanged to DiagException, and the class adds no message of its own.
    super(msgID, msgParams, ex);
  }

}
