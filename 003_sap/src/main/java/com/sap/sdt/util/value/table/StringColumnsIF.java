package com.sap.sdt.util.value.table;

/**
 * Provides a set of convenience methods to operate with table columns pointing to strings.
 *  */
public interface StringColumnsIF {

	/**
	 * @return reference to the first column values.
	 */
	public String[] getStringColumnValues();

	/**
	 * Returns the value of the specified column, 
	 * if it is of the String class.
	 * @param columnIndex the index of the column
	 * @throws IllegalStateException if this column is not a String.
	 * @throws IndexOutOfBoundsException if the columnIndex is out of range
	 *         (columnIndex < 0 || columnIndex >= number of columns).
	 * @return the value (may be null)
	 */
	public String getString(int columnIndex);

	/**
	 * Returns the value of the specified column, 
	 * if it is of the String class.
	 * @param columnName the name of the column
	 * @throws IllegalStateException if this column is not a String.
	 * @throws NoSuchElementException if the columnName does
	 *         not exist in the table.
	 * @return the value (may be null)
	 */
	public String getString(String columnName);

	/**
	 * Sets the value of the column specified by columnIndex
	 * to the specified String value.
	 * @param columnIndex the index of the column (starting from 0)
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if this column is not a String.
	 * @throws IndexOutOfBoundsException if the columnIndex is out of range
	 *         (columnIndex < 0 || columnIndex >= number of columns).
	 */
	public void set(int columnIndex, String value);

	/**
	 * Sets the value of the specified column
	 * to the specified String value.
	 * @param columnName the name of the column
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if this column is not a String.
	 * @throws NoSuchElementException if the columnName does
	 *         not exist in the table.
	 */
	public void set(String columnName, String value);

}
// end interface StringColumnsIF
