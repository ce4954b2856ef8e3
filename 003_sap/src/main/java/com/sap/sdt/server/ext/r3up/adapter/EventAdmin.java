/*
 * Keeps a list of observers and forwards named events to them. updateEventObservers maps the event
 * name to a numeric id and calls process on each registered observer in the order they were added.
 * Names that are not recognized are dropped before any observer is called.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import java.util.Enumeration;
import java.util.Vector;

/**
 * All necessary methods for event objects and observer features
 */
public class EventAdmin
{
	// 	names of events
	private static String EVENT_START_OF_PHASE  = "START_OF_PHASE";	
	private static String EVENT_END_OF_PHASE    = "END_OF_PHASE";
	private static String EVENT_END_OF_UPGRADE  = "END_OF_UPGRADE";
	private static String EVENT_END_OF_PHASE_RUN= "END_OF_PHASE_RUN";

	// vector containing pointer to all observer objects
	private Vector listEventObservers = null;

	public EventAdmin()
	{
		listEventObservers = new Vector();
	}

	/**
	 * Names must match exactly, including case; any other name maps to EVENT_INVALID (-1), and a
	 * null name throws NullPointerException.
	 */
	private int getEventId(String eventName)
	{
		if (eventName.equals(EVENT_START_OF_PHASE)) return EventObserver.EVENT_START_OF_PHASE;
		if (eventName.equals(EVENT_END_OF_PHASE)) return EventObserver.EVENT_END_OF_PHASE;
		if (eventName.equals(EVENT_END_OF_UPGRADE)) return EventObserver.EVENT_END_OF_UPGRADE;
		if (eventName.equals(EVENT_END_OF_PHASE_RUN)) return EventObserver.EVENT_END_OF_PHASE_RUN;

		return EventObserver.EVENT_INVALID;
	}

	public void addEventObserver(EventObserver myObserver)
	{
		// Duplicates are kept: an observer added twice is notified twice, and removeElement drops
		// only its first occurrence.
		listEventObservers.addElement(myObserver);
	}

	public void removeEventObserver(EventObserver myObserver)
	{
		listEventObservers.removeElement(myObserver);
	}	

	public void updateEventObservers (String eventName, String eventValue)
	{
		Enumeration e;

		int eventId = getEventId(eventName);
		// Only EVENT_INVALID is negative, so "end_of_phase" maps to -1 and reaches no observer.
		if (eventId < 0)
			return;

		e = listEventObservers.elements();
		while (e.hasMoreElements()) 
		{
			EventObserver o = (EventObserver) e.nextElement();
			o.process(eventId, eventValue);
		}
	}
}
