/*
 * Concrete event message: it adds only the FIRE_EVENT type to the event handling in
 * AbstractEventMessage. The constructors pass an event object or an XML element through to the
 * superclass.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Message, which communicates a fired event.
 * 
 * 
 */
public class FireEventMessage extends AbstractEventMessage {

	public FireEventMessage() {
	}

	public FireEventMessage(EventElement event) {
		super(event);
	}

	public FireEventMessage(XMLElementIF element) throws XmlDeserializeException {
		// Parsing runs inside the superclass constructor. That is safe here because this class
		// declares no fields of its own that an initializer could reset.
		super(element);
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.FIRE_EVENT;
	}
}
