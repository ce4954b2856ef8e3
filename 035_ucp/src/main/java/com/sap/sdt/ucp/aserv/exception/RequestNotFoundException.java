/*
 * Reports that no request was found in the named file, using build message E008.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * No request was found.
 * 
 */
public class RequestNotFoundException extends AServBuildException 
    implements MsgIdConstants
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/RequestNotFoundException.java#1 $"; //$NON-NLS-1$

    public RequestNotFoundException(String fileName)
    {
        // fileName is passed unchanged, so a null stays null.
        super(MASERV_BUILD_E008,new String[] {fileName});

    }

}
