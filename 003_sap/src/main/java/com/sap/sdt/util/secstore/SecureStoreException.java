package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown for any secure store error reported from the underlying secure store classes.
 */
public class SecureStoreException
    extends EncryptionException
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/SecureStoreException.java#1 $";

    /**
     * Constructor.
     *
     * @param e - cause exception
     */
    public SecureStoreException(Exception e)
    {
        // {0} is the cause's class name and {1} its message. A null message is passed on as null.
        super(MSEC_0002, new String[] { e.getClass().getName(), e.getMessage() });
        // A plain exception is kept via setThrowable; the DiagException overload uses addChild
        // instead.
        setThrowable(e);
    }

    /**
     * Constructor.
     *
     * @param e - cause exception
     */
    public SecureStoreException(DiagException e)
    {
        // An argument statically typed DiagException selects this overload and MSEC_0010, not
        // MSEC_0002.
        super(MSEC_0010, new String[] { e.getClass().getName(), e.getMessage() });
        addChild(e);
    }

    /**
     * Constructor taking a message ID, parameters and child (caused by) exception.
     *
     * @param msgID  ID of diagnose message
     * @param msgParams  Parameters for positional parameters in diagnose message
     * @param e  Child (caused by) exception
     */
    protected SecureStoreException(String msgID, String[] msgParams, DiagException e)
    {
        // Lets subclasses supply their own message ID and parameters.
        super(msgID, msgParams, e);
    }
}
