package com.sap.sdt.lup.intervention;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception indicating that an intervention failed.
 */
public class InterventionFailedException extends InterventionException {
	
    /**
     * @param reqId The ID of the request.
     * @param interventionId The intervention's ID.
     * @param e The exception that caused the intervention to fail.
     */
    public InterventionFailedException(String reqId, String interventionId, DiagException e) {
        // Here the second parameter is the intervention ID, not the type as in the next
        // constructor.
        super(MsgIdConstants.MIVR_E001, new String[]{reqId, interventionId}, e);
    }
	
    /**
     * @param msg The intervention that failed.
     * @param e The exception that caused the intervention to fail.
     */
    public InterventionFailedException(SDTInterventionIF msg, DiagException e) {
        // msg and its request must be non-null, because both are dereferenced to build the
        // parameters.
        super(
            MsgIdConstants.MIVR_E001,
            new String[]{msg.getRequest().getId(), msg.getInterventionType()},
            e);
    }
	
    /**
     * @param msg The intervention list that failed.
     * @param e The exception that caused the intervention list to fail.
     */
    public InterventionFailedException(SDTInterventionListIF msg, DiagException e) {
        // Message parameters are the request ID and the number of interventions in the list.
        super(
            MsgIdConstants.MIVR_E005,
            new String[]{msg.getRequest().getId(), msg == null ? "0" : (msg.size() + "")},
            e);
    }
	
}
