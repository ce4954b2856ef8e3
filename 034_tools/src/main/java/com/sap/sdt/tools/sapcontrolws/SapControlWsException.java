package com.sap.sdt.tools.sapcontrolws;

import com.sap.sdt.util.diag.DiagException;

/**
 * Common base class for SAP Control Web service related exceptions.
 * The SAP Control Web Service is used by SAP for remote control of system instances.
 * 
 */
public class SapControlWsException extends DiagException {
    
    /**
     * Fixed serial version id keeps serialized instances of this exception compatible between
     * builds; change it only when the serialized form is changed on purpose.
     */
    private static final long serialVersionUID = 6271152376336628414L;

    /** RCS identifier. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sapcontrolws/SapControlWsException.java#1 $"; //$NON-NLS-1$

    /**
     * Constructor.
     */
    public SapControlWsException() {
        super();
    }
    
    /**
     * Constructor.
     * @param msgID Unique id of message text.
     */
    public SapControlWsException(String msgID) {
        // Passes an empty parameter array rather than null, since this message id takes no
        // arguments.
        super(msgID, new String[0]);
    }

    /**
     * Constructor.
     * @param msgID Unique id of message text.
     * @param t Cause that led to this exceptions.
     */
    public SapControlWsException(String msgID, Throwable t) {
        super(msgID, t);
    }

    /**
     * Constructor.
     * @param msgID Unique id of message text.
     * @param msgParams Parameters for message text.
     * @param t Cause that led to this exceptions.
     */
    public SapControlWsException(String msgID, String[] msgParams, Throwable t) {
        super(msgID, msgParams, t);
    }

}
