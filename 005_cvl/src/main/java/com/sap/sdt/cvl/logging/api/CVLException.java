package com.sap.sdt.cvl.logging.api;

import com.sap.exception.BaseException;

/**
 * Every constructor resolves the throw location through Logger.getLogger(). Creating the first
 * CVLException therefore also creates the shared logger and its time-stamped log and trace files
 * if none exists yet.
 */
public class CVLException extends BaseException {
    
    private static final long serialVersionUID = -1L;
    
    /**
     * Constructs a <code>CVLException</code> with the 
     * specified cause. 
     * The location of the <code>CVLException</code> is set to the class of the caller
     * 
     * @param cause     - the cause 
     */
    public CVLException(Class clazz, Throwable cause) {
        // clazz must not be null while the shared logger is a CvlLogger, because its getLocation
        // calls clazz.getName().
        super(Logger.getLogger().getLocation(clazz), cause);
    }
    
    /**
     * Constructs a <code>CVLException</code> with the 
     * specified detail message. 
     * The error message string <code>msgId</code> can later be retrieved 
     * by the {@link java.lang.Throwable#getMessage} method. 
     * The location of the <code>CVLException</code> is set to the class of the caller
     * 
     * @param msgId   - the detail message ID
     */
    public CVLException(Class clazz, String msgId) {
        // msgId is a key that is looked up in CvlResourceBundle through the shared accessor, not
        // literal message text.
        super (Logger.getLogger().getLocation(clazz), CvlResourceAccessor.getResourceAccessor(), msgId);
    }
    
    /**
     * Constructs a <code>CVLException</code> with the specified 
     * detail message and cause.
     * The error message string <code>msgId</code> can later be retrieved 
     * by the {@link java.lang.Throwable#getMessage} method.
     * The cause is saved for later retrieval by the
     * {@link java.lang.Throwable#getCause()} method.
     * The location of the <code>CVLException</code> is set to the class of the caller
     *
     * @param msgId   - the detail message ID 
     * @param cause   - the cause
     */
    public CVLException(Class clazz, String msgId, Throwable cause) {

        super (Logger.getLogger().getLocation(clazz), CvlResourceAccessor.getResourceAccessor(), msgId, cause);
    }
    
    /**
     * Constructs a <code>CVLException</code> with the specified 
     * detail message and parameters.
     * The error message string <code>msgId</code> can later be retrieved 
     * by the {@link java.lang.Throwable#getMessage} method.
     * The location of the <code>CVLException</code> is set to the class of the caller
     *
     * @param msgId    - the detail message ID 
     * @param msgParms - the detail message parameters array 
     */
    public CVLException(Class clazz, String msgId, Object[] msgParms) {
        // msgParms are passed on together with msgId, and their order must match what the message
        // for msgId expects.
        super (Logger.getLogger().getLocation(clazz), CvlResourceAccessor.getResourceAccessor(), msgId, msgParms);
    }
    
    /**
     * Constructs a <code>CVLException</code> with the specified 
     * detail message, parameters and cause.
     * The error message string <code>msgId</code> can later be retrieved 
     * by the {@link java.lang.Throwable#getMessage} method.
     * The cause is saved for later retrieval by the
     * {@link java.lang.Throwable#getCause()} method.
     * The location of the <code>CVLException</code> is set to the class of the caller
     *
     * @param msgId    - the detail message ID 
     * @param msgParms - the detail message parameters array 
     * @param cause    - the cause
     */
    public CVLException(Class clazz, String msgId, Object[] msgParms, Throwable cause) {
        super (Logger.getLogger().getLocation(clazz), CvlResourceAccessor.getResourceAccessor(), msgId, msgParms, cause);
    }
}
