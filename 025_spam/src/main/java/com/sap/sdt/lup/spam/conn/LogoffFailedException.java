/*
 * Signals a failed logoff; unlike the queue exceptions it extends DiagException directly and
 * passes the message id, its parameters and the cause straight through.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.util.diag.DiagException;

public class LogoffFailedException extends DiagException implements MsgIdConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/conn/LogoffFailedException.java#1 $";

  public LogoffFailedException(String msgID, String[] msgParams, DiagException ex)
  {
    super(msgID, msgParams, ex);
  }

}
