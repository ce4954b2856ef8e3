package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;

/**
 * DBExtExecIF - is intended to be used to execute an database statement using external tool
 */
public interface DBExtExecIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBExtExecIF.java#1 $";

	/**
	 * Action identifier for running the SQL command through the external tool.
	 */
	public static final String ACTION_EXEC_CMD     = "EXEC_CMD";

	/**
	 *	Executes specified SQL command executable
	 */
	public void execSQL() throws DiagException;
}
