package com.sap.sdt.j710.functionalelements;

/**
 * Each key is the prefix plus a three-digit number, e.g. 004 gives "msg.tools.fudetector.710.004".
 * The inherited constants are reachable through this interface, and a constant declared here with
 * the same name would hide the inherited one.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.functionalelements.MsgIdConstants {


    /** The chapter specific prefix. */
    public static final String MSG_FU_DETECTOR_710_PREFIX = "msg.tools.fudetector.710.";

    /**
     * {0} : exception message
     */
    public static final String MSG_FU_DETECTOR_710_001 = MSG_FU_DETECTOR_710_PREFIX + "001";
    
    /**
     * No direct access to CR-SDA with -nodbaccess switch
     */
    public static final String MSG_FU_DETECTOR_710_002 = MSG_FU_DETECTOR_710_PREFIX + "002";

    /**
     * No ePA information provided, detection not possible (-notdscrsda switch, no CR-SDA access provided)
     */
    public static final String MSG_FU_DETECTOR_710_003 = MSG_FU_DETECTOR_710_PREFIX + "003";
    
    /**
     * Error occured during functional elementes detection import. 
     */
    public static final String MSG_FU_DETECTOR_710_004 = MSG_FU_DETECTOR_710_PREFIX + "004";
    
    /**
     * Some arguments are null resulted in no functional elements detection import. 
     */
    public static final String MSG_FU_DETECTOR_710_005 = MSG_FU_DETECTOR_710_PREFIX + "005";
    
    /**
     * Some problem occured during functional elements detection for JUMP.
     */
    public static final String MSG_FU_DETECTOR_710_006 = MSG_FU_DETECTOR_710_PREFIX + "006";

    /**
     * {0} : exception message
     */
    public static final String MSG_FU_DETECTOR_710_007 = MSG_FU_DETECTOR_710_PREFIX + "007";

    /**
     * Internal connection to database failed.
     */
    public static final String MSG_FU_DETECTOR_710_008 = MSG_FU_DETECTOR_710_PREFIX + "008";

    /**
     * REFRESH_ON_ FIRST_ACCESS is set to true automatic Functional element re-detection impossible, already enabled secure store is used.  
     */
    public static final String MSG_FU_DETECTOR_710_009 = MSG_FU_DETECTOR_710_PREFIX + "009";
    
    /**
     * REFRESH_ON_ FIRST_ACCESS is set to true but CR-SDA not present. Auto refresh failed.  
     */
    public static final String MSG_FU_DETECTOR_710_010 = MSG_FU_DETECTOR_710_PREFIX + "010";
}
