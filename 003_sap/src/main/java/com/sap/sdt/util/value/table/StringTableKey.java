/*
 * Holds the key values of a string table, one String per key column. The row-based constructor
 * copies the first getNumberKeyColumns values of the row, and getStringColumnValues casts the
 * stored array back to String[], which matches since each constructor passes a String[].
 */
package com.sap.sdt.util.value.table;

public class StringTableKey extends AbstractTableColumns implements StringTableKeyIF {

	public StringTableKey(TableDescriptionIF table) {
		super(table, new String[table.getNumberKeyColumns()]);
	}

	public StringTableKey(TableDescriptionIF table, String[] keyColumns) {
		super(table, keyColumns);
	}

	public StringTableKey(TableDescriptionIF table, StringTableRowIF row) {
		super(table, getKeyColumns(table,row));
	}

	private static String[] getKeyColumns(TableDescriptionIF table, StringTableRowIF row) {
		String[] keyColumns = new String[table.getNumberKeyColumns()];
		for (int i = 0; i < keyColumns.length; i++) {
			keyColumns[i] = row.getString(i);
		}		
		return keyColumns;
	}

	public int compareTo(TableKeyIF key) {
		return super.compareTo(key);
	}

	public String[] getStringColumnValues() {
		return (String[]) super.getColumnValues();
	}

	protected String getType() {
		return "StringTableKey";
	}

}
// end class StringTableKey
