package com.sap.sdt.lup.intervention;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that indicates, that the user has illegally rejected an intervention.
 */
public class IllegalInterventionRejectedException extends DiagException implements MsgIdConstants
{
    private static final long serialVersionUID = -2047021881192150121L;

    /**
     * Creates the exception with message id {@link MsgIdConstants#MIVR_E010}.
     * 
     * @param requestId
     *            id of the request the error occurred in
     * @param interventionId
     *            id of the intervention that was illegally rejected
     * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[])
     */
    public IllegalInterventionRejectedException(String requestId, String interventionId)
    {
        // The request id comes first and the intervention id second, matching the argument order
        // of this constructor.
        super(MIVR_E010, new String[]{requestId, interventionId});
    }
}
