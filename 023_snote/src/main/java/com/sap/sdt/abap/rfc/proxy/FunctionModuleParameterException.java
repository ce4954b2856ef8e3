/*
 * Wraps a JCo failure in reading or writing a named function module parameter in a DiagException
 * with message MABAPRFC_E002.
 */
package com.sap.sdt.abap.rfc.proxy;

import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when a parameter of a function module cannot be set or read, for example because the
 * function module has no parameter of that name or the value cannot be converted.
 */
public class FunctionModuleParameterException extends DiagException implements MsgIdConstants
{
    /**
     * @param parameter name of the parameter
     * @param functionModule name of the function module
     * @param cause the JCo failure
     */
    public FunctionModuleParameterException(String parameter, String functionModule, Throwable cause)
    {
        // The message arguments are the parameter name first, then the function module name.
        super(MABAPRFC_E002, new String[] {parameter, functionModule}, cause);
    }
}
