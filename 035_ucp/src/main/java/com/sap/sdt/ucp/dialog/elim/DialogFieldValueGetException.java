package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception when getting value of general (string or table) dialog field
 *
 */
public class DialogFieldValueGetException extends DialogEliminationException {

    /**
     * Constructor 
     *
     * @param dialogName name of affected dialog
     * @param fieldName name of field
     * @param e exception to be wrapped
     */
    DialogFieldValueGetException(String dialogName, String fieldName, DiagException e) {
        // dialogName and fieldName fill MELIM0006's message parameters.
        super(MELIM0006, new String[] {dialogName, fieldName}, e);
    }
}
