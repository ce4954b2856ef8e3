/*
 * Declares the tracing calls beyond BasicLoggerIF: messages at path and debug level for a given
 * class, markers for entering and exiting, reports of thrown and caught exceptions, and checks
 * whether path or debug output is on. TracerAdmin.getTracer returns this type, so callers need not
 * know whether they hold a Tracer or a NullTracer. In Tracer, path and debug map to the PATH and
 * DEBUG severities.
 */
package com.sap.sdt.trace;

/**
 * Interface for the Tracer and the NullTracer classes.
 */

// $Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/TracerIF.java#2 $

public interface TracerIF  extends BasicLoggerIF {
	
	public static final String RCSINFO ="$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/TracerIF.java#2 $";
	
    // ===================================================================================================================
    // PATH HANDLING methods =============================================================================================
    // ===================================================================================================================

	public void path(Class clazz, String msg);
	
	/**
	 * The one- and two-argument overloads spare callers building an array; Tracer treats them like
	 * the array form.
	 */
	public void path(Class clazz, String msg, Object arg);
	
	public void path(Class clazz, String msg, Object arg1, Object arg2);
	
	public void path(Class clazz, String msg, Object[] args);
	
    // ===================================================================================================================
    // DEBUG HANDLING methods ============================================================================================
    // ===================================================================================================================

	public void debug(Class clazz, String msg);
	
	public void debug(Class clazz, String msg, Object arg);
	
	public void debug(Class clazz, String msg, Object arg1, Object arg2);
	
	public void debug(Class clazz, String msg, Object[] args);
	
    // ===================================================================================================================
    // TRACE-LEVEL HANDLING methods ======================================================================================
    // ===================================================================================================================

    public void entering(Class clazz, String subLoc); 

    /**
     * Tracer passes args to _entering unchanged, and the two-argument form passes an empty array.
     */
    public void entering(Class clazz, String subLoc, Object[] args);
 
    /**
     * Takes only the class, with no sub-location, unlike entering.
     */
    public void exiting(Class clazz); 

    // ===================================================================================================================
    // EXCEPTION HANDLING methods ========================================================================================
    // ===================================================================================================================
    public void throwing(Class clazz, Throwable exc);
    /**
     * Tracer passes the exception to _throwing or _catching without wrapping it.
     */
    public void catching(Class clazz, Throwable exc);

    // ===================================================================================================================
    // SEVERITY CHECK methods ============================================================================================
    // ===================================================================================================================
    /**
     * Tell whether debug and path messages of this class would be written, so callers can skip
     * building expensive messages.
     */
    public boolean beDebug(Class clazz);
    /**
     * Same check as beDebug, for path messages.
     */
    public boolean bePath(Class clazz);
 
}
