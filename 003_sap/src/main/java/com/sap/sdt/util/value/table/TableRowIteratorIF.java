package com.sap.sdt.util.value.table;

/**
 * Iterator for a list of TableRows.
 *
 */
public interface TableRowIteratorIF {
    
    public boolean hasNext();
    /**
     * Returns TableRowIF directly, so callers need no cast.
     */
    public TableRowIF next();
    
}
