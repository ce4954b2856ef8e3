package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the retrieving of IGS information.
 *
 */
public class IgsRetrieverException extends IgsException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsRetrieverException.java#1 $";

    /**
     * Leaves the message ID unset.
     */
    public IgsRetrieverException() {
    }

    /**
     * @param msgID
     */
    public IgsRetrieverException(String msgID) {
        // Passes an empty parameter array rather than null.
        super(msgID, new String[] {});
    }

    /**
     * @param msgID
     * @param param1
     */
    public IgsRetrieverException(String msgID, String param1) {
        super(msgID, new String[] { param1 });
    }

    /**
     * @param msgID
     * @param param1
     * @param param2
     */
    public IgsRetrieverException(String msgID, String param1, String param2) {
        super(msgID, new String[] { param1, param2 });
    }

    /**
     * @param msgID
     * @param msgParams
     */
    public IgsRetrieverException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param msgID
     * @param throwable
     */
    public IgsRetrieverException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * @param msgID
     * @param e the child exception
     */
    public IgsRetrieverException(String msgID, DiagException e) {
        // Java picks this overload over the Throwable one for any DiagException argument. The
        // exception is then attached as a child, not as the cause, and the message has no
        // parameters.
        super(msgID, new String[] {});
        addChild(e);
    }

    /**
     * @param msgID
     * @param msgParams
     * @param throwable
     */
    public IgsRetrieverException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
}
