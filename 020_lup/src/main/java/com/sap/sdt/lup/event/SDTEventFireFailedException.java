package com.sap.sdt.lup.event;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DiagRuntimeException;

/** Exception if the firing of an SDT Event for a given SDT request failed
 *
 */


public class SDTEventFireFailedException extends DiagRuntimeException {

    /**
     * @param event the event to fire
     * @param reason root cause as a DiagException
     */
    public SDTEventFireFailedException(SDTEventIF event, DiagException reason) {
        // The literal ID equals MEVENT_E006; this is unchecked, so callers are not forced to catch
        // it.
        super("msg.lup.event.E006", new String[] {event.getName()}, reason);
    }

}
