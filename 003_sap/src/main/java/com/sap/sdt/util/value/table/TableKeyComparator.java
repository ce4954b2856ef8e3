package com.sap.sdt.util.value.table;

import java.util.Comparator;

/**
 * This class provides a lexicographical comparator for any TableKeys.
 */
class TableKeyComparator implements Comparator {

    /**
     * Compare objects. The objects must be instances of TableKey.
     */ 
    public int compare(Object o1, Object o2) {
        // Arguments that are not TableKeyIF throw ClassCastException. The ordering comes entirely
        // from key1's compareTo.
        TableKeyIF key1 = (TableKeyIF)o1;
        TableKeyIF key2 = (TableKeyIF)o2;
        return key1.compareTo(key2); 
    }
    
    
}
