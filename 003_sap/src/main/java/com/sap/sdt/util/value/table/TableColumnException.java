/*
 * Reports a problem with a table column, passing the column name as the only message parameter.
 */
package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueException;

public class TableColumnException extends ValueException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableColumnException.java#2 $";

	public TableColumnException(String columnName) {
		super("msg.value.0008",new String[] { columnName });
	}

	
}
