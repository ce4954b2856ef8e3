/*
 * Wraps a DiagException raised while handling successors of an upgrade component, using admin
 * message E014.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Error occurred when handling Successors of an upgrade component. 
 */
public class SuccessorException extends ApplPackException
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/SuccessorException.java#1 $"; //$NON-NLS-1$

    public SuccessorException(UpgradeComponentKeyIF comp, DiagException e)
    {
        // The arguments are name, vendor and a null third slot. A null comp throws
        // NullPointerException.
        setDiagMessage(MASERV_ADMIN_E014, new String[] { comp.getName(), comp.getVendor(), null });
        // Keeps the cause as a child diagnosis.
        addChild(e);
    }
    
}
