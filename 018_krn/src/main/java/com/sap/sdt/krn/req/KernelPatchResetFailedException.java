package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown if kernel patch reset fails.
 *
 */
public class KernelPatchResetFailedException extends ResetFailedException
{
    /**
     * Creates the kernel patch reset failed exception instance.
     * 
     * @param req Kernel patch request.
     * @param e Diagnose exception thrown as reason for the kernel patch reset fail.
     */
    public KernelPatchResetFailedException(SDTRequestIF req, DiagException e)
    {
        // The request id is the only message parameter, and the diagnostic exception is kept as
        // the cause.
        super(MsgIdConstants.MKRN_E011, new String[] {req.getId()}, e);
    }

}
