/*
 * Package-private contract for holders of a table's column values, read and written either by
 * index or by column name, generically as Object or as String.
 */
package com.sap.sdt.util.value.table;

interface TableColumnsIF {

	public int getNumberColumns();

	/**
	 * Returns reference to the first column value.
	 */
	public Object[] getColumnValues();

	public Object get(int index);

	public void set(int index, Object column) throws IllegalArgumentException;

	public Object get(String columnName);

	public String getString(int index);

	public String getString(String columnName);

	public void set (int index, String columnName);

	public void set (String columName, String value);
	
}
// end interface TableColumns
