/*
 * Defines the variable name under which a query list is stored, the names of the list's columns,
 * the order that QueryList.save writes them in, and the number of key columns.
 */
package com.sap.sdt.tools.tables;

public interface QueryConstantsIF {
	/*____________________________________________________________________________*/

	static final String VAR_QUERY_LIST = "QUERY_LIST";

	static final String COLUMN_NUMBER = "Number";
	static final String COLUMN_STATEMENT = "Statement";
	static final String COLUMN_RESULT_FILE = "ResultFile";
	static final String COLUMN_VAR_NAME = "VarName";

	/**
	 * Number comes first; QueryList.save passes these columns with a key count of 1 when it
	 * creates the table.
	 */
	static final String[] QUERY_LIST_COLUMNS = {
		COLUMN_NUMBER
	, COLUMN_STATEMENT
	, COLUMN_RESULT_FILE
	, COLUMN_VAR_NAME
	};

	static final int QUERY_LIST_NUMBER_KEY_COLUMNS = 1;

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryConstantsIF.java#1 $";
}
