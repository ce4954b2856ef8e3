package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.ucp.communication.ServerConnectionIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Simple implementation for a listener for <code>EventIF</code> instances. When such an event 
 * occurs, it is pushed through an <code>EventProcessorIF</code> and further to a 
 * <code>ServerConnectionIF</code> so that the client knows about the server activities.
 */ 
public class DialogEventListener implements EventListenerIF {

    /** Typified processor which in the end sends the event to the client. */
    private EventProcessorIF processor;
    
    
    /**
     * Creates the listener and initialises the event processor instance. 
     * 
     * @param connection The <code>ServerConnectionIF</code> to pass the event on to the 
     * client side. 
     */
    public DialogEventListener(ServerConnectionIF connection) {
        // Each listener owns its own processor, bound to one connection for its whole lifetime.
        this.processor = new DialogEventProcessor(connection);
    }
    
    /**
     * Whenever an event occurs, this method is called. Subsequently the processor is called 
     * with this event. 
     * 
     * @see com.sap.sdt.tools.event.EventListenerIF#eventRaised(com.sap.sdt.tools.event.EventIF)
     */
    public void eventRaised(EventIF event) throws DiagException {
        // Exceptions from the processor reach the caller of eventRaised without being caught here.
        processor.process(event);
    }
}
