package com.sap.sdt.util.value.table;

import java.io.File;

/**
 * ObjectTableKey represents a key of an {@link ObjectTable}.
 */
public class ObjectTableKey extends AbstractTableColumns implements ObjectTableKeyIF {

	/**
	 * Construct a new, empty ObjectTableKey for the 
	 * specified table.
	 * @param table the table to which this key belongs.
	 */
	public ObjectTableKey(TableDescriptionIF table) {
		// A fresh key has getNumberKeyColumns cells, all null, to be filled later with set.
		super(table, new Object[table.getNumberKeyColumns()]);
	}

	/**
	 * Construct a new ObjectTableKey for the 
	 * specified table which contains the specified
	 *  key columns.
	 * @param table the table to which this key belongs.
	 * @param keyColumns the values of the key columns
	 */
	public ObjectTableKey(TableDescriptionIF table, Object[] keyColumns) {
		super(table, keyColumns);
	}

	/**
	 * Construct a new ObjectTableKey for the 
	 * specified table from the key columns of a row.
	 * @param table the table to which this key belongs.
	 * @param row a row of the table from which the key values are copied.
	 * @throws NullPointerException if <code>row</code> is <code>null</code>
	 */
	public ObjectTableKey(TableDescriptionIF table, ObjectTableRowIF row) {
		// getKeyColumns must be static because it runs before the super constructor call
		// completes.
		super(table, getKeyColumns(table, row));
	}


	/**
	 * Key columns are the leading columns of a row. With 3 columns and 2 key columns, the key
	 * holds row.get(0) and row.get(1). check(row) runs first, so a row from a differently shaped
	 * table fails before any value is copied.
	 */
	private static Object[] getKeyColumns(TableDescriptionIF table, ObjectTableRowIF row) {
		table.check(row);
		Object[] keyColumns = new Object[table.getNumberKeyColumns()];
		for (int i = 0; i < keyColumns.length; i++) {
			keyColumns[i] = row.get(i);
		}
		return keyColumns;
	}

	/**
	 * Compares this key with another key.
	 * @param key the key which is to be compared.
	 * @return -1, if this key is smaller than the parameter key,
	 *          0, if this key is equal to the parameter key and
	 *          1, if this key is larger than the parameter key.
	 */
	public int compareTo(ObjectTableKeyIF key) {
		// Both compareTo overloads reach the same superclass comparison, so the result does not
		// depend on which one the static type selects.
		return super.compareTo(key);
	}

	/**
	 * Returns the type of the object table key
	 * @return the type of the object table key
	 */
	protected String getType() {
		return "ObjectTableKey";
	}

	/**
	 * @see com.sap.sdt.util.value.table.TableKeyIF#compareTo(com.sap.sdt.util.value.table.TableKeyIF)
	 */
	public int compareTo(TableKeyIF key) {
		return super.compareTo(key);
	}

	/**
	 * Returns the value of the specified column as a Boolean object.
	 *@param   columnIndex   the index of the column
	 *@return the object value or <code>null</code> if its value is null
	 */
	public final Boolean getBoolean(int columnIndex) {
		// The stored value is cast to Boolean. A null cell returns null, and a cell of another
		// class throws ClassCastException.
		return (Boolean) super.get(columnIndex);
	}

	/**
	 * Returns the value of the specified column as a Boolean object.
	 *@param   columnName   the name of the column
	 *@return the object value or <code>null</code> if its value is null
	 */
	public final Boolean getBoolean(String columnName) {
		return (Boolean) super.get(columnName);
	}

	/**
	 * Returns the value of the specified column as a Long object.
	 *@param   columnIndex   the index of the column
	 *@return the object value or <code>null</code> if its value is null
	 */
	public final Long getLong(int columnIndex) {
		return (Long) super.get(columnIndex);
	}

	/**
	 * Returns the value of the specified column as a Long object.
	 *@param   columnName   the name of the column
	 *@return the object value or <code>null</code> if its value is null
	 */
	public final Long getLong(String columnName) {
		return (Long) super.get(columnName);
	}

	/**
	 * Returns the value of the specified column as a File object.
	 *@param   columnIndex   the index of the column
	 *@return the object value or <code>null</code> if its value is null
	 */
	public final File getFile(int columnIndex) {
		return (File) super.get(columnIndex);
	}

	/**
	 * Returns the value of the specified column as a File object.
	 *@param   columnName   the name of the column
	 *@return the object value or <code>null</code> if its value is null
	 */
	public final File getFile(String columnName) {
		return (File) super.get(columnName);
	}

	/**
	 * Sets the value of the column specified by columnIndex
	 * to the specified value.
	 * @param columnIndex the index of the column (starting from 0)
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if (value != null) and 
	 *            value.getClass() is not the same class as the
	 *            corresponding column in the table.
	 * @throws IndexOutOfBoundsException if the columnIndex is out of range
	 *         (columnIndex < 0 || columnIndex >= number of columns).
	 */
	public final void set(int columnIndex, Boolean value) {
		// The typed set overloads only narrow the accepted type at compile time. Checking the
		// value against the column type is left to the superclass, as documented above.
		super.set(columnIndex, value);
	}

	/**
	 * Sets the value of the specified column
	 * to the specified value.
	 * @param columnName the name of the column
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if (value != null) and 
	 *            value.getClass() is not the same class as the
	 *            corresponding column in the table.
	 * @throws NoSuchElementException if the columnName does
	 *         not exist in the table.
	 */
	public final void set(String columnName, Boolean value) {
		super.set(columnName, value);
	}

	/**
	 * Sets the value of the column specified by columnIndex
	 * to the specified value.
	 * @param columnIndex the index of the column (starting from 0)
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if (value != null) and 
	 *            value.getClass() is not the same class as the
	 *            corresponding column in the table.
	 * @throws IndexOutOfBoundsException if the columnIndex is out of range
	 *         (columnIndex < 0 || columnIndex >= number of columns).
	 */
	public final void set(int columnIndex, Long value) {
		super.set(columnIndex, value);
	}

	/**
	 * Sets the value of the specified column
	 * to the specified value.
	 * @param columnName the name of the column
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if (value != null) and 
	 *            value.getClass() is not the same class as the
	 *            corresponding column in the table.
	 * @throws NoSuchElementException if the columnName does
	 *         not exist in the table.
	 */
	public final void set(String columnName, Long value) {
		super.set(columnName, value);
	}

	/**
	 * Sets the value of the column specified by columnIndex
	 * to the specified value.
	 * @param columnIndex the index of the column (starting from 0)
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if (value != null) and 
	 *            value.getClass() is not the same class as the
	 *            corresponding column in the table.
	 * @throws IndexOutOfBoundsException if the columnIndex is out of range
	 *         (columnIndex < 0 || columnIndex >= number of columns).
	 */
	public final void set(int columnIndex, File value) {
		super.set(columnIndex, value);
	}

	/**
	 * Sets the value of the specified column
	 * to the specified value.
	 * @param columnName the name of the column
	 * @param value the value to which the column is set.
	 * @throws IllegalArgumentException if (value != null) and 
	 *            value.getClass() is not the same class as the
	 *            corresponding column in the table.
	 * @throws NoSuchElementException if the columnName does
	 *         not exist in the table.
	 */
	public final void set(String columnName, File value) {
		super.set(columnName, value);
	}
}
// class ObjectTableKey
