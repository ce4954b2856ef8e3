package com.sap.sdt.util.value.table;

/**
 * String counterpart of ObjectTableKeyIF: a key whose cells are read and set as String.
 */
public interface StringTableKeyIF extends TableKeyIF, StringColumnsIF {

}
// end interface StringTableKeyIF
