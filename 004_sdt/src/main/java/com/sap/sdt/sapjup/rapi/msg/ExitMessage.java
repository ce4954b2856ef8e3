/*
 * The exit notification has no body, so its serialized form is only the SDTJavaMessage root with
 * type set to EXIT. Parsing accepts any children and ignores them.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

public class ExitMessage extends AbstractXmlMessage implements
		NotificationMessageIF {

	@Override
	protected void serializeBody(XMLElementIF rootElem)
			throws XmlSerializeException {
	}

	@Override
	protected void deserializeBody(XMLElementIF requestElement)
			throws XmlDeserializeException {
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.EXIT;
	}

}
