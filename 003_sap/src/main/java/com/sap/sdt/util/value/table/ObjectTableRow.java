package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * ObjectTableRow represents a row of an {@link ObjectTable}.
 */
public class ObjectTableRow extends ObjectTableKey implements ObjectTableRowIF {

	/**
	 * Construct a new empty row for a table.
	 * @param table the table to which this row belongs
	 */
	public ObjectTableRow(TableDescriptionIF table) {
		// A row is a key that spans all columns. It uses the same storage, sized by
		// getNumberColumns instead of getNumberKeyColumns.
		this(table,new Object[table.getNumberColumns()]);
	}

	/**
	 * Construct a new row for a table with the same values as the specified row
	 * @param row the row from which the values are copied to this one
	 */
	public ObjectTableRow(ObjectTableRowIF row) {
		// A fresh array sized to the source table's column count is filled cell by cell from the
		// source row.
		this(row.getTableDescription(),new Object[row.getTableDescription().getNumberColumns()]);
		for (int i=0;i<columnValues.length;i++) {
			columnValues[i] = row.get(i); 
		}
	}

	/**
	 * Construct a new row for a table and sets the table values to
	 * the specified values.
	 * @param table the table to which this row belongs
	 * @param columnValues the values of the columns
	 */
	public ObjectTableRow(TableDescriptionIF table, Object[] columnValues) {
		super(table,columnValues);
	}

	/**
	 * Deserialize a row from a XML element.
	 * @param elem the XML element from which the object is to be constructed
	 * @throws NullPointerException if <code>elem</code> is <code>null</code>
	 * @throws ValueDeserializeException if the XMLElement does not contain a valid row class.
	 */
	public ObjectTableRow(TableDescriptionIF table, XMLElementIF elem) throws ValueDeserializeException {
		// this(table) creates an all-null row of full width first, and deserialize then fills it.
		this(table);
		super.deserialize(elem);
	}

	// index of the column set by the next add call
	private int index = 0;

	/**
	 * index counts add calls only. set, copying and deserializing leave it at 0. With 3 columns,
	 * three adds fill columns 0, 1 and 2, and a fourth targets index 3.
	 */
	public final void add(String value) {
		super.set(index++,value);
	}

	public final void add(Boolean value) {
		super.set(index++,value);
	}

	public final void add(Long value) {
		super.set(index++,value);
	}

	public final void add(File value) {
		super.set(index++,value);
	}

	/**
	 * Returns the key to which this row belongs to.
	 * @return the table key of this row.
	 */
	public final ObjectTableKeyIF getObjectKey() {
		// A new key is built from the current leading cells on each call. Later set calls on this
		// row do not change a key that was already returned.
		return new ObjectTableKey(desc,this);
	}

	/**
	 * Compares this row with another row.
	 * @param row the row which is to be compared.
	 * @return -1, if this row is smaller than the parameter row,
	 *          0, if this row is equal to the parameter row and
	 *          1, if this row is larger than the parameter row.
	 */
	public final int compareTo(TableRowIF row) {
		return super.compareTo(row);
	}

	/**
	 * Returns the key to which this row belongs to.
	 * @return the table key of this row.
	 */
	public TableKeyIF getKey() {
		return getObjectKey();
	}

	/**
	 * Serialize the row as a XML element.
	 * @param elem if this parameter is <code>null</code>, a new element is created.
	 * @return the XML element from which this row is constructed
	 * @throws ValueSerializeException, ValueSerializeException if there were conversion problems from Java to XML
	 */

	public XMLElementIF serialize(XMLElementIF elem) throws ValueSerializeException {
		return super.serializeValue(elem,"ObjectValue");
	}

	/**
	 * Return the type name of this object table row.
	 * @return "ObjectArray"
	 */
	protected String getType() {
		// This must match the element name that ObjectTable.serializeRows passes.
		return "ObjectArray";
	}

	/**
	 * Clone this object.
	 * @return a copy of this object
	 */
	public Object clone() {
		// The clone is made through the copy constructor, so its add index starts again at 0.
		return new ObjectTableRow(this);
	}



}
// class ObjectTableRow
