/*
 * Signals a failed read of the tool's patch level, as E019 with return code, message and system
 * id, or as E020 wrapping a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class ToolVersionException extends SpamException implements MsgIdConstants {

	  public ToolVersionException(int rc, String message, String sid)
	  {
	    super(MSPAMCONN_E019,new String[] {"" + rc,message,sid});
	  }

	 public ToolVersionException(DiagException e)
	  {
	    super(MSPAMCONN_E020);
	    addChild(e);
	  }

}
