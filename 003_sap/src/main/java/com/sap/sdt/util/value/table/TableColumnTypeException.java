/*
 * Reports a column type problem, giving the diagnostic message two parameters: the column name and
 * the class name of the type.
 */
package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueException;

public class TableColumnTypeException extends ValueException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableColumnTypeException.java#2 $";

	public TableColumnTypeException(String columnName, Class columnType) {
		String[] msgParams = new String[2];
		msgParams[0]= columnName;
		msgParams[1] = columnType.getName();
		setDiagMessage("msg.value.0011",msgParams);
	}


}
