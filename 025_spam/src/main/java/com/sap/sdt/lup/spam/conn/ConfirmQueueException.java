/*
 * Signals a failed queue confirmation, built either from a return code, message and system id, or
 * around a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class ConfirmQueueException extends SpamException implements MsgIdConstants
{

  public ConfirmQueueException(int rc, String message, String sid)
  {
    super(MSPAMCONN_E015,new String[] {"" + rc,message,sid});
  }

  public ConfirmQueueException(DiagException e)
  {
    super(MSPAMCONN_E016);
    addChild(e);
  }

}
