package com.sap.sdt.j630.sdmprocess;

/**
 * This is an interface where all prefixes of the message and parameter IDs are set.
 * <p>Title: MsgIdConstants.java </p>
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    /** RCSINFO contains the rcs-keywords with filename and version*/
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sdmprocess/MsgIdConstants.java#1 $";

  /**
   * Definition of resourcebundle constants
   */
  static final String SDM_PROCESS_630 = "msg.j630.sdmprocess.";
  /**
   * Each ID is the SDM_PROCESS_630 prefix plus a three-digit number. 001 is a missing stdout file,
   * 002 an I/O failure, and 003 and 004 are the log entries before and after the SDU output file
   * is written.
   */
  public static final String SDM_PROCESS_630_001   = "msg.j630.sdmprocess.001";
  public static final String SDM_PROCESS_630_002    = "msg.j630.sdmprocess.002";
  public static final String SDM_PROCESS_630_003   = "msg.j630.sdmprocess.003";
  public static final String SDM_PROCESS_630_004    = "msg.j630.sdmprocess.004";
}
