/*
 * Reports a value that does not fit a column, giving three message parameters: the column name,
 * the column's class name and the value's class name.
 */
package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueException;

public class TableColumnValueException extends ValueException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableColumnValueException.java#2 $";

	public TableColumnValueException(String columnName, Class columnType, Class valueType) {
		String[] msgParams = new String[3];
		msgParams[0]= columnName;
		msgParams[1]= columnType.getName();
		msgParams[2] = valueType.getName();
		setDiagMessage("msg.value.0010",msgParams);
	}

	
}
