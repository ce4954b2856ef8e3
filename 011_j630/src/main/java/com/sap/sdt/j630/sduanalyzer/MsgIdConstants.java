/*
 * Message identifiers for this analyzer, extending the shared set; each ID is the common prefix
 * plus a three-digit suffix, and the one here reports a failed reader setup.
 */
package com.sap.sdt.j630.sduanalyzer;

/* JAVADOC_ALIAS(com.sap.sdt.j2ee.tools.sduanalyzer.MsgIdConstants) */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.sduanalyzer.MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sduanalyzer/MsgIdConstants.java#1 $";
  
  public static final String MSG_SDU_ANALYZER_630_PREFIX = "msg.sduanalyzer.630.";
  
  public static final String MSG_SDU_ANALYZER_630_001 = MSG_SDU_ANALYZER_630_PREFIX + "001";
}
