package com.sap.sdt.util.value.table;

/**
 * This interface must be implemented by filter objects that select
 * a subset from a list of {@link TableRowIF}s.<br>
 * 
 */
public interface TableRowFilterIF {
    
    
    /**
     * Accepts or rejects a given row depending on whether it matches the relevant
     * filter criterion.
     * 
     * @param desc - TableDescriptionIF with which the TableRowFilterIF is called.
     * @param row - TableRowIF to be accepted / rejected. 
     * @return True, if the row shall be accepted. False otherwise.
     */
    public boolean accept(TableDescriptionIF desc, TableRowIF row);
    
}
