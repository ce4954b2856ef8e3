/*
 * Reports that a revoke step is not automated for a request type, under message key MCTRL_E005.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.handler.RevokeFailedException;

public class RevokeNotAutomatedException extends RevokeFailedException
{
    public RevokeNotAutomatedException(String reqType)
    {
        super(MsgIdConstants.MCTRL_E005, new String[]{reqType});
    }
}
