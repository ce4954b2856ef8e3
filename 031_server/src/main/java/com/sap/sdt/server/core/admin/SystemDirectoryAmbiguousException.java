package com.sap.sdt.server.core.admin;

/**
 * If more than only one program directory found
 */
public class SystemDirectoryAmbiguousException extends InitException implements MsgIdConstants
{
    private static final long serialVersionUID = 1L;

    SystemDirectoryAmbiguousException(String sidDirectory1, String sidDirectory2)
    {
        // Both candidate paths become the message parameters, in the given order.
        super(MDSUREQ_E005, new String[]{sidDirectory1, sidDirectory2});
    }
}
