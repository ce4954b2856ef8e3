/*
 * Exception for adapter failures, built on ServiceException; it either wraps a DiagException or,
 * through the protected constructor, carries no cause.
 */
package com.sap.sdt.server.core.services.adapter;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

public class AdapterException
    extends ServiceException
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/adapter/AdapterException.java#1 $";

    protected AdapterException()
    {
        super();
    }

    public AdapterException(DiagException diagE)
    {
        super(diagE);
    }
}
