/*
 * Writes an error as an error child of the message root, holding the exit flag as an attribute and
 * the description as text. It can be followed by phase-name and dialog-name children, each added
 * only when its value is set. Parsing accepts just these three child names, assigns each one's
 * content to its field and throws on any other name. The three-argument constructor builds a
 * non-exiting error tied to a phase and a dialog. The two-argument constructor sets only the
 * description and the exit flag.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Error Messages notify an error state. It contains a boolean useful for remote clients, so that remote client can handle the occurred error
 * accordingly.
 */
public class ErrorMessage extends AbstractXmlMessage implements NotificationMessageIF {

	private String description = null;
	private boolean exitOnError = false;
	/**
	 * Only written when non-null; there is no setter, so it comes from the constructor or from
	 * parsing.
	 */
	private String phaseName = null;
	private String dialogName = null;

	public ErrorMessage() {
	}

	public ErrorMessage(String phaseName, String dialogName, String errorDescription) {
		// Chains to the two-argument constructor so that exitOnError is false before the phase and
		// dialog names are stored.
		this(errorDescription, false);
		this.phaseName = phaseName;
		this.dialogName = dialogName;
	}

	public ErrorMessage(String errorDescription, boolean exit) {
		this();
		this.description = errorDescription;
		this.exitOnError = exit;
	}

	public ErrorMessage(XMLElementIF element) throws XmlDeserializeException {
		this();
		deserialize(element);
	}

	@Override
	protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
		XMLElementIF errorElement = XMLAdmin.createXMLElement();
		errorElement.setName("error");
		errorElement.setAttr("exitOnError", String.valueOf(exitOnError));
		errorElement.addContent(description);
		rootElem.add(errorElement);

		// The output order is error, then phase-name, then dialog-name. Parsing does not depend on
		// this order.
		if (phaseName != null) {
			XMLElementIF phaseElement = XMLAdmin.createXMLElement();
			phaseElement.setName("phase-name");
			phaseElement.setContent(phaseName);
			rootElem.add(phaseElement);
		}

		if (dialogName != null) {
			XMLElementIF dialogElement = XMLAdmin.createXMLElement();
			dialogElement.setName("dialog-name");
			dialogElement.setContent(dialogName);
			rootElem.add(dialogElement);
		}
	}

	@Override
	protected void deserializeBody(XMLElementIF rootElement) throws XmlDeserializeException {
		Iterator<XMLElementIF> it = rootElement.getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentElem = it.next();
			// The same name repeated overwrites the field, so the last occurrence wins. A root
			// with no children leaves the defaults: exitOnError false and the other fields null.
			if (currentElem.getName().equals("error")) {
				try {
					// Any value other than "true", ignoring case, parses as false. A missing
					// attribute raises error code 0007.
					exitOnError = Boolean.parseBoolean(currentElem.getAttrString("exitOnError"));
				} catch (XMLException e) {
					throw new XmlDeserializeException("msg.xmlmsg.0007", new String[] { "exitOnError", "error" });
				}
				description = currentElem.getContent();
			} else if (currentElem.getName().equals("phase-name")) {
				phaseName = currentElem.getContent();
			} else if (currentElem.getName().equals("dialog-name")) {
				dialogName = currentElem.getContent();
			} else {
				// An unknown child name is reported with "error" as its argument, whatever the
				// actual name was.
				throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "error" });
			}
		}
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.ERROR;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isExitOnError() {
		return exitOnError;
	}

	public void setExitOnError(boolean exitOnError) {
		this.exitOnError = exitOnError;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public String getDialogName() {
		return dialogName;
	}

}
