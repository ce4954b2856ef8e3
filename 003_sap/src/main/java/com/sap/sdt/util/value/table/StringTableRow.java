package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLElementIF;

public class StringTableRow extends StringTableKey implements StringTableRowIF {

	public StringTableRow(TableDescriptionIF table) {
		// A row is a key that spans all columns, sized by getNumberColumns instead of
		// getNumberKeyColumns.
		super(table,new String[table.getNumberColumns()]);
	}

	public StringTableRow(StringTableRowIF row) {
		this(row.getTableDescription(),new String[row.getTableDescription().getNumberColumns()]);
		for (int i=0;i<columnValues.length;i++) {
			columnValues[i] = row.getString(i); 
		}
	}

	public StringTableRow(TableDescriptionIF table, String[] columnValues) {
		super(table,columnValues);
	}

	/**
	 * Deserialize a row from a XML element.
	 * @param elem the XML element from which the object is to be constructed
	 * @throws NullPointerException if <code>elem</code> is <code>null</code>
	 * @throws ValueDeserializeException if the XMLElement does not contain a valid row class.
	 */
	public StringTableRow(TableDescriptionIF table, XMLElementIF elem) throws ValueDeserializeException {
		// this(table) creates an all-null row first, and deserialize then fills it.
		this(table);
		super.deserialize(elem);
	}

	/**
	 * Returns the key to which this row belongs to.
	 * @return the table key of this row.
	 */
	public StringTableKeyIF getStringKey() {
		// A new key is built from the current leading cells on each call.
		return new StringTableKey(desc,this);
	}

	/**
	 * index counts add calls only. After getNumberColumns adds, the next one targets a column past
	 * the end.
	 */
	private int index = 0;

	public final void add(String value) {
		super.set(index++,value);
	}

	public int compareTo(TableRowIF row) {
		return super.compareTo(row);
	}

	/**
	 * Returns the key to which this row belongs to.
	 * @return the table key of this row.
	 */
	public TableKeyIF getKey() {
		return getStringKey();
	}

	/**
	 * Serialize the row as a XML element.
	 * @param elem if this parameter is <code>null</code>, a new element is created.
	 * @return the XML element from which this row is constructed
	 * @throws ValueSerializeException, ValueSerializeException if there were conversion problems from Java to XML
	 */

	public XMLElementIF serialize(XMLElementIF elem) throws ValueSerializeException {
		return super.serializeValue(elem,"StringValue");
	}

	/**
	 * Return the type name of this string table row.
	 * @return "StringArray"
	 */
	protected String getType() {
		return "StringArray";
	}

	public Object clone() {
		StringTableRow clone = new StringTableRow(this);
		return clone;
	}
}
// end class StringTableRow
