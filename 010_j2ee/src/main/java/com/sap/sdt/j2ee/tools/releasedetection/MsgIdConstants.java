package com.sap.sdt.j2ee.tools.releasedetection;

public interface MsgIdConstants {

	/**
	 * Every ID below is this prefix plus a three-digit suffix, e.g. DETECT_ENGINERELEASE_003 is
	 * "msg.j2ee.tools.releasedetection.003". Changing the prefix renames every ID at once.
	 */
	public static final String DETECT_ENGINERELEASE_PREFIX = "msg.j2ee.tools.releasedetection.";
	//------ ERROR CODES FOR ENGINE RELEASE DETECTION ---------------
	public static final String DETECT_ENGINERELEASE_001    	= DETECT_ENGINERELEASE_PREFIX + "001";
	/**
	 * Each ID must stay distinct from every other ID in this interface.
	 */
	public static final String DETECT_ENGINERELEASE_002    	= DETECT_ENGINERELEASE_PREFIX + "002"; 
	public static final String DETECT_ENGINERELEASE_003    	= DETECT_ENGINERELEASE_PREFIX + "003"; 
	public static final String DETECT_ENGINERELEASE_004		= DETECT_ENGINERELEASE_PREFIX + "004";
	public static final String DETECT_ENGINERELEASE_005		= DETECT_ENGINERELEASE_PREFIX + "005";
	public static final String DETECT_ENGINERELEASE_006		= DETECT_ENGINERELEASE_PREFIX + "006";
	public static final String DETECT_ENGINERELEASE_007		= DETECT_ENGINERELEASE_PREFIX + "007";
	public static final String DETECT_ENGINERELEASE_008		= DETECT_ENGINERELEASE_PREFIX + "008";
	public static final String DETECT_ENGINERELEASE_009		= DETECT_ENGINERELEASE_PREFIX + "009";
	// error can not read product file
	public static final String CAN_NOT_READ_PRODUCT_FILE 	= DETECT_ENGINERELEASE_PREFIX + "020";
	// message to log, which product is used
	public static final String UPGRADE_PRODUCT_NAME_LOG 	= DETECT_ENGINERELEASE_PREFIX + "021";
	// message to log, which version of the product is used
	public static final String UPGRADE_PRODUCT_VERSION_LOG	= DETECT_ENGINERELEASE_PREFIX + "022";
	// internal error, while closing the product file
	public static final String CLOSING_FILE_ERROR			= DETECT_ENGINERELEASE_PREFIX + "023";
	// the product file does not exist
	public static final String PRODUCT_FILE_NOT_EXIST		= DETECT_ENGINERELEASE_PREFIX + "024";
    // could not set executable permissions on version command
    public static final String COULD_NOT_SET_EXECUTABLE_PERMS = DETECT_ENGINERELEASE_PREFIX + "025";
}
