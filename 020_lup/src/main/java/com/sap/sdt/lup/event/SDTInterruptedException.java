package com.sap.sdt.lup.event;

/** Exception if a problem occurred while waiting for an
 * SDT Event.
 * 
 */


public class SDTInterruptedException extends SDTEventException {
    
    /**
     * @param event the event which was waited for
     * on which the wait failed
     */
    public SDTInterruptedException(SDTEventIF event) {
        // The literal ID equals MEVENT_E003; the event must be non-null.
        super("msg.lup.event.E003", new String[] {event.getName()});
    }
}
