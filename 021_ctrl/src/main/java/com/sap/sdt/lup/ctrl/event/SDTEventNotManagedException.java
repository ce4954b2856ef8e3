package com.sap.sdt.lup.ctrl.event;

/**
 * Indicates that the event is not managed. 
 */
public class SDTEventNotManagedException extends SDTEventManagerException {

	/**
	 * Constructor
	 * @param	eventId	the eventId that is not managed
	 */
	SDTEventNotManagedException(String eventId) {
		// The only message parameter is the event ID that is not managed.
		super("msg.lup.ctrl.event.E002", new String[] {eventId});
	}

}
