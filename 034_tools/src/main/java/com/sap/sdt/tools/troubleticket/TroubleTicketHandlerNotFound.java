/*
 * Checked exception raised when no handler is registered under an id.
 */
package com.sap.sdt.tools.troubleticket;

public class TroubleTicketHandlerNotFound extends Exception {

    public TroubleTicketHandlerNotFound(String msg) {
        super(msg);
    }
    
    public TroubleTicketHandlerNotFound(String msg, Throwable exc) {
        super(msg, exc);
    }
}
