package com.sap.sdt.util.diag;

import com.sap.sdt.trace.LoggerIF;

/**
 * The default implementation of the status handler.
 * This implementation only logs every status message
 * (message id and parameters) to the logger 'log'.
 *
 */


public class StatusMessageLogger implements StatusMessageObserverIF {

    private LoggerIF log;


    /**
     * Construct a StatusMessageLogger with a logging support.
     *
     * @param log  used for the trace and the logging.
     */
    public StatusMessageLogger( LoggerIF log ) {
        this.log = log;
    }


    /**
     * Logs this message via the {@link com.sap.sdt.trace.LoggerIF LoggerIF} instance submitted
     * by the constructor.
     *
     * @param message status message to be displayed.
     */
    public void notify( StatusMessageIF message ) {
        // Logs at info level with this class as the source. The id and raw parameters are handed
        // to the logger; getMsgText() is not used here.
        log.info( getClass(), message.getMsgID(), message.getMsgParams() );
    }

}
