/*
 * Defines a DiagException subtype for JDBC driver problems. Every constructor passes its message
 * ID, parameters, cause, text or XML element unchanged to the matching DiagException constructor
 * and adds no state.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

public class JdbcDriverException extends DiagException {

	/**
	 * Fixed serial version ID, so serialized instances stay readable while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public JdbcDriverException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	public JdbcDriverException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	public JdbcDriverException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	public JdbcDriverException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}

	public JdbcDriverException(String msgID, String[] msgParams, String msgText) {
		super(msgID, msgParams, msgText);
	}

	public JdbcDriverException(XMLElementIF elem) {
		super(elem);
	}

}
