package com.sap.sdt.lup.intervention;

/**
 * Exception indicating that an intervention was rejected.
 */
public class InterventionRejectedException
    extends InterventionException {
    /**
     * @param msg The intervention that was rejected.
     */
    public InterventionRejectedException(SDTInterventionIF msg) {
        // msg and its request must be non-null; parameters are request ID and intervention type.
        super(
            MsgIdConstants.MIVR_E002,
            new String[]{msg.getRequest().getId(), msg.getInterventionType()});
    }
    /**
     * @param msg The list of interventions
     * @param numberRejected The number of rejected interventions
     */
    public InterventionRejectedException(SDTInterventionListIF msg, int numberRejected) {
        // Parameter order for MIVR_E004 is request ID, list size, then number rejected.
        super(
            MsgIdConstants.MIVR_E004,
            new String[]{ msg.getRequest().getId(),
                          msg == null ? "0" : (msg.size() + ""),
                          numberRejected + ""
                        });
    }    
    /**
     * For subclasses that report the rejection with their own message.
     * @param msgID The message ID
     * @param msgParams The message parameters
     */
    protected InterventionRejectedException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
}
