package com.sap.sdt.lup.intervention;

/**
 * Exception that indicates, that the user has skipped an intervention.
 */
public class InterventionSkippedException extends InterventionRejectedException
{
    /** Proper serial version id */
    private static final long serialVersionUID = -3228285367573938064L;

    /**
     * Thrown in case the user skips an intervention. The exception specifies the skipped intervention.
     * 
     * @param msg
     *            intervention that led to the exception.
     * @see com.sap.sdt.lup.intervention.SDTInterventionIF
     */
    public InterventionSkippedException(SDTInterventionIF msg)
    {
        // Because this extends InterventionRejectedException, handlers catching rejections also
        // catch skips. Order catch blocks accordingly.
        super(MsgIdConstants.MIVR_E008, new String[]{msg.getRequest().getId(), msg.getInterventionType()});
    }

    /**
     * Thrown in case the user skips interventions. The exception specifies the skipped intervention list.
     * 
     * @param msg
     *            intervention list that led to the exception.
     * @param numberRejected
     *            the number of interventions that were actually rejected
     * @see com.sap.sdt.lup.intervention.SDTInterventionListIF
     */
    public InterventionSkippedException(SDTInterventionListIF msg, int numberRejected)
    {
        // Same parameter layout as the list rejection, but with MIVR_E009. msg must not be null.
        super(MsgIdConstants.MIVR_E009, new String[]{msg.getRequest().getId(), msg == null ? "0" : "" + msg.size(), "" + numberRejected});
    }

}
