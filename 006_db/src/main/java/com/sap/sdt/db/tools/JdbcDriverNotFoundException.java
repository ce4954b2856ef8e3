/*
 * Narrows JdbcDriverException to a driver file that cannot be found. The File constructor builds
 * its own message from the path, and every other constructor passes its arguments up unchanged.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Implementing MsgIdConstants lets the constructors below use DBT0026 without qualifying it.
 */
public class JdbcDriverNotFoundException extends JdbcDriverException implements MsgIdConstants{

	private static final long serialVersionUID = 1L;
	
	/**
	 * @param jdbcDriver the JDBC driver file that was not found
	 */
	public JdbcDriverNotFoundException(File jdbcDriver) {
		// Uses DBT0026 with the file's absolute path as the only parameter. A null file throws
		// NullPointerException here, before any super constructor runs.
		this(DBT0026, new String[]{jdbcDriver.getAbsolutePath()});
	}
	
	public JdbcDriverNotFoundException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	public JdbcDriverNotFoundException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	public JdbcDriverNotFoundException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	public JdbcDriverNotFoundException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}

	public JdbcDriverNotFoundException(String msgID, String[] msgParams, String msgText) {
		super(msgID, msgParams, msgText);
	}

	public JdbcDriverNotFoundException(XMLElementIF elem) {
		super(elem);
	}

}
