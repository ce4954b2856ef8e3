package com.sap.sdt.engine.corext.logs;

/**
 * Interface for the filter of the LogItemIFs.
 */
public interface SDTLogItemsFilterIF {
    
    /**
     * Accepts a logItem or not. 
     * @param logItem log Items, that should be accepted or not.
     * @param filterIn to inform the filter,
     * if the filter should accept the item or not. Useful, when several 
     * filters applied, and someone of them want to know, which item to expel
     * before finishing the filtering process.
     * @return true if the item passes the filter.
     */
    boolean accept( LogItemIF logItem, boolean filterIn );
    
}
