package com.sap.sdt.util.batchconfig.api;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class is the generic superclass of all exception classes thrown by the API of this
 * module.
 *
 */
public class BCException extends DiagException
{
    /**
     * Fixed so that serialized instances stay compatible when the class changes.
     */
    private static final long serialVersionUID = -1574306171563318043L;

  
    /**
     * Creates a new BCException with a message ID and an inital exception.
     *
     * @param msgID ID of the message text associated with this exception.
     * @param throwable The initial cause of this exception (may be <code>null</code>).
     */
    protected BCException(final String msgID, final Throwable throwable)
    {
        // Every constructor is protected, so only subclasses such as BCExecutionFailedException
        // can be created. DiagException receives the message ID and parameters unchanged.
        super(msgID, throwable);
    }

    /**
     * Creates a new BCException with a message ID and substitutions.
     *
     * @param msgID ID of the message text associated with this exception.
     * @param msgParams Replacements for the substitutions in the detail message
     *                  associated with the specified message ID
     *                  (see {@link com.sap.sdt.util.diag.DiagException#DiagException(String, String[]) DiagException}).
     */
    protected BCException(final String msgID, final String[] msgParams)
    {
        super(msgID, msgParams);
    }

    /**
     * Creates a new BCException with a message ID, substitutions and an inital exception.
     *
     * @param msgID ID of the message text associated with this exception.
     * @param msgParams Replacements for the substitutions in the detail message
     *                  associated with the specified message ID
     *                  (see {@link com.sap.sdt.util.diag.DiagException#DiagException(String, String[]) DiagException}).
     * @param throwable The initial cause of this exception (may be <code>null</code>).
     */
    protected BCException(final String msgID, final String[] msgParams, final Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    }
}
