package com.sap.sdt.dmt.db.adm;

import java.sql.Connection;

/**
 * This interface extends the DescriptorIF by an Open-SQL operation.
 * 
 */
public interface DBOpenSqlDescriptorIF extends DBDescriptorIF {

	/**
	 * Adds access to a connection of the Open SQL type alongside the base descriptor operations.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBOpenSqlDescriptorIF.java#1 $";

	/**
	 * Returns the database connection of the Open SQL type.
	 * 
	 */
	public Connection getOpenSQLConnection() throws DBConnectionException;
}
