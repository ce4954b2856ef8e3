/*
 * Signals a failed queue definition: one constructor formats return code, message and system id
 * into message E007, and the other nests a DiagException under E008.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class DefineQueueException extends SpamException implements MsgIdConstants
{

  public DefineQueueException(int rc, String message,String sid)
  {
    super(MSPAMCONN_E007,new String[] {"" + rc,message,sid});
  }

  public DefineQueueException(DiagException e)
  {
    super(MSPAMCONN_E008);
    addChild(e);
  }

}
