/*
 * Diagnostic exception for failures during delivery-unit selection, built from a message id with
 * optional parameters and optionally carrying a nested DiagException.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when a problem occurred during SDU selection
 */
public class SDUSelectionException extends DiagException
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelectionException.java#1 $";


    public SDUSelectionException()
    {
    }

    public SDUSelectionException(String msgID)
    {
        // The cast picks the String[] overload of the superclass constructor, so the exception has
        // no message parameters.
        super(msgID, (String[]) null);
    }

    public SDUSelectionException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    public SDUSelectionException(String msgID, DiagException child)
    {
        // The message is set through the matching constructor first, then the nested exception is
        // attached as a child.
        this(msgID);
        this.addChild(child);
    }

    public SDUSelectionException(String msgID, String[] msgParams, DiagException child)
    {
        this(msgID, msgParams);
        this.addChild(child);
    }
}
