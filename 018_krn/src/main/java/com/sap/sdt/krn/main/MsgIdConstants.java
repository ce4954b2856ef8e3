package com.sap.sdt.krn.main;

/**
 * This interface defines constants for the message ids.
 * 
 */
public interface MsgIdConstants
{

	/** The Perforce description. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/MsgIdConstants.java#1 $";

	/** The prefix of all messages. */
	public static final String MSG_PREFIX = "msg.";

	/** The prefix of the packages messages. */
	public static final String PMAIN = MSG_PREFIX + "krn.main.";

}
