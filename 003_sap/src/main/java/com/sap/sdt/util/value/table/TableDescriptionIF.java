package com.sap.sdt.util.value.table;

/**
 * Provides information about columns and key columns of a table.
  */
public interface TableDescriptionIF {

	/**
	 * The tables implement this themselves: ObjectTable and StringTable pass this as the
	 * description to their keys and rows. Callers that resolve names must handle -1 from
	 * getColumnIndex, since the name-based setValue overloads pass it on unchanged as a column
	 * index. check(TableColumnsIF) is what the table add, change and lookup methods rely on to
	 * reject rows and keys shaped for another table.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableDescriptionIF.java#2 $";

	/**
	 * Find the column with a given name and return
	 * its index.
	 * @param columnName the name of the column
	 * @return the index of the column or <code>-1</code> if the column does not exist.
	 */
	public int getColumnIndex(String columnName);

	/**
	 * Returns the name of the specified column.
	 * @return the name of the column or <code>null</code> if no
	 *         such column exists.
	 */
	public String getColumnName(int columnIndex);

	/**
	 * Returns the names of all columns.
	 * @return the names of all columns
	 */
	public String[] getColumnNames();

	/**
	 * Returns the type of the specified column.
	 * @return the type of the column or <code>null</code> if no
	 *         such column exists.
	 */
	public Class getColumnType(int columnIndex);

	/**
	 * Returns the types of all columns.
	 * @return the types of all columns
	 */
	public Class[] getColumnTypes();

	/**
	 * Determines, in all given column names are part of the table.
	 */
	public boolean hasColumnName(String columnName);

	/**
	 * Returns the number of columns.
	 * @return number of columns
	 */
	public int getNumberColumns();

	/**
	 * Returns the number of columns which serve as primary key.
	 * @return number of key coumns
	 */
	public int getNumberKeyColumns();

	/**
	 * Check if this columns are conforming with the
	 * columns of the table.
	 * @throws IllegalArgumentException if the state is not yet set
	 *         or if the size or types do not match.
	 */
	public void check(TableColumnsIF columns);

	/**
	 * Check if the new value is ok to be
	 * added to this column.
	 */
	public void check(int columnIndex, Object value);
	
}
// end interface TableDescriptionIF
