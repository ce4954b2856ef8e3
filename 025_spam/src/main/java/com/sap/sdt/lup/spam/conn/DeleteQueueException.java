/*
 * Signals a failed queue deletion or deletability check, built from a return code with message and
 * system id, or by nesting a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class DeleteQueueException extends SpamException implements MsgIdConstants
{

  public DeleteQueueException(int rc, String message, String sid)
  {
    super(MSPAMCONN_E023,new String[] {"" + rc,message,sid});
  }

  public DeleteQueueException(DiagException e)
  {
    super(MSPAMCONN_E024);
    addChild(e);
  }

}
