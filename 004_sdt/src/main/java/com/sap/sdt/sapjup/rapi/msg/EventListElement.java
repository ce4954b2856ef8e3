/*
 * An ordered list of events that reads and writes as a firedEventList element with one firedEvent
 * child per entry. Parsing requires that element name and appends a parsed EventElement for each
 * child. A child with any other name therefore fails in the EventElement constructor. The list is
 * also handed out directly and can be joined into a comma-separated string.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List with Events
 * 
 * 
 */
public class EventListElement implements XmlSerializableIF {

	/**
	 * Created empty in the no-argument constructor and never replaced. getEvents hands out this
	 * same list, so changes callers make to it change this object.
	 */
	private List<EventElement> events;

	public EventListElement() {
		events = new ArrayList<EventElement>();
	}

	public EventListElement(XMLElementIF elem) throws XmlDeserializeException {
		this();
		// The no-argument constructor runs first so that parsing appends to a fresh empty list.
		deserialize(elem);
	}

	@Override
	public XMLElementIF serialize() throws XmlSerializeException {
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName("firedEventList");
		for (EventElement currentEvent : events) {
			rootElem.add(currentEvent.serialize());
		}
		return rootElem;
	}

	@Override
	public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
		if ((elem == null) || (elem.getName() == null) || !elem.getName().equals("firedEventList")) {
			throw new XmlDeserializeException(elem, "firedEventList");
		}
		Iterator it = elem.getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentElement = (XMLElementIF) it.next();
			// Parsing appends, so calling deserialize again on the same object adds the new
			// entries after the existing ones.
			events.add(new EventElement(currentElement));
		}
	}

	public void addEvent(EventElement module) {
		this.events.add(module);
	}

	public void addEvent(String value) {
		this.addEvent(new EventElement(value));
	}

	public List<EventElement> getEvents() {
		return events;
	}

	public int size() {
		return events.size();
	}

	public boolean isEmpty() {
		return events.isEmpty();
	}

	public Iterator<EventElement> iterator() {
		return events.iterator();
	}

	/**
	 * Joins all event values to a string delimited by &quot;,&quot;.
	 * 
	 * @return e.g. start,option,stop,option
	 */
	public String getEventList() {
		// Worked example: with values start, option and stop, the loop appends "start,", then
		// "option,", then "stop" with no comma after the last item. An empty list returns "".
		StringBuilder result = new StringBuilder("");
		for (int i = 0; i < events.size(); i++) {
			EventElement currentEvent = events.get(i);
			result.append(currentEvent.getValue());
			if (i < events.size() - 1) {
				result.append(",");
			}
		}
		return result.toString();
	}

	/**
	 * Adds the same EventElement instances rather than copies, so both lists share them. Passing
	 * this list itself would add to the ArrayList while it is being iterated, and its iterator
	 * would then throw ConcurrentModificationException.
	 */
	public void addAllEvents(EventListElement eventList) {
		Iterator<EventElement> it = eventList.iterator();
		while (it.hasNext()) {
			EventElement event = it.next();
			addEvent(event);
		}
	}

}
