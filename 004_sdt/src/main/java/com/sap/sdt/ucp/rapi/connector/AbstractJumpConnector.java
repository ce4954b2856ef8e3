/*
 * Performs the logon exchange of the JUMP protocol and converts between XML elements and the
 * strings that the inherited tool connector sends and receives. handshake sends one logon packet
 * carrying the local protocol version and reads one reply. It then either records the server's
 * version in protVers or turns an error reply into a specific JumpConnectorException subclass.
 * preProcessMsg and postProcessMsg handle inbound and outbound conversion, while handshake reads
 * its reply through receivePacket, which parses the raw string directly.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.sltool.rapi.connector.AbstractToolConnector;
import com.sap.sdt.sltool.rapi.connector.HandshakeFailedException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;
import java.io.StringWriter;

/**
 * Implements a base class of the UCP connector, encapsulating the methods to perform the handshake.
 */
public abstract class AbstractJumpConnector extends AbstractToolConnector implements JumpConnectorConstants {

    /**
     * Constructor instantiating the UCP connector.
     *
     * @param info reference to ToolInfo
     * @param logger reference to Logger
     * @param tracer reference to Tracer
     */
    public AbstractJumpConnector(JumpInfo info, LoggerIF logger,
					TracerIF tracer) {
		super(info, logger, tracer);
	}

	/**
     * Responsible for the handshake with the server side.
     * 
     * @throws ToolConnectorException
     *             Should the handshake fail due to an unexpected server
     *             response, protocol incompatibility or some non-protocol
     *             related error.
     */
    protected void handshake() throws ToolConnectorException {
        try {
            XMLElementIF packet = XMLAdmin.createXMLElement();

            packet.setName(PACKET_LOGON); // Send logon packet.
            // The attribute carries VERSION in its string form so the server can compare
            // protocols.
            packet.setAttr(PACKET_ATTR_VERSION, VERSION.toString());
            sendPacket(packet);

            // Exactly one reply is read; no retry and no second packet is expected during the
            // handshake.
            packet = receivePacket();

            // Names are matched exactly, so a reply named Logon maps to PACKET_TYPE_UNKNOWN (-1)
            // and lands in the default branch.
            switch (JumpConnectorToolkit.getPacketType(packet.getName())) {
            case PACKET_TYPE_LOGON: // JUMP agreed to protocol
                // On success only protVers changes; no other connector state is set here.
                handlePacketLogon(packet);
                break;
            case PACKET_TYPE_ERROR: // JUMP had some objection
                // handlePacketError throws on every path, so the break after it is never reached.
                handlePacketError(packet);
                break;
            default: // unknown packet type
                throw new MalformedPacketException(packet);
            }
        } catch (JumpConnectorException jE) { // an expected exception
            throw jE;
        } catch (DiagException diagE) { // something else thrown
            throw new HandshakeFailedException(diagE);
        } catch (Throwable t) { // something really wrong happened.
            throw new HandshakeFailedException(new JavaException(t));
        }
    }

    /**
     * Implementation of the AdapterCallback method which is called each
     * time a message has been received in string representation.
     *
     * @param msg
     *            Message to preprocess.
     * @return Preprocessed message.
     * @throws JumpConnectorException
     *             Should the preprocessing fail.
     * @see AbstractToolConnector#preProcessMsg(String msg)
     */
    protected Object preProcessMsg(String msg) throws JumpConnectorException {
        XMLElementIF elem = null;
        String msgStr;

        // Incoming text passes through quoteIllegalXMLChars before parsing; receivePacket skips
        // this step, so handshake replies are parsed exactly as received.
        msgStr = XMLAdmin.quoteIllegalXMLChars(msg);
        StringReader reader = new StringReader(msgStr);

        try {
            elem = XMLAdmin.createXMLElement(reader);
        } catch (XMLException xmlE) {
            // A parse failure becomes a JumpConnectorException with the XMLException attached as
            // its child.
            throw new JumpConnectorException(xmlE);
        }

        // The returned Object is always an XMLElementIF, the same type that postProcessMsg casts
        // its argument to.
        return elem;
    }

    /**
     * Implementation of the AdapterCallback method which is called
     * each time a message will be send in string representation.
     * 
     * @param msg
     *            Message to postprocess.
     * @return Postprocessed message.
     */
	protected String postProcessMsg(Object msg) {
		// msg must be an XMLElementIF; it is written as XML into a StringWriter, and if that
		// throws, the element's toString is returned instead.
		try {
			StringWriter writer = new StringWriter();
			((XMLElementIF) msg).toXML(writer);
			return writer.toString();
		} catch (Exception e) {
			return ((XMLElementIF) msg).toString();
		}
		
	}

    /**
     * Helper method to send a connector packet.
     *
     * @param packet
     *            Packet to send.
     * @throws DiagException
     *             Should the connector fail sending the
     *             packet.
     */
    private void sendPacket(XMLElementIF packet) throws DiagException {
        send(packet);
    }

    /**
     * Helper method to receive a connector packet.
     *
     * @return The received packet.
     * @throws DiagException
     *             Should the connector fail receiving or
     *             interpreting the packet.
     */
    private XMLElementIF receivePacket() throws DiagException {
        // The raw string from the inherited receive is parsed straight into an element, without
        // quoting illegal characters.
        final String msg = receive();
        final StringReader reader = new StringReader(msg);
        
        return XMLAdmin.createXMLElement(reader);
    }

    /**
     * Helper method to handle a logon packet, it stores the protocol
     * version sent by the server.
     * 
     * @param packet
     *            Received packet to handle.
     * @throws DiagException
     *             Should anything be wrong within the packet.
     */
    private void handlePacketLogon(XMLElementIF packet) throws DiagException {
        // Set the protocol version.
        protVers = getProtVers(packet);
    }

    /**
     * Helper method to handle an error packet, basically it indicates that an
     * error record was received and a diagnostic exception is thrown.
     * 
     * @param packet
     *            Received packet to handle.
     * @throws DiagException
     *             Should anything be wrong within the packet.
     */
    private void handlePacketError(XMLElementIF packet)
            throws DiagException {
        final String reason = packet.getAttrString(PACKET_ATTR_REASON);

        // Maps the reason text to its index; for example, busy gives PACKET_ERRTYPE_BUSY (3) and
        // so JumpBusyException, while an unrecognised reason gives -1 and reaches the default
        // branch.
        switch (JumpConnectorToolkit.getErrorType(reason)) {
        case PACKET_ERRTYPE_MALFORMED: // something went wrong
            throw new MalformedPacketException();
        case PACKET_ERRTYPE_VRSTOOLOW: // we should upgrade
            // Pairs the local VERSION with the version attribute the server sent in the same error
            // packet.
            throw new VersionTooLowException(VERSION, getProtVers(packet));
        case PACKET_ERRTYPE_VRSTOOHI: // we should downgrade
            throw new VersionTooHighException(VERSION, getProtVers(packet));
        case PACKET_ERRTYPE_BUSY: // JUMP is busy
            throw new JumpBusyException();
        default: // unknown error reason
            throw new MalformedPacketException(packet);
        }
    }

    /**
     * Helper method to retrieve a protocol version from a given packet.
     *
     * @param packet
     *            Packet with version information.
     * @return The stored protocol version.
     * @throws XMLException
     *             Should anything be wrong within the packet.
     */
    private VersionIF getProtVers(XMLElementIF packet) throws XMLException {
        // Reads the version attribute and lets VersionFactory parse it; the logon handler and both
        // version errors get the server version this way.
        final String attr = packet.getAttrString(PACKET_ATTR_VERSION);
        return VersionFactory.createVersion(attr);
    }
}
