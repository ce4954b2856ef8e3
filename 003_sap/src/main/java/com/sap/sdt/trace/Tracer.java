/*
 * Routes each severity call to the inherited trace method, packing the message arguments into an
 * Object array that is empty when there are none. Entering, exiting, throwing, catching and the
 * severity checks go to the matching underscore methods of AbstractLogging. The class declares no
 * fields, so close has nothing to release. TracerAdmin.getTracer returns a new Tracer only while
 * Tracer.isConfigured() is true and a NullTracer otherwise.
 */
package com.sap.sdt.trace;

import java.util.Iterator;

/**
 * Class to make traces and logging entries. 
 * To obtain a tracer, use the TracerAdmin class.
 */

//$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/Tracer.java#2 $

public class Tracer extends AbstractLogging implements TracerIF {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/Tracer.java#2 $";
	
    // ===================================================================================================================
    // FATAL HANDLING methods ============================================================================================
    // ===================================================================================================================
    
    public void fatal(Class clazz, String msg) {
        // The one- and two-argument overloads only spare callers the array; all four reach the
        // same trace call at FATAL, and every level below follows the same pattern.
        trace(FATAL, clazz, msg, new Object[]{});
    }
    
    public void fatal(Class clazz, String msg, Object arg) {
        trace(FATAL, clazz, msg, new Object[]{arg});
    }

    public void fatal(Class clazz, String msg, Object arg1, Object arg2) {
        trace(FATAL, clazz, msg, new Object[]{arg1, arg2});
    }

    /**
     * The caller's array is passed through as given, not copied.
     */
    public void fatal(Class clazz, String msg, Object[] args) {
        trace(FATAL, clazz, msg, args);
    } 

    // ===================================================================================================================
    // ERROR HANDLING methods ============================================================================================
    // ===================================================================================================================

    public void error(Class clazz, String msg) {
        trace(ERROR, clazz, msg, new Object[]{});
    }
    
    public void error(Class clazz, String msg, Object arg) {
        trace(ERROR, clazz, msg, new Object[]{arg});
    }

    public void error(Class clazz, String msg, Object arg1, Object arg2) {
        trace(ERROR, clazz, msg, new Object[]{arg1, arg2});
    }

    public void error(Class clazz, String msg, Object[] args) {
        trace(ERROR, clazz, msg, args);
    } 

    /**
     * Logs a tree of exceptions depth-first, children before their parent. For a parent P holding
     * leaf children A and B, the order is A message, A stack trace, B message, B stack trace, P
     * message. Only leaves get a stack trace, so a wrapper's trace is not repeated above its
     * causes. getChilds must yield LoggableExceptionIF objects, or the cast throws.
     */
    public void error(Class clazz, LoggableExceptionIF ex) {
    	if (ex.hasChilds()) {
    		Iterator it = ex.getChilds();
    		while (it.hasNext()) {
    			LoggableExceptionIF child = (LoggableExceptionIF)it.next();
    			error(clazz, child);
    		}
    	}
    	// The parent's own message follows all of its children's output, at ERROR like them.
    	trace(ERROR, clazz, ex.getLogMessage(), new Object[]{});
    	if (!ex.hasChilds()) {
    		trace(ERROR, clazz, ex.getStackTraceString(), new Object[]{});
    	}
    }

    // ===================================================================================================================
    // WARNING HANDLING methods ==========================================================================================
    // ===================================================================================================================

    public void warning(Class clazz, String msg) {
        trace(WARNING, clazz, msg, new Object[]{});
    }
    
    public void warning(Class clazz, String msg, Object arg) {
        trace(WARNING, clazz, msg, new Object[]{arg});
    }

    public void warning(Class clazz, String msg, Object arg1, Object arg2) {
        trace(WARNING, clazz, msg, new Object[]{arg1, arg2});
    }

    public void warning(Class clazz, String msg, Object[] args) {
        trace(WARNING, clazz, msg, args);
    } 

    // ===================================================================================================================
    // INFO HANDLING methods =============================================================================================
    // ===================================================================================================================

    public void info(Class clazz, String msg) { 
        trace(INFO, clazz, msg, new Object[]{});
    }

    public void info(Class clazz, String msg, Object arg) {
        trace(INFO, clazz, msg, new Object[]{arg});
    }

    public void info(Class clazz, String msg, Object arg1, Object arg2) {
        trace(INFO, clazz, msg, new Object[]{arg1, arg2});
    }

    public void info(Class clazz, String msg, Object[] args) {
        trace(INFO, clazz, msg, args);
    } 
    
    // ===================================================================================================================
    // PATH HANDLING methods =============================================================================================
    // ===================================================================================================================

    public void path(Class clazz, String msg) {
        trace(PATH, clazz, msg, new Object[]{});
    }
    
    public void path(Class clazz, String msg, Object arg) {
        trace(PATH, clazz, msg, new Object[]{arg});
    }

    public void path(Class clazz, String msg, Object arg1, Object arg2) {
        trace(PATH, clazz, msg, new Object[]{arg1, arg2});
    }

    public void path(Class clazz, String msg, Object[] args) {
        trace(PATH, clazz, msg, args);
    } 

    // ===================================================================================================================
    // DEBUG HANDLING methods ============================================================================================
    // ===================================================================================================================

    public void debug(Class clazz, String msg) {
        trace(DEBUG, clazz, msg, new Object[]{});
    }
    
    public void debug(Class clazz, String msg, Object arg) {
        trace(DEBUG, clazz, msg, new Object[]{arg});
    }

    public void debug(Class clazz, String msg, Object arg1, Object arg2) {
        trace(DEBUG, clazz, msg, new Object[]{arg1, arg2});
    }

    public void debug(Class clazz, String msg, Object[] args) {
        trace(DEBUG, clazz, msg, args);
    } 

    // ===================================================================================================================
    // TRACE-LEVEL HANDLING methods ======================================================================================
    // ===================================================================================================================

    // The entering and exiting logic is implemented in AbstractLogging.

    
    public void entering(Class clazz, String subLoc) {
        // An empty array, not null, is handed to _entering when there are no arguments.
        _entering(clazz, subLoc, new Object[]{});
    }

    public void entering(Class clazz, String subLoc, Object[] args) {
        _entering(clazz, subLoc, args);
    } 

    public void exiting(Class clazz) {
        _exiting(clazz);
    } 

    /**
     * throwing and catching differ only in the AbstractLogging method they call, and both pass the
     * exception unwrapped.
     */
    public void throwing(Class clazz, Throwable exc) {
        _throwing(clazz, exc);
    }

    public void catching(Class clazz, Throwable exc) {
        _catching(clazz, exc);
    }

    /**
     * Tells whether DEBUG output for clazz would be written, so callers can skip building costly
     * messages; bePath does the same for PATH.
     */
    public boolean beDebug(Class clazz) {
        return _beLogged(clazz, DEBUG);
    }

    public boolean bePath(Class clazz) {
        return _beLogged(clazz, PATH);
    }

    
    /**
     * close has no effect, so trace calls made after it behave as before.
     */
    public void close() {
        // Nothing to do in this case
    }

}
