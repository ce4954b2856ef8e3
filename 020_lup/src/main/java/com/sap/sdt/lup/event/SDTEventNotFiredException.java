package com.sap.sdt.lup.event;

/** Exception is thrown if a problem occurred while waiting for an
 * SDT Event.
 * 
 */


public class SDTEventNotFiredException extends SDTEventException {

    /**
     * @param event the event which was waited for
     * on which the wait failed
     */
    public SDTEventNotFiredException(SDTEventIF event) {
        // The literal ID equals MEVENT_E002; the event must be non-null.
        super("msg.lup.event.E002", new String[] {event.getName()});
    }
}
