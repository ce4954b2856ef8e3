/*
 * Signals a failed phase skip, carrying a return code, message and phase, or wrapping a
 * DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when skipping a phase fails
 */
public class SkipPhaseException extends SpamException implements MsgIdConstants{

	 public SkipPhaseException(int rc, String message, String phase, String sid)
	  {
	    // The parameter order differs from the constructor's: the phase comes last, after the
	    // system id.
	    super(MSPAMCONN_E028,new String[] {"" + rc,message,sid,phase});
	  }

	 public SkipPhaseException(DiagException e)
	  {
	    super(MSPAMCONN_E029);
	    addChild(e);
	  }

}
