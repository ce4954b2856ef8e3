/*
 * Declares the message-ID keys for the 7.1 SDU analyzer as string constants in an interface that
 * extends the generic analyzer's message-ID interface, so an implementing or importing class sees
 * both sets of keys. Every key shown is the shared prefix followed by a three-digit number.
 */
package com.sap.sdt.j710.sduanalyzer;

//---------------------------------------------------------------------------
/**
 * Interface to define Message IDs for messages sent to the message system.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.sduanalyzer.MsgIdConstants {

    //-----------------------------------------------------------------------
    /**
     * RCS information.
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/MsgIdConstants.java#1 $";

  /**
   * Common start of every 7.1 analyzer key below.
   */
  public static final String MSG_SDU_ANALYZER_710_PREFIX = "msg.sduanalyzer.710.";  
  
  /**
   * Keys 001 to 016 are written out as full literals rather than built from the prefix, so
   * changing the prefix does not change them; "msg.sduanalyzer.710." plus "001" gives this first
   * key.
   */
  public static final String MSG_SDU_ANALYZER_710_001 = "msg.sduanalyzer.710.001";
  public static final String MSG_SDU_ANALYZER_710_002 = "msg.sduanalyzer.710.002";
  public static final String MSG_SDU_ANALYZER_710_003 = "msg.sduanalyzer.710.003";
  public static final String MSG_SDU_ANALYZER_710_004 = "msg.sduanalyzer.710.004";
  public static final String MSG_SDU_ANALYZER_710_005 = "msg.sduanalyzer.710.005";
  public static final String MSG_SDU_ANALYZER_710_006 = "msg.sduanalyzer.710.006";
  public static final String MSG_SDU_ANALYZER_710_007 = "msg.sduanalyzer.710.007";
  public static final String MSG_SDU_ANALYZER_710_008 = "msg.sduanalyzer.710.008";
  public static final String MSG_SDU_ANALYZER_710_009 = "msg.sduanalyzer.710.009";
  public static final String MSG_SDU_ANALYZER_710_010 = "msg.sduanalyzer.710.010";
  public static final String MSG_SDU_ANALYZER_710_011 = "msg.sduanalyzer.710.011";
  public static final String MSG_SDU_ANALYZER_710_012 = "msg.sduanalyzer.710.012";
  public static final String MSG_SDU_ANALYZER_710_013 = "msg.sduanalyzer.710.013";
  public static final String MSG_SDU_ANALYZER_710_014 = "msg.sduanalyzer.710.014";
  public static final String MSG_SDU_ANALYZER_710_015 = "msg.sduanalyzer.710.015";
  /**
   * Highest number in use; a new key would take 017 with the same prefix.
   */
  public static final String MSG_SDU_ANALYZER_710_016 = "msg.sduanalyzer.710.016";
}
//---------------------------------------------------------------------------
