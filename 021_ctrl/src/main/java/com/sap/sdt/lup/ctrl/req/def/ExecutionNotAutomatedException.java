/*
 * Reports that execution is not automated for a request type, under message key MCTRL_E004.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.handler.ExecutionFailedException;

public class ExecutionNotAutomatedException extends ExecutionFailedException
{
    public ExecutionNotAutomatedException(String taskType)
    {
        super(MsgIdConstants.MCTRL_E004, new String[]{taskType});
    }
}
