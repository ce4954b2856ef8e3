package com.sap.sdt.util.value.table;

import java.io.File;

/**
 * The <code>ObjectTableRowIF</code> interface defines the methods
 * needed to implement a row of an table which can store objects.
 */
public interface ObjectTableRowIF extends TableRowIF, ObjectColumnsIF {

	/**
	 * Returns the key to which this row belongs to.
	 * @return the table key of this row.
	 */
	public ObjectTableKeyIF getObjectKey();

	/**
	 * Append another Boolean value to this row.
	 */
	public void add(Boolean value);

	/**
	 * Append another Long value to this row.
	 */
	public void add(Long value);

	/**
	 * Append another File value to this row.
	 */
	public void add(File value);

}
// end interface ObjectTableRowIF
