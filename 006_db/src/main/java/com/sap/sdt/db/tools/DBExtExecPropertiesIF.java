package com.sap.sdt.db.tools;

import com.sap.sdt.trace.LoggerIF;

/**
 * DBExtExecPropertiesIF - defines the set of properties necessary to execute database statement using external tool
 */
public interface DBExtExecPropertiesIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBExtExecPropertiesIF.java#1 $";

	/**
	 *	Obtains SID of the database engine instance being processed.
	 */
	public String getDBInstance();

	/**
	 *	Obtains SQL command used for configuration.
	 */
	public String getSQLCommand();

	/**
	 *	Obtains logger
	 */
	public LoggerIF getLogger();

	/**
	 *	Obtains log id which is the prefix of specified SQL command log name.
	 */
	public String getLogId();
}
