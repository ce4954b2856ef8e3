package com.sap.sdt.tools.extract;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that signals that a passed string argument does not name a valid identifier or otherwise contains illegal
 * characters or sequences.
 */
public class InvalidParametersException extends ExtractOperationBuildException {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/InvalidParametersException.java#1 $";

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new exception.
     */
    public InvalidParametersException() {
        // Leaves the diagnosis message unset; use the other constructors when a message ID is
        // known.
        super();
    }

    /**
     * Create new exception.
     * @param msgID diagnosis message identifier.
     */
    public InvalidParametersException(String msgID) {
        // The cast makes the null argument select the super constructor that takes message
        // parameters.
        super(msgID, (String[]) null);
    }

    /**
     * Create new exception.
     * @param msgID diagnosis message identifier.
     * @param msgParams diagnosis message parameter values (optional, may be <code>null</code>).
     */
    public InvalidParametersException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Create new exception.
     * @param msgID diagnosis message identifier.
     * @param de diagnosis exception chain (optional).
     */
    public InvalidParametersException(String msgID, DiagException de) {
        // The chained exception is attached after construction and gets no message parameters of
        // its own.
        super(msgID, (String[])null);
        addChild(de);
    }

    /**
     * Create new exception.
     * @param msgID diagnosis message identifier.
     * @param msgParams diagnosis message parameter values.
     * @param de diagnosis exception chain (optional).
     */
    public InvalidParametersException(String msgID, String[] msgParams, DiagException de) {
        // The message parameters and the chained exception are both kept; addChild runs after
        // super so the child goes to the finished exception.
        super(msgID, msgParams);
        addChild(de);
    }

}
