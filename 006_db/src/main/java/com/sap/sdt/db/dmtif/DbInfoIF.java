/*
 * Describes a database by product name and version and by its DBCode, and can also return its data
 * as a string array.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.comp.DBCode;

public interface DbInfoIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DbInfoIF.java#1 $";

	public abstract String getDatabaseProductVersion();

	public abstract String getDatabaseProductName();

	public String[] toStringArr();

	public abstract DBCode getDBCode();
	
}
