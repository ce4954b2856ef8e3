/*
 * Reports an unknown status id under message E005.
 */
package com.sap.sdt.lup.ctrl.req;

public class NoSuchStatusException
    extends ExecutedSDTRequestException
{
    public NoSuchStatusException(String id)
    {
        super(MTASK_E005, new String[] { id });
    }
}
