/*
 * Signals a failed import or maintenance scheduling, as E017 with return code, message and system
 * id, or as E018 wrapping a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class ScheduleImportException extends SpamException implements MsgIdConstants{

	 public ScheduleImportException(int rc, String message, String sid)
	  {
	    super(MSPAMCONN_E017,new String[] {"" + rc,message,sid});
	  }

	 public ScheduleImportException(DiagException e)
	  {
	    super(MSPAMCONN_E018);
	    addChild(e);
	  }

}
