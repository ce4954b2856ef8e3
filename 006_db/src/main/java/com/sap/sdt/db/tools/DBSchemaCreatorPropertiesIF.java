package com.sap.sdt.db.tools;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * DBSchemaCreatorPropertiesIF - defines the set of properties necessary to execute database tool
 */
public interface DBSchemaCreatorPropertiesIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBSchemaCreatorPropertiesIF.java#1 $";

	/**
	 *	Obtains executable directory.
	 */
	public File getExeDir();

	/**
	 *	Obtains the name of the shadow schema.
	 */
	public String getShadowSchemaName();

	/**
	 *	Obtains the password of the shadow schema.
	 */
	public String getShadowSchemaPass();

	/**
	 *	Obtains the name of the user used for administration of the database system.
	 */
	public String getSystemUserName();

	/**
	 *	Obtains the password of the user used for administration of the database system.
	 */
	public String getSystemUserPass();

	/**
	 *	Obtains logger
	 */
	public LoggerIF getLogger();

	/**
	 *	Obtains log id which is the prefix of tool log name.
	 */
	public String getLogId();

	/**
	 *	Obtains the name of the real schema.
	 */
	public String getRealSchemaName();
}
