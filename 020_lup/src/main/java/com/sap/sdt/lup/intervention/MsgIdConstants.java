package com.sap.sdt.lup.intervention;

/**
 * Constants for message IDs in the {@link com.sap.sdt.lup.intervention} package.
 */
public interface MsgIdConstants {
	
    /**
     * Not a message ID: it lacks the MSG_PREFIX that every constant below starts with.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_exec/java/com/sap/sdt/lup/intervention/MsgIdConstants.java#1 $";
	
    /**
     * The prefix that all message ids must begin with.
     */
    final public static String MSG_PREFIX = "msg.";
	
    /**
     * General prefix that distinguishes this particular class from others.
     * Constants in this interface must begin with this constant.
     * First character: <b>P</b>ackage
     */
    final public static String PIVR = MsgIdConstants.MSG_PREFIX
                                    + "lup.intervention.";
	
    /*
     * Message ID for InterventionFailedException.
     */
    public final static String MIVR_E001 = MsgIdConstants.PIVR + "E001";
	
    /*
     * Message ID for InterventionRejectedException.
     */
    public final static String MIVR_E002 = MsgIdConstants.PIVR + "E002";
    
    /*
     * Message ID for NoSuchInterventionException.
     */
    public final static String MIVR_E003 = MsgIdConstants.PIVR + "E003";
	
    /*
     * Message ID for InterventionRejectedException when a list was rejected.
     */
    public final static String MIVR_E004 = MsgIdConstants.PIVR + "E004";

    /*
     * Message ID for InterventionFailedException when a whole list failed.
     */
    public final static String MIVR_E005 = MsgIdConstants.PIVR + "E005";
    
    /*
     * Message for Interventions
     */
    public final static String MIVR_E006 = MsgIdConstants.PIVR + "E006";
    
    /**
     * Resolves to "msg.lup.intervention.E007". Like every ID here it is built on PIVR, so it keeps
     * the required prefix.
     */
    public final static String MIVR_E007 = MsgIdConstants.PIVR + "E007";

    /*
     * Message ID for InterventionSkippedException (one intervention skipped).
     */
    public final static String MIVR_E008 = MsgIdConstants.PIVR + "E008";

    /*
     * Message ID for InterventionSkippedException when a list was skipped.
     */
    public final static String MIVR_E009 = MsgIdConstants.PIVR + "E009";

    /*
     * Message ID for IllegalInterventionRejectedException.
     */
    public final static String MIVR_E010 = MsgIdConstants.PIVR + "E010";

    /*
     * Message ID for IllegalInterventionSkippedException.
     */
    public final static String MIVR_E011 = MsgIdConstants.PIVR + "E011";

}
