/*
 * Message ids for the dialog eliminators, each formed by appending a code to the AELIM prefix.
 */
package com.sap.sdt.j2ee.tools.dialog.elim;

/**
 * Defines the message ids used by the dialog eliminators
 *
 */
public interface MsgIdConstants {
	/** Version information */
	static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/dialog/elim/MsgIdConstants.java#1 $";

	/** Common prefix of the message ids */
	static final String AELIM =
		"msg.j2ee.tools.dialog.elim.";
	
	/**
	 * Resolves to msg.j2ee.tools.dialog.elim.M001, and each id below follows the same pattern.
	 */
	static final String MAELIM_M001 = AELIM + "M001";
	
	static final String MAELIM_M002 = AELIM + "M002";
	
	static final String MAELIM_M003 = AELIM + "M003";
	
	static final String MAELIM_M004 = AELIM + "M004";
	
	static final String MAELIM_M005 = AELIM + "M005";
	
	static final String MAELIM_M006 = AELIM + "M006";
	
	static final String MAELIM_M007 = AELIM + "M007";
	
	static final String MAELIM_M008 = AELIM + "M008";
	
	static final String MAELIM_M009 = AELIM + "M009";
	
	/**
	 * Used by WrongSIDException with the arguments catalog SID, dialog SID and dialog name, in
	 * that order.
	 */
	static final String MAELIM_E001 = AELIM + "E001";

	/**
	 * Used by WrongJdbcDriverException with the arguments catalog driver, dialog driver and dialog
	 * name, in that order.
	 */
	static final String MAELIM_E002 = AELIM + "E002";
}
