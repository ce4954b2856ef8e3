package com.sap.sdt.util.value.table;

/**
 * A row of a StringTable. getStringKey returns its leading key columns as a key.
 */
public interface StringTableRowIF extends TableRowIF, StringColumnsIF {

	/**
	 * Returns the key to which this row belongs to.
	 * @return the table key of this row.
	 */
	public StringTableKeyIF getStringKey();

}
// end interface StringTableRowIF
