package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the retrieving of IGS information.
 *
 */
public class NoIgsInfoException extends IgsRetrieverException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/NoIgsInfoException.java#1 $";

    /**
     * Subtype thrown when the given archive is not the version archive. Catching it before
     * IgsRetrieverException separates "no IGS information here" from a failed retrieval. All
     * constructors delegate unchanged to the superclass.
     */
    public NoIgsInfoException() {
    }

    /**
     * @param msgID
     */
    public NoIgsInfoException(String msgID) {
        super(msgID);
    }

    /**
     * @param msgID
     * @param param1
     */
    public NoIgsInfoException(String msgID, String param1) {
        super(msgID, param1);
    }

    /**
     * @param msgID
     * @param param1
     * @param param2
     */
    public NoIgsInfoException(String msgID, String param1, String param2) {
        super(msgID, param1, param2);
    }

    /**
     * @param msgID
     * @param msgParams
     */
    public NoIgsInfoException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param msgID
     * @param throwable
     */
    public NoIgsInfoException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * @param msgID
     * @param e the child exception
     */
    public NoIgsInfoException(String msgID, DiagException e) {
        super(msgID, e);
    }

    /**
     * @param msgID
     * @param msgParams
     * @param throwable
     */
    public NoIgsInfoException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
}
