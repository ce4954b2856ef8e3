/*
 * Reports that no request list of a given type was found, using build message E007. One form wraps
 * the underlying DiagException.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * No request List was found.
 */
public class RequestListNotFoundException extends AServBuildException 
    implements MsgIdConstants
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/RequestListNotFoundException.java#1 $"; //$NON-NLS-1$

    public RequestListNotFoundException(String type)
    {
        super(MASERV_BUILD_E007,new String[] {type});

    }

    /**
     * The message and argument are the same as in the other constructor; the only difference is
     * that dex is attached as a child.
     */
    public RequestListNotFoundException(String type, DiagException dex)
    {
        super(MASERV_BUILD_E007,new String[] {type});
        addChild(dex);
    }

}
