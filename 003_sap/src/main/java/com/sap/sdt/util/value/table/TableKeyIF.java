package com.sap.sdt.util.value.table;

/**
 * Basic interface that must be implemented by TableKey implementations.
 *
 */
public interface TableKeyIF extends TableColumnsIF {

    /**
     * Returns the description whose key columns this key follows.
     */
    TableDescriptionIF getTableDescription ();

    // Table keys must be comparable. This is especially needed to
    // store table keys in a collection.
    public int compareTo(TableKeyIF other);

}
