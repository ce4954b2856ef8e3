package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueException;

/**
 * Indicates that the number of columns of TableRow does not match with the number
 * of columns as specified in the table description.
 *
 */
public class TableRowException extends ValueException {


    /** RCSINFO. */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableRowException.java#2 $";


    /**
     * Construct a TableRowException without message parameters.
     */
    public TableRowException() {
        // All constructors use the same message key; they differ only in text or parameters.
        setDiagMessage("msg.value.0006");
    }


    /**
     * Construct a TableRowException with an additional message text.
     */
    public TableRowException(String msgText) {
        super(msgText);
        setDiagMessage("msg.value.0006");
    }


    /**
     * Constructor to provide proper message parameters.
     */
    public TableRowException(int rightNumberColumns, int wrongNumberColumns) {
        // Parameter order is the expected number of columns first, then the number actually given.
        String[] msgParams = new String[2];
        msgParams[0] = Integer.toString(rightNumberColumns);
        msgParams[1] = Integer.toString(wrongNumberColumns);
        setDiagMessage("msg.value.0006", msgParams);
    }



}
