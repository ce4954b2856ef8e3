package com.sap.sdt.jspm.action.events;

import com.sap.sdt.tools.event.StatusEvent;

/**
 * Holds the information for JSPM action execution events for listeners.  
 */
public class JSPMActionStatusEvent extends StatusEvent {

	public static final int ACTION_STARTED = 0;
	public static final int ACTION_COMPLETED = 1;
	
	/**
	 * This default is always overwritten by the constructor.
	 */
	private int status = ACTION_STARTED;

	private String logLocation;

	/**
	 * Holds the information for JSPM action execution events for listeners.
	 * @param source Action status event object.
	 * @param text Action status event text.
	 * @param status Action status (started or completed).
	 * @param logLocation Location of the action log.
	 */
	public JSPMActionStatusEvent(Object source, String text, int status, String logLocation) {
		super(source, text);
		this.status = status;
		this.logLocation = logLocation;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getLogLocation() {
		return logLocation;
	}
}
