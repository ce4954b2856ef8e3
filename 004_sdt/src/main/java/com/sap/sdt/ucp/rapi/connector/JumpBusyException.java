/*
 * Signals that the server's handshake error reason was busy; it carries diagnostic message
 * MJUMP0006 with no arguments and no cause.
 */
package com.sap.sdt.ucp.rapi.connector;

/**
 * Represents an exception.
 */
class JumpBusyException extends JumpConnectorException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/ucp/rapi/connector/JumpBusyException.java#1 $";

    /**
     * Constructor instantiating the exception.
     */
    JumpBusyException() {
        setDiagMessage(MJUMP0006);
    }

}
