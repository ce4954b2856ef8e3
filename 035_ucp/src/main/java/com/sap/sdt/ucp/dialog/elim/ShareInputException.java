package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception when processing shared dialog data
 *
 */
public class ShareInputException extends DialogEliminationException {

    /**
     * Constructor 
     * @param dialogName name of dialog
     * @param e exception to be wrapped
     */
    public ShareInputException(String dialogName, DiagException e) {
        // Public so eliminators in other packages can wrap catalog or field failures. Reports
        // MELIM0001 with the dialog name.
        super(MELIM0001, new String[] {dialogName}, e);
    }

    protected ShareInputException(String msgID, String[] p) {
        super(msgID, p);
    }
}
