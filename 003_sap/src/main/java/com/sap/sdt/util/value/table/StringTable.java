/*
 * Keeps a table of String-valued columns on top of AbstractTable, with StringTableKey and
 * StringTableRow as its key and row types. Reads copy rows: getRow returns a new StringTableRow
 * built from the stored entry, so edits to it stay local until the row goes back in through change
 * or setValue. Iteration walks the key set of the backing map and fetches each row through getRow.
 * For XML, deserializeRow turns one sub-element into a row and adds it, and serializeRows writes
 * the rows under the "StringArray" type name.
 */
package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;

public class StringTable extends AbstractTable {

	public StringTable(String[] columnNames, int numberKeyColumns) {
		super(columnNames, numberKeyColumns);
	}

	public StringTable(XMLElementIF elem) throws ValueDeserializeException {
		super(elem);
	}

	public final boolean contains(StringTableKeyIF key) {
		return super.contains(key);
	}

	public final boolean contains(StringTableRowIF row) {
		return super.contains(row);
	}

	public final boolean add(StringTableRowIF row) {
		return super.add(row);
	}

	public final boolean add(String[] columnValues) {
		return super.add(new StringTableRow(this,columnValues));
	}
		
	public final boolean change(StringTableRowIF row) {
		return super.change(row);
	}

	/**
	 * Looks the key up in the backing map and throws NoSuchRowException if there is no entry. The
	 * returned row is a fresh copy, so the table changes only when that row is handed back through
	 * change.
	 */
	public TableRowIF getRow(TableKeyIF key) throws NoSuchRowException {
		Object entry = table.get(key);
		if (entry == null) {
			throw new NoSuchRowException(key);
		}
		StringTableRow row = new StringTableRow((StringTableRow) entry);
		return row;
	}

	public StringTableKeyIF getStringKey() {
		return new StringTableKey(this);
	}

	public StringTableKeyIF getStringKey(String[] columnValues) {
		return new StringTableKey(this,columnValues);
	}

	public StringTableRowIF getStringRow() {
		return new StringTableRow(this);
	}

	public StringTableRowIF getStringRow(String[] columnValues) {
		return new StringTableRow(this,columnValues);
	}

	/**
	 * The cast holds because getRow here always builds a StringTableRow.
	 */
	public StringTableRowIF getStringRow(StringTableKeyIF key) throws NoSuchRowException {
		return (StringTableRowIF) getRow(key);
	}

	public final boolean remove(StringTableRowIF row) {
		return super.remove(row);
	}

	public final boolean remove(StringTableKeyIF key) {
		return super.remove(key); 
	}

	public String getStringValue(StringTableKeyIF key, String columnName) throws NoSuchRowException {
		return getStringRow(key).getString(columnName);
	}

	public String getStringValue(StringTableKeyIF key, int columnIndex) throws NoSuchRowException {
		return getStringRow(key).getString(columnIndex);
	}

	/**
	 * Turns the name into an index with getColumnIndex and passes it to the index-based overload.
	 */
	public boolean setValue(StringTableKeyIF key, String columnName, String newValue) throws NoSuchRowException {
		return setValue(key,getColumnIndex(columnName),newValue);
	}

	public boolean setValue(StringTableKeyIF key, int columnIndex, String newValue) throws NoSuchRowException {
		return super.setValue(key,columnIndex,newValue);
	}

	/**
	 * Builds an empty table with the same column names and key count, then adds every row from the
	 * iterator. Each row the iterator returns is already a new copy from getRow, so the clone
	 * holds no row objects of this table.
	 */
	public Object clone() {
		StringTable clone = new StringTable(columnNames,numberKeyColumns);
		StringRowIterator it = stringRowIterator();
		while(it.hasNext()) {
			StringTableRowIF row = it.next();
			clone.add(row);
		}
		return clone;
	}

	/**
	 * Clones the argument, not this table.
	 */
	public Object clone(Object value) {
		return ((StringTable) value).clone();
	}

	/**
	 * Only another StringTable can be equal. The cast selects the protected equals(StringTable)
	 * overload, which defers to AbstractTable.
	 */
	public boolean equals(Object o) {
		if (o instanceof StringTable) {
			return super.equals((StringTable) o); 
		} else {
			return false;
		}
	}

	public String getType() {
		return "StringTable";
	}

	public StringRowIterator stringRowIterator() {
		return new StringRowIterator();
	}

	public class StringRowIterator {
		public boolean hasNext() {
			return it.hasNext();
		}
		
		/**
		 * Returns the next row in the iteration.
		 */
		public StringTableRowIF next() {
			// Each key comes from the map's key set and is turned into a row copy through
			// getStringRow.
			StringTableKey key = (StringTableKey) it.next(); 
			try {
				return getStringRow(key);
			} catch (NoSuchRowException e) {
				// A key from the key set with no row means the map and its iterator disagree, so
				// this is reported as an IllegalStateException rather than a checked exception.
				throw new IllegalStateException();
			}
		}

		/**
		 * Bound to the key set of the backing map when the iterator is created.
		 */
		private Iterator it = table.keySet().iterator();
	}

	protected void deserializeRow(XMLElementIF subElem) throws ValueDeserializeException {
		add(new StringTableRow(this,subElem));
	}

	protected void serializeRows(XMLElementIF elem) throws ValueSerializeException {
		super.serializeRows(elem,"StringArray");
	}

	protected final boolean equals(StringTable table) {
		return super.equals(table);
	}

	/**
	 * The result table has the same columns and key count, and AbstractTable.select fills it with
	 * the matching rows.
	 */
	public final StringTable select(TableRowFilterIF filter) {
		StringTable result = new StringTable(getColumnNames(),getNumberKeyColumns());
		return (StringTable) super.select(result, filter);
	}

	/**
	 * Demo of an XML round trip. It builds a table with three columns whose first column is the
	 * key, and adds three rows that set only columns 0 and 1, leaving "ER" null. It prints the
	 * serialized form to standard output, rebuilds a second table from the same element, and
	 * prints that table's serialized form to standard error for comparison.
	 */
	public static void main(String[] args) {
		StringTable st = new StringTable(new String[]{"Key","Att","ER"}, 1);
		StringTableRow row = new StringTableRow(st);
		row.set(0,"gaga");
		row.set(1,"huhu");
		st.add(row);
		
		row = new StringTableRow(st);
		row.set(0,"mama");
		row.set(1,"papa");
		st.add(row);
		
		row = new StringTableRow(st);
		row.set(0,"oma");
		row.set(1,"21");
		st.add(row);
		try {
			XMLElementIF elem = XMLAdmin.createXMLElement();
			st.serializeValue(elem);
			Writer writer = new PrintWriter(System.out);
			elem.toXML(writer);
			writer.close();

			StringTable st2 = new StringTable(elem);
			
			elem = XMLAdmin.createXMLElement();
			st2.serializeValue(elem);
			writer = new PrintWriter(System.err);
			elem.toXML(writer);
			writer.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
// class StringTable
