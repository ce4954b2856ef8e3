/*
 * Callback through which handlers and the manager deliver trouble ticket events.
 */
package com.sap.sdt.tools.troubleticket;

public interface TroubleTicketHandlerListenerIF {

    public void processTroubleTicketEvent(TroubleTicketEvent event);
}
