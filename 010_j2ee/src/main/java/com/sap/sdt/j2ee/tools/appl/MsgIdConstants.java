/*
 * Holds the message-key strings for localized log output; classes implement this interface to use
 * the names unqualified, as both classes in this package do. Every key is built by joining
 * MSG_PREFIX, the "j2ee.tools.bs." segment and a short code. For example, MS026 becomes
 * "msg.j2ee.tools.bs.M026". The E-coded constants and the M-coded constants share that one
 * namespace.
 */
package com.sap.sdt.j2ee.tools.appl;

/**
 * Constants for localizable messages.
 */
public interface MsgIdConstants {
	/**
	 * A plain string constant outside the key scheme; it does not start with MSG_PREFIX.
	 */
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/appl/MsgIdConstants.java#1 $";
		
	/**
	 * Localized message prefix.
	 */
	static final String MSG_PREFIX="msg.";	
	
	/**
	 * Every key below is derived from this constant, so changing MSG_PREFIX or this segment
	 * renames every message key at once.
	 */
	static final String J2EETOOLSBS = MSG_PREFIX + "j2ee.tools.bs.";
	
	static final String COULD_NOT_LOAD_APPL_CONFIG = J2EETOOLSBS + "E001";
	static final String ME002 = J2EETOOLSBS + "E002";
	static final String INVALID_APP_VERSION = J2EETOOLSBS + "E003";
	static final String ME004 = J2EETOOLSBS + "E004";
	static final String ME005 = J2EETOOLSBS + "E005";
	static final String CANNOT_FIND_MAPPING_FILE = J2EETOOLSBS + "E006";
	static final String CANNOT_FIND_TARGET_USAGES_FILE = J2EETOOLSBS + "E007";
	static final String CANNOT_FIND_CMP_PRED_FILE = J2EETOOLSBS + "E008";
	static final String CANNOT_FIND_KEEP_FILE = J2EETOOLSBS + "E009";
	static final String CANNOT_FIND_PRODUCT_FILE = J2EETOOLSBS + "E010";
	static final String CANNOT_FIND_SOURCE_USAGES_FILE = J2EETOOLSBS + "E011";
	static final String COULD_NOT_LOAD_COMPONENTS_FROM_FILE = J2EETOOLSBS + "E012";
	static final String INVALID_APP_CODE = J2EETOOLSBS + "E013";
	static final String INVALID_APP_ORDER = J2EETOOLSBS + "E014";
	static final String CANNOT_FIND_UNDEPLOY_COMPONENTS_FILE = J2EETOOLSBS + "E015";
	static final String CANNOT_FIND_TRASPORT_COMPONENT_FILE = J2EETOOLSBS + "E016";
	/**
	 * This key uses code E100, apart from the E001 to E016 run above it.
	 */
	static final String CANNOT_FIND_MAPPING_FILE_2 = J2EETOOLSBS + "E100";

	static final String MS001 = J2EETOOLSBS + "M001";
	static final String MS002 = J2EETOOLSBS + "M002";
	static final String MS003 = J2EETOOLSBS + "M003";
	static final String MS004 = J2EETOOLSBS + "M004";
	static final String MS005 = J2EETOOLSBS + "M005";
	static final String MS006 = J2EETOOLSBS + "M006";
	static final String MS007 = J2EETOOLSBS + "M007";
	static final String MS008 = J2EETOOLSBS + "M008";
	static final String MS009 = J2EETOOLSBS + "M009";
	static final String MS010 = J2EETOOLSBS + "M010";
	static final String MS011 = J2EETOOLSBS + "M011";
	static final String MS012 = J2EETOOLSBS + "M012";
	static final String MS013 = J2EETOOLSBS + "M013";
	static final String MS014 = J2EETOOLSBS + "M014";
	static final String MS015 = J2EETOOLSBS + "M015";
	static final String MS016 = J2EETOOLSBS + "M016";
	static final String MS017 = J2EETOOLSBS + "M017";
	static final String MS018 = J2EETOOLSBS + "M018";
	static final String MS019 = J2EETOOLSBS + "M019";
	static final String MS020 = J2EETOOLSBS + "M020";
	static final String MS021 = J2EETOOLSBS + "M021";
	static final String MS022 = J2EETOOLSBS + "M022";	
	static final String MS023 = J2EETOOLSBS + "M023";
	static final String MS024 = J2EETOOLSBS + "M024";
	static final String MS025 = J2EETOOLSBS + "M025";
	static final String MS026 = J2EETOOLSBS + "M026";	
	/**
	 * The locator passes the previous component's name, then the current component's name.
	 */
	static final String COMPONENT_IS_PREDECESSOR = J2EETOOLSBS + "M027";	
	/**
	 * The locator passes an Object array holding the deployed version, the full component name and
	 * the version the dependency expects, in that order.
	 */
	static final String DEPLOY_VERSION_DOESNOT_MATCH = J2EETOOLSBS + "M028";
	/**
	 * The locator passes the deployed full component name and its version.
	 */
	static final String COMPONENT_IS_DEPLOYED = J2EETOOLSBS + "M029";
	static final String COMPONENT_IS_NOT_DEV = J2EETOOLSBS + "M030";
	
	static final String MS100 = J2EETOOLSBS + "M100";
	static final String MS101 = J2EETOOLSBS + "M101";
	static final String MS102 = J2EETOOLSBS + "M102";
	static final String MS103 = J2EETOOLSBS + "M103";
	
	/**
	 * These three constants share a name ending but resolve to three distinct keys (M113, M115,
	 * M114), so each must be picked by its number.
	 */
	static final String MS113_PRODUCT_MAPPING_FILE_MISSING = J2EETOOLSBS + "M113";
	static final String MS115_PRODUCT_MAPPING_FILE_MISSING = J2EETOOLSBS + "M115";
	static final String MS114_PRODUCT_MAPPING_FILE_MISSING= J2EETOOLSBS + "M114";
	static final String MS116_ADDED_COMP_IN_UNDEPLOY_LIST  = J2EETOOLSBS + "M116";
    static final String MS117_INVALID_COMP_ARCHIVE = J2EETOOLSBS + "M117";
    static final String MS118_PRODUCT_ABAP_USAGE_MAPPING_FILE_MISSING  = J2EETOOLSBS + "M118";
}
