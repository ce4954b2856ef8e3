package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception when setting value of general (string or table) dialog field
 *
 */
public class DialogFieldValueSetException extends DialogEliminationException {

    /**
     * Constructor 
     *
     * @param dialogName name of affected dialog
     * @param fieldName name of field
     * @param e exception to be wrapped
     */
    DialogFieldValueSetException(String dialogName, String fieldName, DiagException e) {
        // dialogName and fieldName fill MELIM0007's message parameters.
        super(MELIM0007, new String[] {dialogName, fieldName}, e);
    }
}
