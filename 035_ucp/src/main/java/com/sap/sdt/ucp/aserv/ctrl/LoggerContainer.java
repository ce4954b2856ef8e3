package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;

/**
 * The base class which provides the log instance and set method.
 */
public class LoggerContainer
    implements LoggingEnabledIF, MsgIdConstants
{
	/**
	 * Subclasses log without null checks. setLogger ignores null, so the NullLogger default or the
	 * last logger assigned stays in place.
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/LoggerContainer.java#1 $";

    // never null, since log statements are called without checks
    protected LoggerIF log = new NullLogger();

    /**
     * Assigns a logger to the service component.
     *
     * @param _log the logger
     */
    public void setLogger( LoggerIF _log ) { if( _log != null ) log = _log; }

    /**
     * Returns the logger.
     *
     * @return the logger of the components.
     */
    public LoggerIF getLogger() { return( log ); }

}
