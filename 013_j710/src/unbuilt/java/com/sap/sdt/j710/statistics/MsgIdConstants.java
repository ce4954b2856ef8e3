package com.sap.sdt.j710.statistics;

/**
 * Interface which represents message ids that are relevant for the class
 * <code>StatisticsScanner</code>.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.statistics.MsgIdConstants {
  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/statistics/MsgIdConstants.java#1 $";

  /**
   * Prefix for the messages handled.
   */
  public static final String PREFIX = "msg.j710.statistics.";

  /**
   * Message ID for error scanning a file.
   */
  public static final String MSG_001 = PREFIX + "001";
}
