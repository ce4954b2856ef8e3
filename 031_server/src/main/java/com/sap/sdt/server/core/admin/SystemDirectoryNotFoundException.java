package com.sap.sdt.server.core.admin;

/**
 * If no program directory can be found
 */
public class SystemDirectoryNotFoundException extends InitException implements MsgIdConstants
{
    private static final long serialVersionUID = 1L;

    SystemDirectoryNotFoundException()
    {
        // Takes no message parameters; an empty array is passed rather than null.
        super(MDSUREQ_E006, new String[0]);
    }
}
