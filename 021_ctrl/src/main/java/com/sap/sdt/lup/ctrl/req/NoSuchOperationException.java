/*
 * Uses E003 for an unknown operation id string and E004 for an operation object; a null op becomes
 * a null parameter.
 */
package com.sap.sdt.lup.ctrl.req;

public class NoSuchOperationException
    extends ExecutedSDTRequestException
{
    public NoSuchOperationException(String id)
    {
        super(MTASK_E003, new String[] { id });
    }

    public NoSuchOperationException(SDTRequestOperation op)
    {
        super(MTASK_E004, new String[] { op == null? null: op.toString() });
    }
}
