package com.sap.sdt.lup.event;

import com.sap.sdt.util.diag.DiagRuntimeException;

/** Exception is thrown if trying to wait for an event that was not
 * yet registered or to register an event twice for the same request ID and same name.
 * 
 */

public class SDTEventNotRegisteredException extends DiagRuntimeException {
    
    /**
     * @param event the event which was not registered
     */
    public SDTEventNotRegisteredException(SDTEventIF event) {
        // A null event is accepted here and gives a null argument; the three-argument constructor
        // calls getName() directly.
        super("msg.lup.event.E001", new String[] {(event == null ? null : event.getName())});
    }

    /** 
     * Case: An event is supposed to be registered, but was actually already registered, that is, there was no fire()
     * associated with it before. This happens, if two or more requests that are processed to closely to
     * each other have the same requestId and the first one has not already dispatched it.
     * @param event the event that was registered
     * @param regiReqId the request ID of the Events request ID which registered the event
     * @param fireReqId the request ID of the Event which tried to fire the event
     */
    public SDTEventNotRegisteredException(SDTEventIF event, String regiReqId, String fireReqId) { 
        // Arguments in order: event name, registering request ID, firing request ID, formatted
        // with E004.
        super("msg.lup.event.E004", new String[] {event.getName(), regiReqId, fireReqId});
    }

}
