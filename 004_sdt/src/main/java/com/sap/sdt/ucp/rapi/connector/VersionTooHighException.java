/*
 * Signals the server's vrstoohi error reason during the handshake, with message MJUMP0005.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Represents an exception.
 */
class VersionTooHighException extends JumpConnectorException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/ucp/rapi/connector/VersionTooHighException.java#1 $";

    /**
     * Constructor instantiating the exception.
     */
    VersionTooHighException(VersionIF curVers, VersionIF reqVers) {
        // The arguments are the local protocol version first, then the version from the server's
        // error packet.
        setDiagMessage(MJUMP0005, new String [] {curVers.toString(), reqVers.toString()});
    }
}
