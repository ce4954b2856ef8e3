/*
 * Signals a failed read of a queue or MT queue status, built from a return code with message and
 * system id, or by nesting a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class QueueStatusException extends SpamException implements MsgIdConstants{

	 public QueueStatusException(int rc, String message, String sid)
	  {
	    super(MSPAMCONN_E012,new String[] {"" + rc,message,sid});
	  }

	 public QueueStatusException(DiagException e)
	  {
	    super(MSPAMCONN_E013);
	    addChild(e);
	  }

}
