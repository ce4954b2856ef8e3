/*
 * Signals a failed statistics read, as E033 with return code, message and system id, or as E034
 * nesting the DiagException that was raised.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Wraps a DiagException thrown while reading statistics
 */
public class StatisticsReportException extends SpamException implements MsgIdConstants
{

  public StatisticsReportException(int rc, String message, String sid)
  {
    super(MSPAMCONN_E033,new String[] {"" + rc,message,sid});
  }

  public StatisticsReportException(DiagException e)
  {
    super(MSPAMCONN_E034);
    addChild(e);
  }

}
