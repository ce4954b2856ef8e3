package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.diag.DiagException;

/**
 * The constructors are protected, so only subclasses or classes in this package can create
 * instances.
 */
public class SDMException extends DiagException {

	/**
	 * Keep this value fixed so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 3856725259496280824L;

	protected SDMException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * Constructor for diagnosis exception
     * 
     * @param msgID message ID
     * @param msgParams message parameters
     */
    protected SDMException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor for diagnosis exception
     * 
     * @param msgID message ID
     * @param msgParams message parameters
     * @param exc nested exception
     */
    protected SDMException(String msgID, String[] msgParams, Throwable exc) {
        super(msgID, msgParams, exc);
    }
}
