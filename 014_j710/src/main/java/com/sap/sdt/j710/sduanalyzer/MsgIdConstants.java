/*
 * Message identifiers for log messages of this package's SDU analyzer are defined here, as
 * interface constants that are implicitly public static final; the interface also inherits the
 * shared analyzer identifiers from its parent. The sixteen ids run from 001 to 016 under one
 * common prefix.
 */
package com.sap.sdt.j710.sduanalyzer;

/**
 * Constants for message identifier for log messages.
 *
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/MsgIdConstants.java#1 $
 */
public interface MsgIdConstants extends
        com.sap.sdt.j2ee.tools.sduanalyzer.MsgIdConstants {

    /**
     * Release control string.
     */
    static final String RCSINFO 
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/MsgIdConstants.java#1 $";


    /*
     * Constants for the usage of message identifier in this package
     */
    String MSG_SDU_ANALYZER_710_PREFIX = "msg.sduanalyzer.710.";    

    /**
     * Each id repeats the prefix text literally instead of concatenating
     * MSG_SDU_ANALYZER_710_PREFIX, so changing the prefix leaves these values as they are.
     */
    String MSG_SDU_ANALYZER_710_001 = "msg.sduanalyzer.710.001";
    String MSG_SDU_ANALYZER_710_002 = "msg.sduanalyzer.710.002";
    String MSG_SDU_ANALYZER_710_003 = "msg.sduanalyzer.710.003";
    String MSG_SDU_ANALYZER_710_004 = "msg.sduanalyzer.710.004";
    String MSG_SDU_ANALYZER_710_005 = "msg.sduanalyzer.710.005";
    String MSG_SDU_ANALYZER_710_006 = "msg.sduanalyzer.710.006";
    String MSG_SDU_ANALYZER_710_007 = "msg.sduanalyzer.710.007";
    String MSG_SDU_ANALYZER_710_008 = "msg.sduanalyzer.710.008";
    String MSG_SDU_ANALYZER_710_009 = "msg.sduanalyzer.710.009";
    String MSG_SDU_ANALYZER_710_010 = "msg.sduanalyzer.710.010";
    String MSG_SDU_ANALYZER_710_011 = "msg.sduanalyzer.710.011";
    String MSG_SDU_ANALYZER_710_012 = "msg.sduanalyzer.710.012";
    String MSG_SDU_ANALYZER_710_013 = "msg.sduanalyzer.710.013";
    String MSG_SDU_ANALYZER_710_014 = "msg.sduanalyzer.710.014";
    String MSG_SDU_ANALYZER_710_015 = "msg.sduanalyzer.710.015";
    /**
     * Constant string values are inlined into callers when they are compiled, so callers must be
     * rebuilt after a value is edited.
     */
    String MSG_SDU_ANALYZER_710_016 = "msg.sduanalyzer.710.016";
}
