package com.sap.sdt.server.ext.r3up.adapter;

/**
 * This is the interface/methods to be implemented by all objects which 
 * are interested in events
 */
interface EventObserver
{
	/**
	 * The only negative id, so EventAdmin can drop unknown events with a single "< 0" test.
	 */
	final static int EVENT_INVALID         =-1;
	final static int EVENT_START_OF_PHASE  = 0;
	final static int EVENT_END_OF_PHASE    = 1;
	final static int EVENT_END_OF_UPGRADE  = 2;
	final static int EVENT_END_OF_PHASE_RUN= 3;

	void process (int eventId, String eventValue);
}
