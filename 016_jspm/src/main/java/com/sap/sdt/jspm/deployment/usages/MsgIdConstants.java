/*
 * Message keys for the usages package, each made by appending a three-digit number to one shared
 * prefix; UsageController implements this interface and uses the keys for log entries and
 * exception messages.
 */
package com.sap.sdt.jspm.deployment.usages;

public interface MsgIdConstants {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/usages/MsgIdConstants.java#1 $";

	
	/**
	 * Every MSG_ key starts with this prefix, so changing it renames all seven keys at once.
	 */
	public static final String PREFIX = "msg.jspm.deployment.usages.";

	public static final String MSG_001 = PREFIX + "001";
	public static final String MSG_002 = PREFIX + "002";
	public static final String MSG_003 = PREFIX + "003";
	public static final String MSG_004 = PREFIX + "004";
	public static final String MSG_005 = PREFIX + "005";
	public static final String MSG_006 = PREFIX + "006";
	public static final String MSG_007 = PREFIX + "007";

}
