package com.sap.sdt.j2ee.tools.migrationserviceconf;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for the setup migration service (migrationServiceSetup).
 *
 */
public class MigrationServiceConfException extends DiagException {

    /**
     * The RCS info of the last modification.
     * This attribute should be set by the rcs.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationserviceconf/MigrationServiceConfException.java#1 $";

    /**
     * Creates an empty instance of this class.
     */
    public MigrationServiceConfException() {
        // No message id or parameters are given; all state comes from the DiagException defaults.
        super();
    }

    /**
     * Creates an instance of this class with the given message id and
     * parameters.
     *
     * @param msgID  the message id
     * @param msgParams  the parameters to substitute the placeholders in the
     *         message
     */
    public MigrationServiceConfException(String msgID, String[] msgParams) {
        // Passes the id and parameters straight to DiagException. This class adds no state of its
        // own and neither checks nor copies the array.
        super(msgID, msgParams);
    }

    /**
     * Creates an instance of this class with the given message id and optional
     * nested throwable.
     *
     * @param msgID  the message id
     * @param throwable  optional throwable which is nested in this exception
     */
    public MigrationServiceConfException(String msgID,
                                         Throwable throwable) {
        // The nested throwable is handed on as is. Null is not checked here.
        super(msgID, throwable);
    }

    /**
     * Creates an instance of this class with the given message id and
     * parameters, and in addition an optional nested throwable.
     *
     * @param msgID  the message id
     * @param msgParams  the parameters to substitute the placeholders in the
     *         message
     * @param throwable  optional throwable which is nested in this exception
     */
    public MigrationServiceConfException(String msgID,
                                         String[] msgParams,
                                         Throwable throwable) {
        // Combines both of the forms above, and all three arguments go to DiagException unchanged.
        super(msgID, msgParams, throwable);
    }
}
