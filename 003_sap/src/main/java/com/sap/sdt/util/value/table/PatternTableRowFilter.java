/*
 * Keeps a table row only when the text in one named column contains the configured value as a
 * substring.
 */
package com.sap.sdt.util.value.table;

import com.sap.sdt.util.diag.SDT;

public class PatternTableRowFilter implements TableRowFilterIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/value/table/PatternTableRowFilter.java#1 $";

	private String columnName;
	private Object value;
	
	public PatternTableRowFilter(String columnName, Object value) {
		// Both the column name and the value must be non-null when the filter is built.
		SDT.check(columnName != null && value != null, "columnName != null && value != null");
		this.columnName = columnName;
		this.value = value;
	}
	
	public boolean accept(TableDescriptionIF desc, TableRowIF row) {
		SDT.check(row != null, "row != null");
		// Both the cell and the stored value are cast to String; for example, cell "abcd" with
		// value "bc" gives index 1, so the row is accepted.
		if(((String) row.get(columnName)).indexOf((String) value) != -1)
			return true;
		return false;
	}

}
