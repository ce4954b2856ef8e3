package com.sap.sdt.cvl.model.api;

import com.sap.sdt.cvl.logging.api.CVLException;

/**
 *  Models exception, contains a message text id & respective parameters
 */
public class CVLModelException extends CVLException {
	
	/**
	 * Fixed explicitly so the serialized form does not depend on a computed default; changing it
	 * makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -1L;

	/**
     * Creates an exception with a given message id
     * 
     * @param clazz
     * @param msgId
     */
    public CVLModelException(Class clazz, String msgId) {
        // This class adds no state of its own; every constructor only forwards its arguments
        // unchanged to CVLException.
        super(clazz, msgId);
    }

    /**
     * Creates an exception with a given message id & arguments
     * 
     * @param callingClass
     * @param msgId
     * @param params
     */
    public CVLModelException(Class callingClass, String msgId, Object[] params) {
        super(callingClass, msgId, params);
    }

    /**
     * Creates an exception with a given message id & arguments and cause
     * 
     * @param callingClass
     * @param msgId
     * @param params
     * @param cause
     */
    public CVLModelException(Class callingClass, String msgId, Object[] params, Throwable cause) {
        super(callingClass, msgId, params, cause);
    }

    /**
     * Creates an exception with a given message id and cause
     * 
     * @param callingClass
     * @param msgId
     * @param cause
     */
    public CVLModelException(Class callingClass, String msgId, Throwable cause) {
        super(callingClass, msgId, cause);
    }

    /**
     * Creates an exception with a given cause
     * 
     * @param callingClass
     * @param cause
     */
    public CVLModelException(Class callingClass, Throwable cause) {
        super(callingClass, cause);
    }

}
