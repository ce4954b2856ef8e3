package com.sap.sdt.util.diag;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 *
 * Interface with all functions that are provided by an object which
 * can send a status message.
 * <p>
 *
 */

public interface StatusMessageProviderIF extends LoggingEnabledIF {

    /**
     * Sets a new status message observer.
     *
     * @param observer The observer to set.
     */
    void set( StatusMessageObserverIF observer );


    /**
     * Returns a boolean flag indicating if there is a observer registered
     * for the status messages.
     *
     * @return a boolean flag indicating if there is a observer registered
     *         for the status messages. True if thiss is the case, otherwise false.
     */
    boolean hasStatusMessageObserver();


    /**
     * @return return the StatusMessageObserverIF or null if no observer is registered.
     */
    StatusMessageObserverIF getStatusMessageObserver();


    /**
     * Sends the status message to the registered observers (if there is one registered)
     * and a logger to log the status message.
     *
     * @param message The message to be send
     */
    void sendStatusMessage( StatusMessage message );

    /**
     * Sends the status message to the registered observers (if there is one registered)
     * and a logger to log the status message.
     *
     * @param msgID     the diag message id.
     * @param msgParams the diag message parameters
     */
    void sendStatusMessage( String msgID, String[] msgParams );

}
