package com.sap.sdt.cvl.logging.api;

import com.sap.tc.logging.Location;

/**
 *
 * CvlLoggerIF is a wrapper for the SAP logging API
 *
 */
public interface CvlLoggerIF {
    
    /**
     * Get the <code>Location</code> object for the provided class
     *
     * @param    clazz   the invoking class
     */
    public Location getLocation(Class clazz);

    /**
     * Get "entering" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void entering(Class clazz, String msg);
    
    /**
     * Get "exiting" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void exiting(Class clazz, String msg);

    /**
     * Get "exiting" information
     *
     * @param    clazz   the invoking class
     * @param    msg     message
     * @param    retVal  the return value for the message
     */
    public void exiting(Class clazz, String msg, String retVal);

    /**
     * Get "tracing" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void path(Class clazz, String msg);
    
    /**
     * Get "debugging" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void debug(Class clazz, String msg);

    /**
     * Get "debugging" information
     *
     * @param    clazz   the invoking class
     * @param    exc     the exception
     */
    public void debug(Class clazz, Throwable exc);
    
    /**
     * Get "debugging" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    exc     the exception
     */
    public void debug(Class clazz, String msg, Throwable exc);

    /**
     * Get "info" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void info(Class clazz, String msg);

    /**
     * Get "info" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     */
    public void info(Class clazz, String msg, String[] params);

    /**
     * Get "info" information
     *
     * @param    clazz   the invoking class
     * @param    exc     the exception
     */
    public void info(Class clazz, Throwable exc);
    
    /**
     * Get "info" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    exc     the exception
     */
    public void info(Class clazz, String msg, Throwable exc);

    /**
     * Get "info" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     * @param    exc     the exception
     */
    public void info(Class clazz, String msg, String[] params, Throwable exc);

    /**
     * Get "warning" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void warning(Class clazz, String msg);
    
    /**
     * Get "warning" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     */
    public void warning(Class clazz, String msg, String[] params);

    /**
     * Get "warning" information
     *
     * @param    clazz   the invoking class
     * @param    exc     the exception
     */
    public void warning(Class clazz, Throwable exc);
    
    /**
     * Get "warning" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    exc     the exception
     */
    public void warning(Class clazz, String msg, Throwable exc);
    
    /**
     * Get "warning" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     * @param    exc     the exception
     */
    public void warning(Class clazz, String msg, String[] params, Throwable exc);

    /**
     * Get "error" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void error(Class clazz, String msg);
    
    /**
     * Get "error" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     */
    public void error(Class clazz, String msg, String[] params);

    /**
     * Get "error" information
     *
     * @param    clazz   the invoking class
     * @param    exc     the exception
     */
    public void error(Class clazz, Throwable exc);
    
    /**
     * Get "error" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    exc     the exception
     */
    public void error(Class clazz, String msg, Throwable exc);

    /**
     * Get "error" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     * @param    exc     the exception
     */
    public void error(Class clazz, String msg, String[] params, Throwable exc);
    
    
    /**
     * Get "fatal" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     */
    public void fatal(Class clazz, String msg);
    
    /**
     * Get "fatal" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     */
    public void fatal(Class clazz, String msg, String[] params);

    /**
     * Get "fatal" information
     *
     * @param    clazz   the invoking class
     * @param    exc     the exception
     */
    public void fatal(Class clazz, Throwable exc);
    
    /**
     * Get "fatal" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    exc     the exception
     */
    public void fatal(Class clazz, String msg, Throwable exc);

    /**
     * Get "fatal" information
     *
     * @param    clazz   the invoking class
     * @param    msg     the message
     * @param    params  an array of strings
     * @param    exc     the exception
     */
    public void fatal(Class clazz, String msg, String[] params, Throwable exc);

}
