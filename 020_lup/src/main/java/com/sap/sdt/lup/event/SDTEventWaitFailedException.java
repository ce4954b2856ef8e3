package com.sap.sdt.lup.event;

import com.sap.sdt.util.diag.DiagException;

/** Exception if a problem occurred while waiting for an
 * SDT Event.
 * 
 */


public class SDTEventWaitFailedException extends SDTEventException {
    
    /**
     * @param event the event which was waited for
     * @param reason Cause as a DiagException
     */
    public SDTEventWaitFailedException(SDTEventIF event, DiagException reason) {
        // The literal ID equals MEVENT_E005; the event must be non-null.
        super("msg.lup.event.E005", new String[] {event.getName()}, reason);
    }
}
