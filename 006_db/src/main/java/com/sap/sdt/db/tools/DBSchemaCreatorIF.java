package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;

/**
 * DBSchemaCreatorIF - is intended to be used to create database schemas
 */
public interface DBSchemaCreatorIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBSchemaCreatorIF.java#1 $";

	/**
	 * Only the schema actions have matching methods in this interface. The tablespace actions do
	 * not.
	 */
	public static final String ACTION_CREATE_SCHEMA     = "CREATE_SCHEMA";
	public static final String ACTION_DROP_SCHEMA       = "DROP_SCHEMA";
	public static final String ACTION_CREATE_TABLESPACE     = "CREATE_TABLESPACE";
	public static final String ACTION_DROP_TABLESPACE       = "DROP_TABLESPACE";

	/**
	 *	Creates the main schema of the database instance being processed.
	 */
	public void createSchema() throws DiagException;

	/**
	 *	Drops (destroys) the main schema of the database instance being processed.
	 */
	public void dropSchema() throws DiagException;
}
