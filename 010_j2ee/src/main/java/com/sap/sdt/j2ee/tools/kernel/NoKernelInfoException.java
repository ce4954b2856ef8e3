package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/** 
 * This exception is extending KernelRetrieverException for tool.kernel.detect component
 */

public class NoKernelInfoException extends KernelRetrieverException {
	/**
	 * RCSINFO is a public revision string only; no code in this class reads it.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/NoKernelInfoException.java#1 $";


	/**
	 * @see com.sap.sdt.util.diag.DiagException#DiagException()
	 */
	public NoKernelInfoException() {
		super();
	}

	/**
	 * @param msgID
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String)
	 */
	public NoKernelInfoException(String msgID) {
		super(msgID);
	}

	/**
	 * @param msgID
	 * @param value1
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String)
	 */
	public NoKernelInfoException(String msgID, String value1) {
		super(msgID, value1);
	}

	/**
	 * @param msgID
	 * @param value1
	 * @param value2
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String, java.lang.String)
	 */
	public NoKernelInfoException(String msgID, String value1, String value2) {
		super(msgID, value1, value2);
	}

	/**
	 * @param msgID
	 * @param attributes
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[])
	 */
	public NoKernelInfoException(String msgID, String[] attributes) {
		super(msgID, attributes);
	}

	/**
	 * @param msgID
	 * @param e
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.Throwable)
	 */
	public NoKernelInfoException(String msgID, Throwable e) {
		super(msgID, e);
	}

	/**
	 * @param msgID
	 * @param e
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, com.sap.sdt.util.diag.DiagException)
	 */
	public NoKernelInfoException(String msgID, DiagException e) {
		// Java picks this overload over the Throwable one when the cause's static type is
		// DiagException. Both pass the cause to the matching superclass constructor unchanged.
		super(msgID, e);
	}

	/**
	 * @param msgID
	 * @param attributes
	 * @param cause
	 * @see com.sap.sdt.util.diag.DiagException#DiagException(java.lang.String, java.lang.String[], java.lang.Throwable)
	 */
	public NoKernelInfoException(String msgID, String[] attributes, Throwable cause) {
		super(msgID, attributes, cause);
	}

}
