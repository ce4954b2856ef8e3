package com.sap.sdt.util.diag;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

/**
 * The default implementation of the status message provider.
 *
 *
 */


public class StatusMessageProvider extends AbstractLoggingEnabled implements StatusMessageProviderIF {

    private StatusMessageObserverIF statusObserver;

    /**
     * Default constructor.
     * Creates a new StatusMessageProvider with default logger and no diag observer.
     */
    public StatusMessageProvider(){
        // With a NullLogger, messages go to the observer only, if one is set.
        this( new NullLogger() );
    }


    /**
     * Creates a new StatusMessageProvider with log support and no diag observer.
     *
     * @param log  the logger instance that is used for the log and the trace.
     */
    public StatusMessageProvider( LoggerIF log ){
          // With no observer, every message is only logged.
          this( log, null );
    }


    /**
     * Creates a new StatusMessageProvider with diag observer.
     *
     * @param statusObserver the observer who will get the status messages. May be null.
     */
    public StatusMessageProvider( LoggerIF log, StatusMessageObserverIF statusObserver ){
        super( log );
        this.statusObserver = statusObserver;
    }


    /**
     * Sends the status message to the registered observers (if there is one registered)
     * and a logger to log the status message.
     *
     * @param message The message to be send
     */
    public void sendStatusMessage( StatusMessage message ){
        // The observer is notified first, then the message is always logged, whether or not an
        // observer is registered.
        if( hasStatusMessageObserver() )
            getStatusMessageObserver().notify( message );
        // A logger is built per call around the provider's current log, so a log replaced after
        // construction is used for later messages.
        new StatusMessageLogger( log ).notify( message );
    }


    /**
     * Sends the status message to the registered observers (if there is one registered)
     * and a logger to log the status message.
     *
     * @param msgID     the message id.
     * @param msgParams the message parameters.
     */
    public final void sendStatusMessage( String msgID, String[] msgParams ){
        // This final overload routes through the overridable method, so a subclass overriding
        // sendStatusMessage(StatusMessage) also sees messages sent by id.
        sendStatusMessage ( new StatusMessage(msgID, msgParams) );
    }


    /**
     * @return return the StatusMessageObserverIF or null if no observer is registered.
     */
    public final StatusMessageObserverIF getStatusMessageObserver(){
        return statusObserver;
    }

    /**
     * Returns a boolean flag indicating if there is a observer registered for the status messages.
     *
     * @return a boolean flag indicating if there is a observer registered for the status messages.
     *         True if this is the case, otherwise false.
     */
    public final boolean hasStatusMessageObserver(){
        return statusObserver != null;
    }


    /**
     * Registers the given observer.
     *
     * @param observer to be register for the diag messages.
     */
    public final void set( StatusMessageObserverIF observer ){
        // Only one observer is kept; this replaces any earlier one, and null removes it.
        this.statusObserver = observer;
    }


}
