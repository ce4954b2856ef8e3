/*
 * Diagnostic exception for component handler failures, carrying a message id from MsgIdConstants,
 * its parameter array and, optionally, a chained cause.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

public class ComponentHandlerException extends DiagException
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/ComponentHandlerException.java#1 $";

    public ComponentHandlerException()
    {
        super();
    }

    public ComponentHandlerException(String messageId, String[] msgIdParams)
    {
        super(messageId, msgIdParams);
    }

    public ComponentHandlerException(String messageId, String[] msgIdParams, DiagException de)
    {
        super(messageId, msgIdParams, de);
    }

    /**
     * Wraps an arbitrary Throwable in a JavaException so that it can be chained through the same
     * DiagException cause slot as the previous constructor.
     */
    public ComponentHandlerException(String messageId, String[] msgIdParams, Throwable t)
    {
        super(messageId, msgIdParams, new JavaException(t));
    }
}
