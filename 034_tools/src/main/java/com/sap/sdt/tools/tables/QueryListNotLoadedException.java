/*
 * Signals use of a query list before it was loaded; the message carries the config file's absolute
 * path and the list variable name.
 */
package com.sap.sdt.tools.tables;

import java.io.File;

public class QueryListNotLoadedException extends QueryException {
	/*____________________________________________________________________________*/

	public QueryListNotLoadedException(File configFile, String queryListVarName) {
		// configFile must not be null, because its absolute path is read right away.
		super("msg.tools.tables.0011", new String[] { configFile.getAbsolutePath(), queryListVarName });
	}

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryListNotLoadedException.java#1 $";
}
