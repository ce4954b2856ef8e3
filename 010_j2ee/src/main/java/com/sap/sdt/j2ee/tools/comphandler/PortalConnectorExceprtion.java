package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * Server Connector Specific Exceptions. <br>
 */

public class PortalConnectorExceprtion extends ComponentHandlerException
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/PortalConnectorExceprtion.java#1 $";

    /**
     * Constructor for PortalConnectorExceprtion.
     */
    public PortalConnectorExceprtion()
    {
        super();
    }

    /**
     * Constructor for PortalConnectorExceprtion.
     * 
     * @param i_Msg the message id
     * @param i_Params the message parameters
     */
    public PortalConnectorExceprtion(String i_Msg, String[] i_Params)
    {
        // i_Msg is a message key such as "msg.j2ee.tools.comphandler.019", not display text.
        super(i_Msg, i_Params);
    }

    /**
     * Constructor for PortalConnectorExceprtion.
     * 
     * @param i_Msg the message id
     * @param i_Params the message parameters
     * @param i_Inner a diag exception
     */
    public PortalConnectorExceprtion(String i_Msg, String[] i_Params, DiagException i_Inner)
    {
        super(i_Msg, i_Params, i_Inner);
    }

    /**
     * Constructor for PortalConnectorExceprtion.
     * 
     * @param i_Msg the message id
     * @param i_Params the message parameters
     * @param i_Inner the underlying throwable, wrapped in a JavaException
     */
    public PortalConnectorExceprtion(String i_Msg, String[] i_Params, Throwable i_Inner)
    {
        // Any Throwable is wrapped in a JavaException so it can be carried as the inner cause. The
        // message id and parameters pass through unchanged.
        super(i_Msg, i_Params, new JavaException(i_Inner));
    }

}
