/*
 * Signals a failed upload, as a plain return-code error, as one naming the file and patch, or
 * around a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

public class UploadException extends SpamException implements MsgIdConstants {

	 public UploadException(int rc, String message, String sid)
	  {
	    super(MSPAMCONN_E001,new String[] {"" + rc,message,sid});
	  }

   public UploadException(String fileName, String patchName, int rc, String message, String sid)
	  {
	    // File and patch names follow the return code, message and system id, so they become the
	    // fourth and fifth message parameters; a return code of 8 is passed as the text "8".
	    super(MSPAMCONN_E002,new String[] {"" + rc,message,sid,fileName,patchName});
	  }

	  public UploadException(DiagException e)
	  {
	    super(MSPAMCONN_E003);
	    addChild(e);
	  }

}
