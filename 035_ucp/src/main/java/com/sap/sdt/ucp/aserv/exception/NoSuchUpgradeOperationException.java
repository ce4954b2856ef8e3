/*
 * Reports an upgrade operation that is not accepted, listing the accepted operations in admin
 * message E007.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * The specified upgrade operation is not supported.
 */
public class NoSuchUpgradeOperationException extends ApplPackException
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/NoSuchUpgradeOperationException.java#1 $"; //$NON-NLS-1$

    public NoSuchUpgradeOperationException(String wrongValue, Object[] rightValues)
    {
        String fullMessage = ""; //$NON-NLS-1$

        // This joins the values with a trailing space, so {"X","Y"} gives "X Y ". A null array or
        // a null element throws NullPointerException.
        for (int i = 0; i < rightValues.length; i++) {
            fullMessage += rightValues[i].toString() + " "; //$NON-NLS-1$
        }

        this.setDiagMessage(MASERV_ADMIN_E007, new String[] { wrongValue,
                                                              fullMessage });

    }

}
