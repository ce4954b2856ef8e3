package com.sap.sdt.lup.sysinfo;

/**
 * All message IDs for the Instance Detector and the Profile Directory Detector.
 *
 */
public interface MsgIdConstants {

	/**
	 * The resource version control information.
	 */
	public static final String	RCSINFO					= "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_exec/java/com/sap/sdt/lup/sysinfo/MsgIdConstants.java#1 $";
	/**
	 * The prefix of each message ID.
	 */
	public static final String	MSG_PREFIX				= "msg.";
	/**
	 * The prefix of all IDs in the system info package.
	 */
	public static final String	PSRV					= MSG_PREFIX + "lup.sysinfo.";
	/**
	 * The message ID for a detected instance.
	 */
	public static final String	DETECTED_INSTANCE			    = PSRV + "I001";
    /**
     * The message ID for more than one instance with the same name.
     */
    public static final String  MORE_THEN_ONE_INSTANCE_FOR_NAME = PSRV + "E001";
}
