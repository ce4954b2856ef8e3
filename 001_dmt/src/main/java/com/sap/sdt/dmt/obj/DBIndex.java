package com.sap.sdt.dmt.obj;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of the DBIndexIF interface.
 *
 * @see DBIndexIF
 */

class DBIndex
	extends DBObject
	implements DBIndexIF {

	static final public String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBIndex.java#1 $";

	DBIndex() {
		super(DB_INDEX);
	}

	private boolean unique;

	public boolean isUnique() {
		return unique;
	}

	void setUnique(boolean unique) {
		this.unique = unique;
	}

	/**
	 * The database name of the table this index belongs to.
	 */
	private String tableName = null;

	public String getTableName() {
		return tableName;
	}

	void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * E.g. index "I1" on table "T1" gives "I1@T1", and a missing table name gives "I1@null".
	 */
	public String getFullName() {
		return this.getName() + "@" + this.getTableName();
	}

	/**
	 * This list holds the names of the fields which are
	 * part of the index.
	 */
	private List fieldNames = new LinkedList();

	/**
	 * The order of calls becomes the order of the index columns, and duplicates are kept.
	 */
	void addFieldName(String fieldName) {
		fieldNames.add(fieldName);
	}

	/**
	 * Returns an iterator object with the names of all fields in the
	 * primary key, or in general: in the index.
	 */
	public Iterator getFieldNames() {
		return fieldNames.iterator();
	}

	/**
	 * Gets the name of one index field by position.
	 */
	public String getFieldNameAt(int index)
		throws IndexOutOfBoundsException {
		// Valid positions run from 0 to getNoOfFieldNames() - 1.
		return (String) fieldNames.get(index);
	}

	/**
	 * Returns a ', '-separated string with the field names in the index.
	 */
	public String getFieldNamesString() {
		// E.g. fields A, B, C give "A, B, C", and an index with no fields gives "".
		String fieldList = "";
		int noOfFields = getNoOfFieldNames();
		for (int i = 0; i < noOfFields; i++) {
			fieldList = fieldList +
				(i == 0 ? "" : ", ") +
			getFieldNameAt(i);
		}
		return fieldList;
	}

	/**
	 * Returns the length of the list with the field names in the order they are part of the index.
	 */
	public int getNoOfFieldNames() {
		return fieldNames.size();
	}
} // DBIndex
