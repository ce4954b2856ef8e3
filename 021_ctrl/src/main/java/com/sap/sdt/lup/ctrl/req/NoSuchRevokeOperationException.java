/*
 * Reports a missing revoke operation under E015, passing null when op is null.
 */
package com.sap.sdt.lup.ctrl.req;

public class NoSuchRevokeOperationException
    extends ExecutedSDTRequestException
{
    public NoSuchRevokeOperationException(SDTRequestOperation op)
    {
        super(MTASK_E015, new String[] { op == null? null: op.toString() });
    }
}
