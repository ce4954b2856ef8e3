/*
 * Asks for one named info property, carried as the trimmed text of a property child of the message
 * root. Parsing requires that child and rejects empty text. Serializing requires the property to
 * be set. The only name defined here is PROPERTY_STACK_INFO, which has a setter and a null-safe
 * check.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Message, which retrieves info parameters.
 * 
 * 
 */
public class GetInfoMessage extends AbstractXmlMessage {

	private String property = null;
	public final static String PROPERTY_STACK_INFO = "stack-info";

	public GetInfoMessage() {
	}

	public GetInfoMessage(String property) {
		this();
		this.property = property;
	}

	public boolean isStackInfo() {
		// Returns false when property is null, instead of failing.
		return property != null && property.equals(PROPERTY_STACK_INFO);
	}

	public void setStackInfo() {
		property = PROPERTY_STACK_INFO;
	}

	public GetInfoMessage(XMLElementIF element) throws XmlDeserializeException {
		this();
		deserialize(element);
	}

	@Override
	protected void deserializeBody(XMLElementIF rootElem) throws XmlDeserializeException {
		XMLElementIF propertyElement = null;
		try {
			// An XMLException from getElement is reported as the required property element
			// missing.
			propertyElement = rootElem.getElement("property");
		} catch (XMLException e) {
			throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "property" });
		}
		property = propertyElement.getContentTrimmed();
		// Rejects text that is empty or only whitespace, since getContentTrimmed is applied first.
		if (property == null || property.length() == 0) {
			throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "property" });
		}
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.INFO;
	}

	@Override
	protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
		// Fails when property is null. An empty string passes this check here but would be
		// rejected when parsed back.
		if (property == null) {
			throw new XmlSerializeException("msg.xmlmsg.0010", new String[] { getType().toString() });
		}
		XMLElementIF propertyElement = XMLAdmin.createXMLElement();
		propertyElement.setName("property");
		propertyElement.setContent(property);
		rootElem.add(propertyElement);
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}
