package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Exception to signal that a received packet is malformed.
 *
 */
class MalformedPacketException extends JumpException {

    /**
     * Creates a MalformedPacketException.
     */
    MalformedPacketException() {
        super();
        // Used when there is no packet to include in the message.
        this.setDiagMessage(MJUMP0001);
    }
    
    /**
     * Creates a MalformedPacketException with the given malformed packet.
     * @param packet The received packet
     */
    MalformedPacketException(XMLElementIF packet) {
        super();
        // The message carries the packet's string form. A null packet throws NullPointerException
        // here.
        this.setDiagMessage(MJUMP0002, packet.toString());
    }
}
