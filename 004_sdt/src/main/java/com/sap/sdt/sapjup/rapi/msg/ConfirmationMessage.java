/*
 * Writes a confirmation as a single confirmStatus child of the message root. The child carries the
 * status and the exit flag as attributes and the optional description as text content. Parsing
 * reads those values back from each confirmStatus child, and any child with another name is
 * rejected. A new instance starts with status OK, the exit flag false and no description, and
 * these defaults stay in place when the root has no children.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Confirmation Message.<br>
 * Carries a {@link StatusValue}, an exit-on-error flag and an optional description.
 * 
 */
public class ConfirmationMessage extends AbstractXmlMessage implements NotificationMessageIF {

	private StatusValue status = StatusValue.OK;
	private boolean exitOnError = false;
	/**
	 * Stays null unless it is set or parsed; it is only written out when it is non-null.
	 */
	private String description = null;

	public ConfirmationMessage() {
	}

	public ConfirmationMessage(XMLElementIF element) throws XmlDeserializeException {
		this();
		deserialize(element);
	}

	@Override
	protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
		XMLElementIF confirmStatusElement = XMLAdmin.createXMLElement();
		confirmStatusElement.setName("confirmStatus");
		confirmStatusElement.setAttr("status", status.toString());
		// Always written, as the text "true" or "false".
		confirmStatusElement.setAttr("exitOnError", String.valueOf(exitOnError));
		if (description != null) {
			confirmStatusElement.addContent(description);
		}
		rootElem.add(confirmStatusElement);

	}

	@Override
	protected void deserializeBody(XMLElementIF rootElement) throws XmlDeserializeException {
		Iterator it = rootElement.getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentElem = (XMLElementIF) it.next();
			// Every child must be confirmStatus. With several of them, each one overwrites the
			// fields, so the last one wins.
			if (!currentElem.getName().equals("confirmStatus")) {
				throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "confirmStatus" });
			}
			try {
				// Only a missing attribute is caught here. A status name that StatusValue does not
				// define makes Enum.valueOf throw IllegalArgumentException, which passes through
				// unchanged.
				status = StatusValue.valueOf(currentElem.getAttrString("status"));
			} catch (XMLException e) {
				throw new XmlDeserializeException("msg.xmlmsg.0007", new String[] { "status", "confirmStatus" });
			}
			try {
				// Boolean.parseBoolean yields true only for "true" in any letter case; for
				// example, "yes" becomes false.
				exitOnError = Boolean.parseBoolean(currentElem.getAttrString("exitOnError"));
			} catch (XMLException e) {
				throw new XmlDeserializeException("msg.xmlmsg.0007", new String[] { "exitOnError", "confirmStatus" });
			}
			description = currentElem.getContent();
		}
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.CONFIRM;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public StatusValue getStatus() {
		return status;
	}

	public void setStatus(StatusValue status) {
		this.status = status;
	}

	public boolean isExitOnError() {
		return exitOnError;
	}

	public void setExitOnError(boolean exitOnError) {
		this.exitOnError = exitOnError;
	}

}
