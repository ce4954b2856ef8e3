package com.sap.sdt.j2ee.tools.startupfrmw;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * Encapsulates exceptions thrown by implementors of {@link J2EEClusterControllerIF J2EEClusterControllerIF}
 */
public class J2EEClusterControllerException extends DiagException {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/startupfrmw/J2EEClusterControllerException.java#1 $";

    /**
     * Constructor
     */
    public J2EEClusterControllerException() {
        // preserve default constructor in subclass.
    }

    /**
     * Constructor
     *
     * @param messageId message id
     * @param msgParams parameters
     */
    public J2EEClusterControllerException(String messageId, String[] msgParams) {
        super(messageId, msgParams);
    }

    /**
     * Constructor
     *
     * @param messageId message id
     * @param msgParams message parameters
     * @param de other exception
     */
    public J2EEClusterControllerException(String messageId, String[] msgParams, DiagException de) {
        super(messageId, msgParams, de);
    }

    /**
     * Constructor
     *
     * @param messageId message id
     * @param msgParams message parameters
     * @param t other exception
     */
    public J2EEClusterControllerException(String messageId, String[] msgParams, Throwable t) {
        // The cause is wrapped in a JavaException so any Throwable can join the DiagException
        // chain. A cause whose static type is DiagException selects the constructor above and is
        // passed on unwrapped.
        super(messageId, msgParams, new JavaException(t));
    }

}
