/*
 * One named event held as a single string. On output it becomes a firedEvent element with the
 * string in its value attribute. Parsing requires that element name and reads the attribute back,
 * and a missing attribute is wrapped as a deserialize error. Equality and the hash code both
 * depend only on the value string, so events with equal strings count as the same event.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class EventElement implements XmlSerializableIF, MsgIdConstants {

	protected String value = null;

	public EventElement(String value) {
		this.value = value;
	}

	public EventElement(XMLElementIF rootElement) throws XmlDeserializeException {
		deserialize(rootElement);
	}

	@Override
	public XMLElementIF serialize() throws XmlSerializeException {
		XMLElementIF eventElement = XMLAdmin.createXMLElement();
		eventElement.setName("firedEvent");
		eventElement.setAttr("value", value);
		return eventElement;
	}

	@Override
	public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
		if ((elem == null) || (elem.getName() == null) || !elem.getName().equals("firedEvent")) {
			// Null, unnamed or wrongly named elements are rejected before any attribute is read.
			throw new XmlDeserializeException(elem, "firedEvent");
		}
		try {
			value = elem.getAttrString("value");
		} catch (XMLException e) {
			throw new XmlDeserializeException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof EventElement) {
			EventElement other = (EventElement) obj;
			// Calls equals on the other event's value, so the comparison relies on that value
			// being non-null.
			return other.getValue().equals(this.value);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Kept consistent with equals; it uses value.hashCode(), so value must be non-null when
		// this is called.
		return value.hashCode();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
