package com.sap.sdt.util.value.table;

/**
 * Interface of a 2-dimensional matrix containing values. A table is similar to a 
 * data base table:
 * <ul>
 * <li>Rows represent complex values (or business objects) and the columns represent a 
 *     specific attribute of all rows.</li>
 * <li>Row values are unique, e.g. there cannot be two rows having the same value.</li>
 * <li>Each row has a specific value. The attribute values of the row represent two specific
 *     value domains:
 *     <ul>
 *     <li>table key, the row's primary key</li>
 *     <li>row attributes, values which do not identify the row</li>
 *     </ul>
 * </li>
 * </ul>
 *
 */
public interface TableIF extends TableDescriptionIF {


    // different operations on the whole table:
    // -   get all rows from the table or clear the table
    // -   get size of the table or check whether it is empty ...
    public void clear ();

    public boolean isEmpty ();

    /**
     * TableModel treats iteration order as the row position, so that order must stay stable
     * between calls.
     */
    public TableRowIteratorIF rowIterator ();

    /**
     * Used as the row count by TableModel and as the range of row indexes offered by
     * TableRenderer.
     */
    public int size ();

    // ... and get the String presentation of the table
    public String toString ();


    // set an attribute value to a table list
    public boolean setValue (TableKeyIF key, int columnIndex, Object value)
        throws NoSuchRowException, IllegalArgumentException;

}
