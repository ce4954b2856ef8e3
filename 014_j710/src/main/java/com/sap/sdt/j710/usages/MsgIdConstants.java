/*
 * Declares the message IDs that the usage and product detectors pass to the logger and to their
 * detection exceptions. It extends the general diagnostic message-ID interface, so classes that
 * implement it see both sets of constants. Each ID is a string key, and the detectors refer to
 * them by name.
 */
package com.sap.sdt.j710.usages;

/**
 * Message IDs for the logging of the usage detection tools.
 * 
 */

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/usages/MsgIdConstants.java#1 $";

	/**
	 * Every ID declared below starts with this prefix and ends in a three-digit number.
	 */
	public static final String PREFIX = "msg.j710.usages.";

    public static final String CANNOT_GET_UT_DATA = "msg.j710.usages.001";

    public static final String CANNOT_CREATE_USAGETYPE_LIBRARY = "msg.j710.usages.018";
    public static final String SECURE_FOLDER_NOT_EXSIST = "msg.j710.usages.019";
    public static final String CANNOT_CREATE_MAININFO = "msg.j710.usages.020";

    public static final String AAS_USAGE_ACTIVE = "msg.j710.usages.021";
	public static final String DETECTED_SYSTEM_USAGES = "msg.j710.usages.022";
	public static final String DETECTED_ARCHIVE_USAGES = "msg.j710.usages.023";
	public static final String CANNOT_DETECTED_ARCHIVE_USAGES = "msg.j710.usages.024";
	public static final String CANNOT_FIND_USAGE_FILE = "msg.j710.usages.025";
	public static final String CANNOT_DETECT_INSTALLED_PPMS_INSTANCES = "msg.j710.usages.026";
	public static final String CANNOT_DETECT_INSTALLED_PPMS_PRODUCTS = "msg.j710.usages.027";
	/**
	 * UsageDetector logs this same value as a string literal, so editing the value here does not
	 * change that warning.
	 */
	public static final String CANNOT_FIND_USAGE_ARCHIVE = "msg.j710.usages.028";
}
