/*
 * Diagnostic exception carrying a message id with parameters and an optional cause; importData
 * throws it with ERROR_JLOAD_IMPORT, wrapping the process failure.
 */
package com.sap.sdt.j2ee.tools.jload;

import com.sap.sdt.util.diag.DiagException;

/**
 *
 * Exception thrown by JLoadController.
 *
 */
public class JLoadProcessException extends DiagException
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/JLoadProcessException.java#1 $";

    public JLoadProcessException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    public JLoadProcessException(String msgID, String[] msgParams, Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    }

    /**
     * The text goes into the message-id position with no parameters; the cast picks the (String,
     * String[]) super constructor, since a bare null would also match (String, Throwable).
     */
    public JLoadProcessException(String msgText)
    {
        super(msgText, (String[])null);
    }

    public JLoadProcessException(String msgID, Throwable throwable)
    {
        super(msgID, throwable);
    }

}
