/*
 * Defines the message IDs that the dictionary classes pass to the logger and to their exceptions,
 * each built by appending a four-digit number to DDIC, so MDDIC0005 is "msg.dmt.ddic.0005";
 * DictionaryDatabase and the exception classes implement this interface to use them unqualified.
 */
package com.sap.sdt.dmt.ddicif;

/** 
 * Message ID constants of the dictionary interface.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
	
	/**
	* RCS Header
	*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/MsgIdConstants.java#1 $";
	
	// Basis Message IDs
	public static final String DDIC = "msg.dmt.ddic.";
	/**
	 * Each value is a compile-time constant, so implementing classes hold a copy inlined when they
	 * are compiled; changing DDIC or a number needs them recompiled.
	 */
	public static final String MDDIC0001	= DDIC + "0001";
	public static final String MDDIC0002	= DDIC + "0002";
	public static final String MDDIC0003	= DDIC + "0003";
	public static final String MDDIC0004	= DDIC + "0004";
	public static final String MDDIC0005	= DDIC + "0005";
	public static final String MDDIC0006	= DDIC + "0006";
	public static final String MDDIC0007	= DDIC + "0007";
	public static final String MDDIC0008	= DDIC + "0008";
	public static final String MDDIC0009	= DDIC + "0009";
	public static final String MDDIC0010	= DDIC + "0010";
	public static final String MDDIC0011	= DDIC + "0011";
	public static final String MDDIC0012	= DDIC + "0012";
	public static final String MDDIC0013	= DDIC + "0013";
	public static final String MDDIC0014	= DDIC + "0014";
	public static final String MDDIC0015	= DDIC + "0015";
	public static final String MDDIC0016	= DDIC + "0016";
	public static final String MDDIC0017	= DDIC + "0017";
	public static final String MDDIC0018	= DDIC + "0018";
	public static final String MDDIC0019	= DDIC + "0019";
	public static final String MDDIC0020	= DDIC + "0020";
	public static final String MDDIC0021	= DDIC + "0021";
	public static final String MDDIC0022	= DDIC + "0022";
	public static final String MDDIC0023	= DDIC + "0023";
	/**
	 * DictionaryDatabase writes the IDs 0024, 0025 and 0026 as string literals, not through these
	 * constants, so renumbering them here does not change those calls.
	 */
	public static final String MDDIC0024	= DDIC + "0024";
	public static final String MDDIC0025	= DDIC + "0025";
	public static final String MDDIC0026	= DDIC + "0026";
	public static final String MDDIC0027	= DDIC + "0027";
	public static final String MDDIC0028	= DDIC + "0028";
}
