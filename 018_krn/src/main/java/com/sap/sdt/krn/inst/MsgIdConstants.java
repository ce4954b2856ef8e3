/*
 * Collects message IDs for the instance controllers and their exceptions; InstanceException
 * implements this interface, so every exception subclass inherits these constants.
 */
package com.sap.sdt.krn.inst;

public interface MsgIdConstants {

	public static final String RCSINFO =
	  "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/inst/MsgIdConstants.java#1 $";

	public static final String MSG_PREFIX = "msg.";
	/**
	 * Every ID below is built from this prefix, so MINST_E004, for example, becomes
	 * msg.krn.inst.E004, the same text ExitCodeException passes as a literal.
	 */
	public static final String PINST = MSG_PREFIX + "krn.inst.";

	public static final String MINST_L001 = PINST + "L001";
	public static final String MINST_L002 = PINST + "L002";
	public static final String MINST_L003 = PINST + "L003";
	public static final String MINST_L004 = PINST + "L004";
	public static final String MINST_L005 = PINST + "L005";
	public static final String MINST_L006 = PINST + "L006";
	public static final String MINST_L009 = PINST + "L009";
	public static final String MINST_L010 = PINST + "L010";
	public static final String MINST_L011 = PINST + "L011";
	
	/**
	 * The E group holds error message IDs; the L IDs above match the ones the controllers pass to
	 * log.info.
	 */
	public static final String MINST_E001 = PINST + "E001";
	public static final String MINST_E002 = PINST + "E002";
	public static final String MINST_E003 = PINST + "E003";
	public static final String MINST_E004 = PINST + "E004";
	public static final String MINST_E005 = PINST + "E005";
	public static final String MINST_E008 = PINST + "E008";
	public static final String MINST_E009 = PINST + "E009";
	public static final String MINST_E010 = PINST + "E010";
}
