package com.sap.sdt.tools.event;

import com.sap.sdt.util.diag.DiagException;

/**
 * Interface for event listener. 
 */
public interface EventListenerIF {
    /**
     * RCS information. 
     */     
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/EventListenerIF.java#1 $" ;

    /**
     * Respond on one event.
     * 
     * @param event event to be processed
     * 
     * @throws DiagException
     */
    void eventRaised(EventIF event) throws DiagException;
}
