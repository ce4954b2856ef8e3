/*
 * Diagnostic exception raised for dialog failures; each constructor passes its message ID,
 * parameters and cause on to DiagException.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.util.diag.DiagException;

public class PPMSDialogException extends DiagException {	

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[])
	 */
	public PPMSDialogException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.Throwable)
	 */
	public PPMSDialogException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[], java.lang.Throwable)
	 */
	public PPMSDialogException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[], com.sap.sdt.util.diag.DiagException)
	 */
	public PPMSDialogException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}	
	
	/**
	 * When the second argument has the static type DiagException, Java picks this overload over
	 * the Throwable one, so the string is taken as a dialog name for message 011, not as a message
	 * ID.
	 */
	public PPMSDialogException(String dialogName, DiagException dex) {
		super("msg.j2ee.tools.ppmsdetector.011", new String[] {dialogName}, dex);
	}
	
}
