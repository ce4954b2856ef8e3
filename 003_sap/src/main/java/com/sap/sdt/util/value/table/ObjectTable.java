package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.Iterator;

/**
 * Object table representation
 */

public class ObjectTable extends AbstractTable {

	/**
	 * Creates a new table with the specified column names, column types, and key size.
	 * @param columnNames the column names
	 * @param columnTypes the column types
	 * @param numberKeyColumns the number of key columns
	 * @throws NullPointerException if <code>columnNames</code> is <code>null</code>.
	 * @throws NullPointerException if <code>columnTypes</code> is <code>null</code>.
	 * @throws IllegalArgumentException if <code>columnNames</code> IS an empty array.
	 * @throws IllegalArgumentException if the array <code>columnTypes</code> is no of of the correct length 
	 * (equal to the length of array <code>columnNames</code>).
	 * @throws IllegalArgumentException if a column name is <code>null</code>.
	 * @throws IllegalArgumentException if the same column name appears twice.
	 * @throws IllegalArgumentException if <code>numberKeyColumns</code> 
	 * is negative or larger than the number of columns.
	 */
	public ObjectTable(String[] columnNames, Class[] columnTypes, int numberKeyColumns) {
		// Column checks are done in the superclass. The types given here are what check(row) later
		// compares each row against.
		super(columnNames, columnTypes, numberKeyColumns);
	}

	/**
	 * Deserialize a new table instance from a XML element.
	 * @param elem the XML element from which this table is constructed
	 * @throws NullPointerException if <code>elem</code> is <code>null</code>
	 * @throws ValueDeserializeException if the XMLElement does not contain valid table classes.
	 */
	public ObjectTable(XMLElementIF elem) throws ValueDeserializeException {
		super(elem);
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#contains(TableKeyIF)
	 */
	public final boolean contains(ObjectTableKeyIF key) {
		return super.contains(key);
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#contains(TableRowIF)
	 */
	public final boolean contains(ObjectTableRowIF row) {
		return super.contains(row);
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#add(TableRowIF)
	 */
	public final boolean add(ObjectTableRowIF row) {
		// check runs before insertion, so a row shaped for a different table fails with
		// IllegalArgumentException, as TableDescriptionIF.check documents, and this table is left
		// as it was.
		check(row);
		return super.add(row);
	}

	/**
	 * Add a new row to this table.
	 * @param columnValues the values of the new row to be added. 
	 * @return <code>true</code>, if the row was added and
	 *         <code>false</code> if a row with the same
	 *         key already exists in the table and was replaced.
	 */
	public final boolean add(Object[] columnValues) {
		// The new row is bound to this table, so its width and column types come from this table's
		// description.
		return super.add(new ObjectTableRow(this,columnValues));
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#change(TableRowIF)
	 */
	public final boolean change(ObjectTableRowIF row) {
		// As in add, the row is checked against this table's layout before the stored row is
		// touched.
		check(row);
		return super.change(row);
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#getRow(TableKeyIF)
	 */
	public TableRowIF getRow(TableKeyIF key) throws NoSuchRowException {
		// A null entry means no row is stored under this key.
		Object entry = table.get(key);
		if (entry == null) {
			throw new NoSuchRowException(key);
		}
		// Returns a copy, never the stored row, so editing the result does not alter the table
		// until it is passed to change. The cast requires every stored entry to be an
		// ObjectTableRow.
		ObjectTableRow row = new ObjectTableRow((ObjectTableRow) entry);
		return row;
	}

	/**
	 * Creates a new, empty and initialized key.
	 * @return a new, empty and initialized key
	 */
	public ObjectTableKeyIF getObjectKey() {
		return new ObjectTableKey(this);
	}

	/**
	 * Creates a new key with the specified values.
	 * @return a new, initialized key with the specified values
	 */
	public ObjectTableKeyIF getObjectKey(Object[] columnValues) {
		return new ObjectTableKey(this,columnValues);
	}

	/**
	 * Retrieve row with specified key from table.
	 * @param key the key of the row
	 * @return the row with the specified key
	 * @throws NoSuchRowException if no row with the specified
	 *         key is available in this table.
	 */
	public ObjectTableRowIF getObjectRow(ObjectTableKeyIF key)
		throws NoSuchRowException {
		// A key built for a differently shaped table is rejected here, before any lookup.
		check(key);
		// This cast holds because getRow always returns an ObjectTableRow.
		return (ObjectTableRowIF) getRow(key);
	}

	/**
	 * Creates a row for this table all column values are
	 * <code>null</code>.
	 * @return a new empty row for this table
	 */
	public ObjectTableRowIF getObjectRow() {
		return new ObjectTableRow(this);
	}

	/**
	 * Creates a row for this table and initializes it with 
	 * the specified column values.
	 * @param columnValues the values of the columns of the table row.
	 * @return a new row for this table with initialized column values
	 */
	public ObjectTableRowIF getObjectRow(Object[] columnValues) {
		return new ObjectTableRow(this,columnValues);
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#remove(TableRowIF)
	 */
	public final boolean remove(ObjectTableRowIF row) {
		return super.remove(row);
	}

	/**
	 * @see com.sap.sdt.util.value.table.AbstractTable#remove(TableKeyIF)
	 */
	public final boolean remove(ObjectTableKeyIF key) {
		// The key is checked before removal, just as in getObjectRow.
		check(key);
		return super.remove(key); 
	}

	/**
	 * Returns the object at the specified column and row in the table as a String object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnName   the name of the column
	 *@return the string value or null if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public String getStringValue(ObjectTableKeyIF key, String columnName) throws NoSuchRowException {
		// Each typed getter fetches a fresh row copy, so reading several cells of one row costs
		// one lookup and one copy per call.
		return getObjectRow(key).getString(columnName);
	}

	/**
	 * Returns the object at the specified column and row in the table as a String object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnIndex   the index of the column
	 *@return the string value or null if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public String getStringValue(ObjectTableKeyIF key, int columnIndex) throws NoSuchRowException {
		return getObjectRow(key).getString(columnIndex);
	}

	/**
	 * Returns the object at the specified column and row in the table as a Boolean object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnName   the name of the column
	 *@return the boolean value or <code>null</code> if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public Boolean getBooleanValue(ObjectTableKeyIF key, String columnName) throws NoSuchRowException {
		return getObjectRow(key).getBoolean(columnName);
	}

	/**
	 * Returns the object at the specified column and row in the table as a Boolean object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnIndex   the index of the column
	 *@return the boolean value or <code>null</code> if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public Boolean getBooleanValue(ObjectTableKeyIF key, int columnIndex) throws NoSuchRowException {
		return getObjectRow(key).getBoolean(columnIndex);
	}

	/**
	 * Returns the object at the specified column and row in the table as a Long object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnName   the name of the column
	 *@return the long value or <code>null</code> if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public Long getLongValue(ObjectTableKeyIF key, String columnName) throws NoSuchRowException {
		return getObjectRow(key).getLong(columnName);
	}

	/**
	 * Returns the object at the specified column and row in the table as a Long object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnIndex   the index of the column
	 *@return the long value or <code>null</code> if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public Long getLongValue(ObjectTableKeyIF key, int columnIndex) throws NoSuchRowException {
		return getObjectRow(key).getLong(columnIndex);
	}

	/**
	 * Returns the object at the specified column and row in the table as a File object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnName   the name of the column
	 *@return the file value or <code>null</code> if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public File getFileValue(ObjectTableKeyIF key, String columnName) throws NoSuchRowException {
		return getObjectRow(key).getFile(columnName);
	}

	/**
	 * Returns the object at the specified column and row in the table as a File object.
	 *@param   key   the key specifying the row in which the object value is located.
	 *@param   columnIndex   the index of the column
	 *@return the file value or <code>null</code> if its value is null
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public File getFileValue(ObjectTableKeyIF key, int columnIndex) throws NoSuchRowException {
		return getObjectRow(key).getFile(columnIndex);
	}

	/**
	 * Sets the object stored at the specified column and row 
	 * in the table to the specified String value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnName   the name of the column in which value is to be stored
	 *@param   newValue	the string value which is to be stored
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, String columnName, String newValue)
		throws NoSuchRowException {
		// getColumnIndex reports an unknown name as -1, as TableDescriptionIF defines it, and that
		// -1 is passed on unchanged as the column index.
		return setValue(key, getColumnIndex(columnName), newValue);
	}

	/**
	 * Sets the object stored at the specified column and row 
	 * in the table to the specified Boolean value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnName   the name of the column in which value is to be stored
	 *@param   newValue	the boolean value which is to be stored
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, String columnName, Boolean newValue) throws NoSuchRowException {
		return setValue(key, getColumnIndex(columnName), newValue);
	}

	/**
	 * Sets the object stored at the specified column and row 
	 * in the table to the specified Long value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnName   the name of the column in which value is to be stored
	 *@param   newValue	the long value which is to be stored
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, String columnName, Long newValue) throws NoSuchRowException {
		return setValue(key, getColumnIndex(columnName), newValue);
	}

	/**
	 * Sets the object stored at the specified column and row 
	 * in the table to the specified File value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnName   the name of the column in which value is to be stored
	 *@param   newValue	the file value which is to be stored
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, String columnName, File newValue) throws NoSuchRowException {
		return setValue(key, getColumnIndex(columnName), newValue);
	}

	/**
	 * Sets the object at the specified column and row to 
	 * the specified String value value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnIndex   the index of the column in which value is to be stored
	 *@param   newValue  the string value which is to be stored into the table
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, int columnIndex, String newValue)
		throws NoSuchRowException {
		// getObjectRow throws NoSuchRowException for a missing key and otherwise returns a copy.
		// set changes only that copy, and change(row) writes it back under the same key. The
		// result of change is the result of this method.
		ObjectTableRowIF row = getObjectRow(key);
		if (row != null) {
			row.set(columnIndex, newValue);
			return change(row);
		} else {
			return false;
		}
	}

	/**
	 * Sets the object at the specified column and row to 
	 * the specified Boolean value value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnIndex   the index of the column in which value is to be stored
	 *@param   newValue  the boolean value which is to be stored into the table
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, int columnIndex, Boolean newValue) throws NoSuchRowException {
		// This Boolean overload leaves the lookup and the write-back to AbstractTable.setValue
		// instead of doing them here.
		return super.setValue(key, columnIndex, newValue);
	}

	/**
	 * Sets the object at the specified column and row to 
	 * the specified Long value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnIndex   the index of the column in which value is to be stored
	 *@param   newValue  the long value which is to be stored into the table
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, int columnIndex, Long newValue) throws NoSuchRowException {
		ObjectTableRowIF row = getObjectRow(key);
		if (row != null) {
			row.set(columnIndex, newValue);
			return change(row);
		} else {
			return false;
		}
	}

	/**
	 * Sets the object at the specified column and row to 
	 * the specified File value.
	 *@param   key   the key specifying the row which contains the column to be set.
	 *@param   columnIndex   the index of the column in which value is to be stored
	 *@param   newValue  the file value which is to be stored into the table
	 *@return <code>true</code>, if the value was changed and
	 *        <code>false</code> if the new value did not differ from the old value
	 *@exception  NoSuchRowException  if the row specified by <code>key</code> does not exist
	 */
	public boolean setValue(ObjectTableKeyIF key, int columnIndex, File newValue) throws NoSuchRowException {
		ObjectTableRowIF row = getObjectRow(key);
		if (row != null) {
			row.set(columnIndex, newValue);
			return change(row);
		} else {
			return false;
		}
	}

	/**
	 * Clone this table.
	 * @return a copy of this table
	 */
	public Object clone() {
		// The clone gets its own rows. Each row from the iterator is a copy and goes through add,
		// so check runs against the clone's identical layout.
		ObjectTable clone =
				new ObjectTable(columnNames, columnTypes, numberKeyColumns);
		ObjectRowIterator it = objectRowIterator();
		while (it.hasNext()) {
			ObjectTableRowIF row = it.next();
			clone.add(row);
		}
		return clone;
	}

	/**
	 * @see com.sap.sdt.util.value.Value#clone(java.lang.Object)
	 */
	public Object clone(Object value) {
		// Passing anything other than an ObjectTable throws ClassCastException.
		return ((ObjectTable) value).clone();
	}

	/**
	 * Test on equality of this table with another object.
	 * @param o the reference object with which to compare.
	 * @return <code>true</code>, if the objects are equal
	 *         <code>false</code> otherwise
	 */
	public boolean equals(Object o) {
		// Only ObjectTable instances can compare equal here. A StringTable, or null, always gives
		// false.
		if (o instanceof ObjectTable) {
			return super.equals((ObjectTable) o);
		} else {
			return false;
		}
	}

	/**
	 * Return the type name of this object table.
	 * @return "ObjectTable"
	 */
	public String getType() {
		// This table name differs from the row type name "ObjectArray" and the key type name
		// "ObjectTableKey".
		return "ObjectTable";
	}

	/**
	 * Access the rows of this ObjectTable. The iterator
	 * returns <code>ObjectTableRowIF</code> objects.
	 * @return a row iterator.
	 */
	public ObjectRowIterator objectRowIterator() {
		// Each iterator takes its own key iterator when it is created.
		return new ObjectRowIterator();
	}

	/**
	 * <code>ObjectRowIterator</code> enables to traverse all rows of
	 * this table.
	 */
	public class ObjectRowIterator {

		/**
		 * Returns <code>true</code> if the iteration has more rows.
		 * (In other words, returns <code>true</code> if
		 * <code>next()</code> would return a row rather than
		 * throwing an exception.)
		 * @return <code>true</code>if the iterator has more rows.
		 */
		public boolean hasNext() {
			return it.hasNext();
		}

		/**
		 * Returns the next row in the iteration.
		 * @return the next row in the iteration.
		 */
		public ObjectTableRowIF next() {
			// Rows come back in key-set order and as copies. The NoSuchRowException branch is
			// reached only when a key from the key set has no entry in the table.
			ObjectTableKey key = (ObjectTableKey) it.next();
			try {
				return getObjectRow(key);
			} catch (NoSuchRowException e) {
				throw new IllegalStateException();
				// iterator and table are inconsistent
			}
		}
		// next

		private Iterator it = table.keySet().iterator();

	}
	// ObjectRowIterator

	protected void deserializeRow(XMLElementIF subElem) throws ValueDeserializeException {
		// The row is read using this table's description. Overload resolution picks
		// add(ObjectTableRowIF), so check applies to every deserialized row.
		add(new ObjectTableRow(this,subElem));
	}

	protected void serializeRows(XMLElementIF elem) throws ValueSerializeException {
		// "ObjectArray" is also the name ObjectTableRow.getType returns, so written rows carry
		// their row type name.
		super.serializeRows(elem,"ObjectArray");
	}

	/**
	 * Test on equality of this table with another table.
	 * @param table the reference table with which to compare.
	 * @return <code>true</code>, if the tables are equal
	 *         <code>false</code> otherwise
	 */
	protected final boolean equals(ObjectTable table) {
		// This overload is chosen only when the static type is ObjectTable. equals(Object) reaches
		// it after the instanceof test.
		return super.equals(table);
	}

	/**
	 * Selects rows from this table according to a filter.
	 * All rows matching the filter are added to a new table of the same type. 
	 * @param filter the table row filter
	 * @return a new table that contains only the filtered rows
	 * @see TableRowFilterIF
	 */
	public final ObjectTable select(TableRowFilterIF filter) {
		// The result starts empty, with this table's columns, types and key count, and
		// super.select fills it. The cast succeeds only if super.select returns an ObjectTable.
		ObjectTable result = new ObjectTable(getColumnNames(),getColumnTypes(),getNumberKeyColumns());
		return (ObjectTable) super.select(result, filter);
	}

}
// end class ObjectTable
