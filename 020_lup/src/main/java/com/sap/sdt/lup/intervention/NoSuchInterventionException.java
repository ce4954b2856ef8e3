package com.sap.sdt.lup.intervention;

/**
 * Exception indicating that no intervention exists for a request.
 */
public class NoSuchInterventionException
    extends InterventionException {

    /**
     * @param reqId The ID of the request.
     */
    public NoSuchInterventionException(String reqId) {
        // The only message parameter is the request ID.
        super(
            MsgIdConstants.MIVR_E003,
            new String[]{reqId});
    }

}
