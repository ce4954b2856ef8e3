package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * XML notification to reconnect.
 */
public class ReconnectMessage extends AbstractXmlMessage implements
		NotificationMessageIF {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
	 */
	protected void serializeBody(XMLElementIF rootElem)
			throws XmlSerializeException {
		// Nothing to do here
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#deserializeBody(com.sap
	 * .sdt.util.xml.XMLElementIF)
	 */
	protected void deserializeBody(XMLElementIF requestElement)
			throws XmlDeserializeException {
		// Nothing to do here		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.sapjup.rapi.msg.XmlMessageIF#getType()
	 */
	public XmlMessageType getType() {
		// The message has no body: serializeBody writes nothing and deserializeBody reads nothing,
		// so the type alone carries the notification.
		return XmlMessageType.RECONNECT;
	}
}
