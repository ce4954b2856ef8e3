/*
 * Signals the server's vrstoolow error reason during the handshake, with message MJUMP0004.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Represents an exception.
 */
class VersionTooLowException extends JumpConnectorException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/ucp/rapi/connector/VersionTooLowException.java#1 $";

    /**
     * Constructor instantiating the exception.
     */
    VersionTooLowException(VersionIF curVers, VersionIF reqVers) {
        // The arguments are the local protocol version first, then the version from the server's
        // error packet.
        setDiagMessage(MJUMP0004, new String [] {curVers.toString(), reqVers.toString()});
    }
}
