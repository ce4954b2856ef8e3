package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.DiagException;

/**
 * The top level exception class of all secStore and encrypted properties exceptions
 */

abstract class EncryptionException
    extends DiagException
    implements MsgIdConstants
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/EncryptionException.java#1 $";

    /** Default Constructor */
    public EncryptionException()
    {
        super();
    }

    /**
     * Constructor taking a message ID and parameters
     *
     * @param msgID  ID of diagnose message
     * @param msgParams  Parameters for positional parameters in diagnose message
     */
    public EncryptionException(String msgID, String[] msgParams)
    {
        // msgParams fill the positional placeholders {0}, {1}, ... in array order. For example,
        // MSEC_0001 with { key } puts key at {0}.
        super(msgID, msgParams);
    }

    /**
     * Constructor taking a message ID and child (caused by) exception.
     *
     * @param msgID  ID of diagnose message
     * @param throwable  Child (caused by) exception
     */
    public EncryptionException(String msgID, Throwable throwable)
    {
        // The throwable is kept as the child (caused by) exception of this diagnosis.
        super(msgID, throwable);
    }

    /**
     * Constructor taking a message ID, parameters and child (caused by) exception.
     *
     * @param msgID  ID of diagnose message
     * @param msgParams  Parameters for positional parameters in diagnose message
     * @param throwable  Child (caused by) exception
     */
    public EncryptionException(String msgID, String[] msgParams, Throwable throwable)
    {
        // Combines both: a parameterised message and a child exception.
        super(msgID, msgParams, throwable);
    }
}
