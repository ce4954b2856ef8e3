package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 * Common base class for instance detector related exceptions.
 * 
 */
public class InstanceDetectorException extends DiagException {

    /**
     * Fixed serial version id keeps serialized instances compatible; change it only when the
     * serialized form is changed on purpose.
     */
    private static final long serialVersionUID = -7464710546719342205L;

    /** RCS identifier. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InstanceDetectorException.java#1 $"; //$NON-NLS-1$

    public InstanceDetectorException() {
        super();
    }

    /**
     * Constructor.
     * @param msgID Unique id of message text.
     */
    public InstanceDetectorException(String msgID) {
        // Empty parameter array rather than null, because this message has no arguments.
        super(msgID, new String[0]);
    }

    /**
     * Constructor.
     * @param msgID Unique id of message text.
     * @param t Cause that led to this exceptions.
     */
    public InstanceDetectorException(String msgID, Throwable t) {
        super(msgID, t);
    }

    /**
     * Constructor.
     * @param msgID Unique id of message text.
     * @param msgParams Parameters for message text.
     * @param t Cause that led to this exceptions.
     */
    public InstanceDetectorException(String msgID, String[] msgParams, Throwable t) {
        super(msgID, msgParams, t);
    }

    /**
     * Constructor.
     * @param msgID Unique id of message text.
     * @param msgParams Parameters for message text.
     */
    public InstanceDetectorException(String msgID, String[] msgParams) {
        // No cause is attached; use the three-argument form to chain one.
        super(msgID, msgParams);
    }
}
