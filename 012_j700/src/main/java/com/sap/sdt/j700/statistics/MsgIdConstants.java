package com.sap.sdt.j700.statistics;

/**
 * This is an interface of short names for message ID
 * constants used most often.
 *
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.statistics.MsgIdConstants {
  /**
   * Version control information.
   */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/statistics/MsgIdConstants.java#1 $";

}
