/*
 * Signals a handshake reply the connector cannot interpret, either with no details (MJUMP0002) or
 * quoting the offending packet (MJUMP0003).
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Represents an exception.
 */
class MalformedPacketException extends JumpConnectorException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/ucp/rapi/connector/MalformedPacketException.java#1 $";

    /**
     * Constructor instantiating the exception.
     */
    MalformedPacketException() {
        // Used when the server itself reports the reason malformed.
        setDiagMessage(MJUMP0002);
    }

    /**
     * Constructor instantiating the exception.
     * 
     * @param packet XMLElement with the malformed packet contents.
     */
    MalformedPacketException(XMLElementIF packet) {
        // The packet's toString output becomes the only message argument.
        setDiagMessage(MJUMP0003, new String [] {packet.toString()});
    }
}
