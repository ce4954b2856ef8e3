package com.sap.sdt.server.core.admin;

/**
 * If no system id can be found
 */
public class NoSystemIdFoundException extends InitException implements MsgIdConstants
{
    private static final long serialVersionUID = -8884698990115482284L;

    NoSystemIdFoundException()
    {
        // Takes no message parameters; an empty array is passed rather than null.
        super(MDSUREQ_E001, new String[0]);
    }
}
