/*
 * Reports that checking is not automated for a request type, under message key MCTRL_E003.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.handler.CheckFailedException;

public class CheckNotAutomatedException extends CheckFailedException
{
    public CheckNotAutomatedException(String taskType)
    {
        super(MsgIdConstants.MCTRL_E003, new String[]{taskType});
    }
}
