package com.sap.sdt.j700.sduanalyzer;

/**
 * The SDUAnalyzer message id constants.
 *
 */
public interface MsgIdConstants extends
  com.sap.sdt.j2ee.tools.sduanalyzer.MsgIdConstants
{
  /**
   * Revision marker only, not a message key. Keys are the prefix plus three digits, e.g.
   * "msg.sduanalyzer.700.001".
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j700/_j700/java/com/sap/sdt/j700/sduanalyzer/MsgIdConstants.java#1 $";

  //----------------------------------------------------------------------------

  /**
   * 700 prefix for the messages of this bundle.
   */
  public static final String MSG_SDU_ANALYZER_700_PREFIX = "msg.sduanalyzer.700.";

  /**
   * SDU Analyzer #001
   */
  public static final String MSG_SDU_ANALYZER_700_001 =
    MSG_SDU_ANALYZER_700_PREFIX + "001";

}
