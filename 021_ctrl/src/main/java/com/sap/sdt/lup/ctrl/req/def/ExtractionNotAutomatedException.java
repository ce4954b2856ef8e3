/*
 * Reports that extraction is not automated for a request type, under message key MCTRL_E002.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.handler.ExtractionFailedException;

public class ExtractionNotAutomatedException extends ExtractionFailedException
{
    public ExtractionNotAutomatedException(String taskType)
    {
        super(MsgIdConstants.MCTRL_E002, new String[]{taskType});
    }
}
