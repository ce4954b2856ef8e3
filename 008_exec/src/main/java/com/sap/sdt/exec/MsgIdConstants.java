/*
 * Collects message ids as strings built by putting "msg." and "exec." before a code, so MSRV_E001
 * becomes "msg.exec.E001". Interface fields are implicitly static and final, and classes that
 * implement the interface, such as SDTExecutionException, use them unqualified.
 */
package com.sap.sdt.exec;

public interface MsgIdConstants {
	
	public static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execsrv/java/com/sap/sdt/exec/MsgIdConstants.java#1 $";
	
	public static String MSG_PREFIX = "msg.";
	
	/**
	 * Every id below is derived from this prefix, so changing it renames every message key at
	 * once.
	 */
	public static String PSRV = MSG_PREFIX + "exec.";
	
	public static String MSRV_L001 = PSRV + "L001";
	
	public static String MSRV_L003 = PSRV + "L003";
	
	public static String MSRV_L007 = PSRV + "L007";
	
	public static String MSRV_L008 = PSRV + "L008";
	
	public static String MSRV_L009 = PSRV + "L009";
	
	public static String MSRV_L010 = PSRV + "L010";
	
	public static String MSRV_L011 = PSRV + "L011";
	
	public static String MSRV_L012 = PSRV + "L012";
	
	public static String MSRV_L013 = PSRV + "L013";
	
	public static String MSRV_L015 = PSRV + "L015";
	
	public static String MSRV_L016 = PSRV + "L016";
	
	public static String MSRV_L017 = PSRV + "L017";
	
	public static String MSRV_L018 = PSRV + "L018";
	
	public static String MSRV_L019 = PSRV + "L019";
	
	public static String DETECTED_INSTANCE = PSRV + "I001";
	
	public static String MDSUREQ_E002 = PSRV + "I002";
	
	public static String MSRV_E001 = PSRV + "E001";
	
	public static String MSRV_E002 = PSRV + "E002";
	
	public static String MSRV_E003 = PSRV + "E003";
	
	public static String MSRV_E004 = PSRV + "E004";
	
	public static String MSRV_E005 = PSRV + "E005";
	
	public static String MDSUREQ_E006 = PSRV + "E006";
	
	public static String MDSUREQ_E007 = PSRV + "E007";
	
	public static String MDSUREQ_E008 = PSRV + "E008";
	
	public static String MDSUREQ_E009 = PSRV + "E009";
	
	/**
	 * Constant name and code differ here: MDSUREQ_E001 resolves to "msg.exec.E010", just as
	 * MDSUREQ_E002 above resolves to "msg.exec.I002".
	 */
	public static String MDSUREQ_E001 = PSRV + "E010";
	
	public static String MDSUREQ_E005 = PSRV + "E011";
}
