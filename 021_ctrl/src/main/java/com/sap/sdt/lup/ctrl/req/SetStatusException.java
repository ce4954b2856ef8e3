package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when setting an SDTRequest status fails. 
 * For the case of failure, refer to
 * the exception cause.
 */
public class SetStatusException extends ExecutedSDTRequestException
{
    /**
     * Instantiates a SetStatusException
     */
    public SetStatusException(String reqId, SDTRequestStatus status, DiagException e)
    {
        // The status must not be null; its toString text is a message argument next to the request
        // Id.
        super("msg.lup.ctrl.req.E016", new String[] { reqId, status.toString() }, e);
    }
}
