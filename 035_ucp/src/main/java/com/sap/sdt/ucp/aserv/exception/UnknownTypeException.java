/*
 * Reports that the type of a detected request file is not supported, using build message E001. One
 * form wraps a DiagException.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * The typ of the detected Request file is not supported. 
 * 
 */
public class UnknownTypeException extends AServBuildException implements MsgIdConstants

{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/UnknownTypeException.java#1 $"; //$NON-NLS-1$

    public UnknownTypeException(String typeStr)
    {
        super(MASERV_BUILD_E001,new String[] {typeStr});
    }
    
    /**
     * Same message as the one-argument form, with dex added as a child diagnosis.
     */
    public UnknownTypeException(String typeStr, DiagException dex)
    {
        super(MASERV_BUILD_E001,new String[] {typeStr});
        addChild(dex);
    }

}
