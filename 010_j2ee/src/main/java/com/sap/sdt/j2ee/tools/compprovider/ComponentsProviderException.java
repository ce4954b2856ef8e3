package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.util.diag.DiagException;

/**
 * Represents a <code>DiagException</code> for additional Diagnostic informations
 * within the components provider.
 */
public class ComponentsProviderException extends DiagException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/ComponentsProviderException.java#1 $";

    /**
     * Constructor.
     */
    public ComponentsProviderException()
    {
        super();
    }

    /**
     * Constructor.
     *
     * @param msgID     The ID of the message to display
     * @param msgParams The parameters passed for the message
     */
    public ComponentsProviderException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    /**
     * Constructor.
     *
     * @param msgID     The ID of the message to display
     * @param msgParams The parameters passed for the message
     * @param child     The child <code>DiagException</code>
     */
    public ComponentsProviderException(String msgID, String[] msgParams, DiagException child)
    {
        // The child is attached after construction with addChild rather than passed to
        // DiagException.
        super(msgID, msgParams);
        this.addChild(child);
    }
}
