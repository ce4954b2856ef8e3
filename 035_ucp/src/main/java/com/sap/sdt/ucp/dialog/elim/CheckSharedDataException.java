/*
 * Signals a failure while checking shared data, carrying a message id, its parameters and, in two
 * of the constructors, a wrapped diagnostic cause.
 */
package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

public class CheckSharedDataException extends DialogEliminationException {

    /**
     * Constructor 
     * @param name
     * @param e
     */
    protected CheckSharedDataException(String name, DiagException e) {
        // The name-only constructor always uses message MELIM0002, with the given name as its
        // single parameter.
        super(MELIM0002, new String[] {name}, e);
    }
    
    protected CheckSharedDataException(String msgID, String[] p) {
        super(msgID, p);
    }

    protected CheckSharedDataException(String msgID, String[] p, DiagException cause) {
        super(msgID, p, cause);
    }

}
