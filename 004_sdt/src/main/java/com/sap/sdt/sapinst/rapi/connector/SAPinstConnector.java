/*
 * Connects to the SAPinst tool through the base connector, with XML elements in object form and
 * their serialized text on the wire. In the handshake it sends a logon element carrying this
 * connector's protocol version and the HTTP root. It then reads the answer synchronously, takes
 * SAPinst's protocol version from it and switches the comm link to that version. The user and
 * build details from the answer are copied into the shared SAPinstInfo. The connector accepts no
 * data itself, so received elements reach only the observers whose accept returns true.
 */
package com.sap.sdt.sapinst.rapi.connector;

import com.sap.sdt.server.ext.sapinst.adapter.SAPinstCommLink;
import com.sap.sdt.sltool.rapi.connector.AbstractToolConnector;
import com.sap.sdt.sltool.rapi.connector.HandshakeFailedException;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;
import java.io.StringWriter;

/**
 * Connector of the SAPinst tool. Messages are XML documents on the SAPinst comm link, whose
 * header length depends on the protocol version agreed at logon. At logon the connector tells
 * SAPinst its protocol version and the HTTP root directory of the server, and takes the
 * protocol version, user and build details of SAPinst from the answer.
 */
public class SAPinstConnector extends AbstractToolConnector {

	// protocol version of this connector
	private static final String PROTOCOL_VERSION = "3.1";

	private static final String ROOT_LOGON = "sapinstguilogon";
	private static final String ELEM_LOGON = "logon";
	private static final String ATTR_VERSION = "version";
	private static final String ATTR_HTTPROOT = "httproot";
	private static final String ATTR_USER = "user";
	private static final String ATTR_MAKEVARIANT = "makevariant";
	private static final String ATTR_ABIVERSION = "abiversion";
	private static final String ATTR_COMPILETIME = "compiletime";

	/**
	 * SAPinstConnector constructor
	 * @param info SAPinstInfo instance
	 * @param httpRoot HTTP root directory of the server
	 * @param logger LoggerIF instance
	 * @param tracer TracerIF instance
	 */
	public SAPinstConnector(SAPinstInfo info, String httpRoot, LoggerIF logger, TracerIF tracer) {
		// httpRoot is kept for the logon element that every handshake sends.
		super(info, logger, tracer);
		this.httpRoot = httpRoot;
	}

	/**
	 * Always rejects; the data is handled by the adapters observing this connector.
	 */
	public boolean accept(Object msg) {
		// Returning false keeps this connector out of the receivers of every received data
		// message; it still gets the lifecycle messages that notifyObservers sends to all
		// observers.
		return false;
	}

	public void receive(Msg msg) {
		// do nothing
	}

	/**
	 * Sends the logon and reads the answer of SAPinst.
	 * @throws ToolConnectorException if SAPinst does not answer with a valid logon
	 */
	protected void handshake() throws ToolConnectorException {
		try {
			XMLElementIF logon = XMLAdmin.createXMLElement();
			logon.setName(ROOT_LOGON);
			logon.setAttr(ATTR_VERSION, PROTOCOL_VERSION);
			XMLElementIF elem = XMLAdmin.createXMLElement();
			elem.setName(ELEM_LOGON);
			elem.setAttr(ATTR_HTTPROOT, httpRoot);
			logon.add(elem);
			send(logon);

			// receive reads synchronously here, because the base class starts the link's own
			// reading only after handshake returns.
			XMLElementIF answer = XMLAdmin.createXMLElement(new StringReader(receive()));
			if (!ROOT_LOGON.equals(answer.getName())) {
				throw new HandshakeFailedException(new DiagException("Unexpected logon answer " + answer.getName()));
			}
			// The version comes from the answer, not from PROTOCOL_VERSION, and is set on the link
			// before any message is read asynchronously. The link decides from it how long the
			// length header of each message is.
			protVers = VersionFactory.createVersion(answer.getAttrString(ATTR_VERSION));
			// commLink is set by createCommLink, which the base class calls before the handshake,
			// so it is not null here.
			commLink.setProtVers(protVers);

			XMLElementIF answerElem = answer.getElement(ELEM_LOGON);
			SAPinstInfo sapinstInfo = (SAPinstInfo) info;
			sapinstInfo.setUser(answerElem.getAttrStringNull(ATTR_USER));
			sapinstInfo.setMakeVariant(answerElem.getAttrStringNull(ATTR_MAKEVARIANT));
			sapinstInfo.setABIVersion(answerElem.getAttrStringNull(ATTR_ABIVERSION));
			sapinstInfo.setCompileTime(answerElem.getAttrStringNull(ATTR_COMPILETIME));
			tracer.debug(getClass(), "Logged on to SAPinst with protocol version {0}", protVers.toString());
		} catch (ToolConnectorException tcE) {
			throw tcE;
		} catch (DiagException diagE) {
			throw new HandshakeFailedException(diagE);
		}
	}

	/**
	 * Parses the received string into an XML element.
	 */
	protected Object preProcessMsg(String msg) throws ToolConnectorException {
		try {
			// Illegal characters are quoted before parsing. If parsing still fails, the base class
			// logs the exception and drops the message.
			return XMLAdmin.createXMLElement(new StringReader(XMLAdmin.quoteIllegalXMLChars(msg)));
		} catch (XMLException xmlE) {
			throw new ToolConnectorException(xmlE);
		}
	}

	/**
	 * Writes the XML element to be sent as string.
	 */
	protected String postProcessMsg(Object msg) {
		try {
			StringWriter writer = new StringWriter();
			((XMLElementIF) msg).toXML(writer);
			return writer.toString();
		} catch (XMLException xmlE) {
			// If serializing fails, the element's toString is sent instead, so send never fails at
			// this step.
			return ((XMLElementIF) msg).toString();
		}
	}

	/**
	 * SAPinst messages carry a 2 or 4 byte length header depending on the protocol version.
	 */
	protected CommLinkIF createCommLink() {
		// A new link is made for every connect, and the field always holds the latest one so that
		// handshake can set its protocol version.
		commLink = new SAPinstCommLink();
		return commLink;
	}

	private final String httpRoot;
	private SAPinstCommLink commLink = null;
}
