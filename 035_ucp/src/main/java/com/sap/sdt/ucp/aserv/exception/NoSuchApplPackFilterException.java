/*
 * Reports an ApplPack filter value that is not accepted, listing the accepted values in admin
 * message E011.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * The specified ApplPack filter is not supported.
 */
public class NoSuchApplPackFilterException extends ApplPackException
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/NoSuchApplPackFilterException.java#1 $"; //$NON-NLS-1$

    public NoSuchApplPackFilterException(String wrongValue,
                                         Object[] rightValues)
    {
        String fullMessage = ""; //$NON-NLS-1$

        // Each accepted value is followed by a space, so {"A","B"} gives "A B " and an empty array
        // gives "". A null array or a null element throws NullPointerException.
        for (int i = 0; i < rightValues.length; i++) {
            fullMessage += rightValues[i].toString() + " "; //$NON-NLS-1$
        }

        // The rejected value is argument one and the joined list is argument two.
        this.setDiagMessage(MASERV_ADMIN_E011, new String[] { wrongValue,
                                                              fullMessage });
    }
}
