package com.sap.sdt.server.core.admin;

/**
 * If more than only one system id found
 */
public class SystemIDAmbiguousException extends InitException implements MsgIdConstants
{
    private static final long serialVersionUID = 1L;

    SystemIDAmbiguousException(String sid1, String sid2)
    {
        // Both detected ids become the message parameters, in the given order.
        super(MDSUREQ_E007, new String[]{sid1, sid2});
    }
}
