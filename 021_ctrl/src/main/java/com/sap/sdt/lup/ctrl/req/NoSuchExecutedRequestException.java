/*
 * Thrown when no executed request has the given id; the parameters are the list id, then the
 * request id.
 */
package com.sap.sdt.lup.ctrl.req;

public class NoSuchExecutedRequestException
    extends ExecutedSDTRequestException
{
    NoSuchExecutedRequestException(String reqListId, String reqId)
    {
        super(MTASK_E012, new String[] { reqListId, reqId });
    }
}
