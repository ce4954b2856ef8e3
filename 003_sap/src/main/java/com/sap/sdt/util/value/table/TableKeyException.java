package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueException;

/**
 * Indicates that the number of columns of the table key does not match with the 
 * number of key columns as specified in the table description.
 *
 */
public class TableKeyException extends ValueException {
    
    
    /** RCSINFO. */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableKeyException.java#2 $";
    
    
    /**
     * Construct a TableKeyException without message parameters.
     */
    public TableKeyException() {
        // All constructors use the same message key; they differ only in text or parameters.
        setDiagMessage("msg.value.0007");
    }
    
    
    /**
     * Construct a TableKeyException with an additional message text.
     */
    public TableKeyException(String msgText) {
        super(msgText);
        setDiagMessage("msg.value.0007");
    }
    
    
    /**
     * Constructor to provide proper message parameters.
     */
    public TableKeyException(int rightNumberKeyColumns, int wrongNumberKeyColumns) {
        // Parameter order is the expected number of key columns first, then the number actually
        // given. For example, (2, 3) yields {"2", "3"}.
        String[] msgParams = new String[2];
        msgParams[0] = Integer.toString(rightNumberKeyColumns);
        msgParams[1] = Integer.toString(wrongNumberKeyColumns);
        setDiagMessage("msg.value.0007", msgParams);
    }
    
    
    
}
