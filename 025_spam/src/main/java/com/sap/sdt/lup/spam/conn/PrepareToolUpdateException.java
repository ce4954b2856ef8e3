/*
 * Signals a failed tool update preparation, either as message E021 with return code, message and
 * system id, or as E022 holding the DiagException that caused it.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when preparing a tool update fails
 */
public class PrepareToolUpdateException extends SpamException implements MsgIdConstants{

	 public PrepareToolUpdateException(int rc, String message, String sid)
	  {
	    super(MSPAMCONN_E021,new String[] {"" + rc,message,sid});
	  }

	 public PrepareToolUpdateException(DiagException e)
	  {
	    super(MSPAMCONN_E022);
	    addChild(e);
	  }

}
