/*
 * Wraps a DiagException as a SAPinstException and tags it with the fixed message key
 * "msg.sapinst.0002", so XML failures carry their own diagnostic text.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.diag.DiagException;

class SAPinstXMLException extends SAPinstException
{
// CONSTANTS

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstXMLException.java#2 $";
    
    
/**************************************************************************************************
 * Constructors
 **************************************************************************************************/    
    
    public SAPinstXMLException(DiagException diagE)
    {
        // The wrapped exception is passed up unchanged; only the message key set next
        // distinguishes this type.
        super(diagE);
        setDiagMessage("msg.sapinst.0002");
    }
}
