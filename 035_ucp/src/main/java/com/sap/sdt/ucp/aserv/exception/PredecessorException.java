/*
 * Wraps a DiagException raised while handling a predecessor of an upgrade component, using admin
 * message E013.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Error, during handling predecessor.
 */
public class PredecessorException extends ApplPackException
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/PredecessorException.java#1 $"; //$NON-NLS-1$

    public PredecessorException(UpgradeComponentKeyIF comp, DiagException e)
    {
        // The arguments are name, then vendor, then null as the third slot. A null comp throws
        // NullPointerException.
        setDiagMessage(MASERV_ADMIN_E013, new String[] { comp.getName(), comp.getVendor(), null });
        // Attaches the underlying DiagException as a child, so its diagnosis stays with this one.
        addChild(e);
    }
}
