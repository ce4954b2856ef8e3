/*
 * Reports that a predecessor ApplPack for the given key was not found, using admin message E005.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;

/**
 * A predecessor ApplPack could not be found.
 */
public class PredecessorNotFoundException extends ApplPackException
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/PredecessorNotFoundException.java#1 $"; //$NON-NLS-1$

    public PredecessorNotFoundException(ApplPackKeyIF applPackRelKey)
    {
        // The arguments are name, vendor and a null third slot, in the same order as
        // PredecessorException.
        setDiagMessage(MASERV_ADMIN_E005, new String[] { applPackRelKey.getName(), applPackRelKey.getVendor(), null });
    }
}
