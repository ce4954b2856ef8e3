package com.sap.sdt.util.diag;

/**
 * The interface of an status message observer.
 * <p>
 * An implementation is invoked with a single status message.
 *
 */


public interface StatusMessageObserverIF {


    /**
     * This method is invoked with the status message applicable.
     *
     * @param message status message of the status message provider
     */
    void notify( StatusMessageIF message );

}
