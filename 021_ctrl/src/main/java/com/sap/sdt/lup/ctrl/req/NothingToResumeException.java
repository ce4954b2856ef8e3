/*
 * Reports, under message E011, that the given request has nothing to resume.
 */
package com.sap.sdt.lup.ctrl.req;

public class NothingToResumeException
    extends ExecutedSDTRequestException
{
    public NothingToResumeException(String reqId)
    {
        super(MTASK_E011, new String[] { reqId });
    }
}
