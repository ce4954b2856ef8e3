package com.sap.sdt.util.value.table;

/**
 * The <code>ObjectTableKeyIF</code> interface defines the key
 * of a table which can store objects.
 */
public interface ObjectTableKeyIF extends TableKeyIF, ObjectColumnsIF {

}
// end interface ObjectTableKeyIF
