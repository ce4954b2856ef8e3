package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown if revoking of the kernel patch fails.
 *
 */
public class KernelPatchRevokeFailedException extends RevokeFailedException
{
    /**
     * Creates kernel patch revoke fail exception instance.
     * 
     * @param req Kernel patch request.
     * @param cause Diagnose exception thrown as reason for the kernel patch revoke fail. 
     */
    public KernelPatchRevokeFailedException(SDTRequestIF req, DiagException cause)
    {
        // The request id is the only message parameter, and the diagnostic exception is kept as
        // the cause.
        super(MsgIdConstants.MKRN_E005, new String[] {req.getId()}, cause);
    }
    
}
