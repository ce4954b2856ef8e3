/*
 * Wraps the failure to find a function module's template in a repository in a DiagException with
 * message MABAPRFC_E001.
 */
package com.sap.sdt.abap.rfc.proxy;

import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the repository of the connected ABAP system has no function module of the
 * requested name, or its interface cannot be read.
 */
public class NoSuchFunctionModuleException extends DiagException implements MsgIdConstants
{
    /**
     * @param functionModule name of the function module
     * @param systemId SID of the connected system
     * @param cause the JCo failure, or null when the system just has no such function module
     */
    public NoSuchFunctionModuleException(String functionModule, String systemId, Throwable cause)
    {
        // The message arguments are the module name and the system id, so the message says which
        // system lacked the module.
        super(MABAPRFC_E001, new String[] {functionModule, systemId}, cause);
    }
}
