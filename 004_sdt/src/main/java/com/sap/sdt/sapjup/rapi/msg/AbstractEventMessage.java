/*
 * Base for messages whose body is a single fired event. The subclass picks the message type, and
 * this class writes and reads the event part. On output the event is written as one child of the
 * message root. On input the root's children are scanned for the event element, and it is an error
 * if none is found. The event can be set through the constructor, through setEvent or by parsing,
 * and both serializing and parsing fail when it is missing.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Abstract XML Message regarding event handling.<br>
 * E.g. {@link FireEventMessage}
 * 
 */
public abstract class AbstractEventMessage extends AbstractXmlMessage {

	/**
	 * Stays null until it is set or parsed; serializeBody refuses to run while it is null.
	 */
	private EventElement event = null;

	public AbstractEventMessage() {
	}

	public AbstractEventMessage(EventElement event) {
		this();
		this.event = event;
	}

	public AbstractEventMessage(XMLElementIF element) throws XmlDeserializeException {
		this();
		// Field initializers have already run here, so a parse that finds no event still ends with
		// event null and the exception below.
		deserialize(element);
	}

	@Override
	protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
		if (event == null) {
			// A message cannot be written without an event; the message type is passed in as the
			// error argument.
			throw new XmlSerializeException("msg.xmlmsg.0010", new String[] { getType().toString() });
		}
		XMLElementIF eventElement = event.serialize();
		rootElem.add(eventElement);
	}

	@Override
	protected void deserializeBody(XMLElementIF rootElem) throws XmlDeserializeException {
		// Children with other names are skipped. If several firedEvent children occur, each
		// replaces the one before it, so the last one wins.
		Iterator it = rootElem.getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentElem = (XMLElementIF) it.next();
			if (currentElem.getName().equals("firedEvent")) {
				event = new EventElement(currentElem);
			}
		}
		// Fails when no firedEvent child was found, including when the root has no children at
		// all.
		if (event == null) {
			throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "firedEvent" });
		}
	}

	@Override
	public abstract XmlMessageType getType();

	public EventElement getEvent() {
		return event;
	}

	public void setEvent(EventElement event) {
		this.event = event;
	}

}
