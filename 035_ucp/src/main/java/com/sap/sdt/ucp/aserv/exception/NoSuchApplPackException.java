/*
 * Reports that no ApplPack matches the given key, using admin message E012.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;

/**
 * ApplPack with vendor, name could not be found.
 */
public class NoSuchApplPackException extends ApplPackException
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/NoSuchApplPackException.java#1 $"; //$NON-NLS-1$

    public NoSuchApplPackException(ApplPackKeyIF key)
    {
        // The arguments are vendor, then name. A null key throws NullPointerException while the
        // exception is being built.
        setDiagMessage(MASERV_ADMIN_E012, new String[] { key.getVendor(), key.getName() });
    }
}
