package com.sap.sdt.j2ee;

/**
 * <p>
 * This interface holds the message IDs for all J2EE module messages.
 * </p>
 */
public interface MsgIdConstants {
	/**
	 * Revision control
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/MsgIdConstants.java#1 $";

	/**
	 * Both constants are compile-time constants, so J2EE_MODEL_NOT_FOUND is the string
	 * "msg.j2ee.0001".
	 */
	public static final String PREFIX = "msg.j2ee.";

	/**
	 * NLS for message 0001: no J2EE Engine could be found
	 */
	public static final String J2EE_MODEL_NOT_FOUND = PREFIX + "0001";
}
