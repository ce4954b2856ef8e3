/*
 * Defines SDU analyzer message IDs by appending a number to a shared prefix, so
 * MSG_SDU_ANALYZER_017 is "msg.sduanalyzer.017"; AbstractSDUAnalyzer implements this interface to
 * use the IDs unqualified.
 */
package com.sap.sdt.j2ee.tools.sduanalyzer;

/**
 * Extends the interface of the same simple name in com.sap.sdt.util.diag, so its IDs are inherited
 * too and a same-named constant here would hide the parent's.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {


	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/MsgIdConstants.java#1 $";
		
	/**
	 * Each ID is a compile-time constant built from this prefix, so classes using them embed the
	 * value and must be recompiled if the prefix changes.
	 */
	public static final String MSG_SDU_ANALYZER_PREFIX				= "msg.sduanalyzer.";
	
	public static final String MSG_SDU_ANALYZER_002	= MSG_SDU_ANALYZER_PREFIX + "002";
	public static final String MSG_SDU_ANALYZER_003	= MSG_SDU_ANALYZER_PREFIX + "003";
	public static final String MSG_SDU_ANALYZER_004	= MSG_SDU_ANALYZER_PREFIX + "004";
	public static final String MSG_SDU_ANALYZER_005	= MSG_SDU_ANALYZER_PREFIX + "005";
	public static final String MSG_SDU_ANALYZER_006	= MSG_SDU_ANALYZER_PREFIX + "006";
	public static final String MSG_SDU_ANALYZER_007	= MSG_SDU_ANALYZER_PREFIX + "007";
	public static final String MSG_SDU_ANALYZER_008	= MSG_SDU_ANALYZER_PREFIX + "008";
	
	public static final String MSG_SDU_ANALYZER_010	= MSG_SDU_ANALYZER_PREFIX + "010";
	public static final String MSG_SDU_ANALYZER_012	= MSG_SDU_ANALYZER_PREFIX + "012";
	public static final String MSG_SDU_ANALYZER_013	= MSG_SDU_ANALYZER_PREFIX + "013";
	public static final String MSG_SDU_ANALYZER_014	= MSG_SDU_ANALYZER_PREFIX + "014";
	public static final String MSG_SDU_ANALYZER_015	= MSG_SDU_ANALYZER_PREFIX + "015";
	public static final String MSG_SDU_ANALYZER_016	= MSG_SDU_ANALYZER_PREFIX + "016";
	/**
	 * Raised when listing a folder for analyzeFolder fails.
	 */
	public static final String MSG_SDU_ANALYZER_017	= MSG_SDU_ANALYZER_PREFIX + "017";
	public static final String MSG_SDU_ANALYZER_019	= MSG_SDU_ANALYZER_PREFIX + "019";
	public static final String MSG_SDU_ANALYZER_020	= MSG_SDU_ANALYZER_PREFIX + "020";
        public static final String MSG_SDU_ANALYZER_021	= MSG_SDU_ANALYZER_PREFIX + "021";
        public static final String MSG_SDU_ANALYZER_022	= MSG_SDU_ANALYZER_PREFIX + "022";

}
