package com.sap.sdt.lup.intervention;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that indicates, that the user has wanted to skip a non skipable intervention.
 */
public class IllegalInterventionSkippedException extends DiagException implements MsgIdConstants
{
    private static final long serialVersionUID = -8763357848593836428L;

    /**
     * Creates the exception with message id {@link MsgIdConstants#MIVR_E011}.
     * 
     * @param requestId
     *            id of the request the error occurred in
     * @param interventionId
     *            id of the intervention that was illegally skipped
     * @see com.sap.sdt.util.diag.DiagException#DiagException(String, String[])
     */
    public IllegalInterventionSkippedException(String requestId, String interventionId)
    {
        // The request id comes first and the intervention id second, matching the argument order
        // of this constructor.
        super(MIVR_E011, new String[]{requestId, interventionId});
    }
}
