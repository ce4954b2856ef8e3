package com.sap.sdt.lup.ctrl.iv;

/**
 * Interface to hold constants as baseline and message ids. 
 */
public interface MsgIdConstants {
    
    /** baseline information - revision string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execctrl/java/com/sap/sdt/lup/ctrl/iv/MsgIdConstants.java#1 $";

    /**
     * IDs are built by concatenation, e.g. MIVR_L007 is "msg.lup.ctrl.iv.L007". They serve as
     * message IDs for the logger and for StatusMessage.
     */
    public static final String MSG_PREFIX = "msg.";
    /**
     * Changing this prefix changes every ID below at once.
     */
    public static final String PIVR = MSG_PREFIX + "lup.ctrl.iv.";
    
    /* message id constants for locally used messages */
    public static final String MIVR_L001 = PIVR + "L001";
    public static final String MIVR_L002 = PIVR + "L002";
    public static final String MIVR_L003 = PIVR + "L003";
    public static final String MIVR_L004 = PIVR + "L004";
    public static final String MIVR_L005 = PIVR + "L005";
    public static final String MIVR_L006 = PIVR + "L006";
    public static final String MIVR_L007 = PIVR + "L007";
    public static final String MIVR_L008 = PIVR + "L008";
    public static final String MIVR_L009 = PIVR + "L009";
    public static final String MIVR_L010 = PIVR + "L010";
    public static final String MIVR_L011 = PIVR + "L011";
    
    /* message id constants for exceptions */ 
    public static final String MIVR_E001 = PIVR + "E001";
}
