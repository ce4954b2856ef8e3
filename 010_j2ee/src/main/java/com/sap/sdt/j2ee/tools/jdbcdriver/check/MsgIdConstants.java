package com.sap.sdt.j2ee.tools.jdbcdriver.check;

/**
 * This Interface is used to centrally manage some constants used as keys in the globalization
 * support.
 *
 * @see com.sap.sdt.util.diag.DiagException
 *
 * 
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	/** CVS ID. */
	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jdbcdriver/check/MsgIdConstants.java#1 $";
	
	/**
	 * Each message id below is this prefix plus a three-digit suffix. For example,
	 * REQUIRED_JDBC_DRIVER_VERSION becomes "msg.j2ee.tools.jdbcdriver.check.001". Each suffix must
	 * stay unique.
	 */
	String TOOLS_JDBC_DRIVER_CHECK = "msg.j2ee.tools.jdbcdriver.check.";
	
	String REQUIRED_JDBC_DRIVER_VERSION = TOOLS_JDBC_DRIVER_CHECK + "001";
  String JDBC_DRIVER_VERSION = TOOLS_JDBC_DRIVER_CHECK + "002";
  String UNABLE_TO_DETECT_DRIVER_VERSION = TOOLS_JDBC_DRIVER_CHECK + "003";
  String UNABLE_TO_DETECT_DRIVER_VERSION_FROM_STRING = TOOLS_JDBC_DRIVER_CHECK + "004";
  String ATTRIBUTE_MISSING_IN_MANIFEST = TOOLS_JDBC_DRIVER_CHECK + "005";
  String ATTRIBUTE_NOT_FOUND = TOOLS_JDBC_DRIVER_CHECK + "006";
	
}
