package com.sap.sdt.tools.proc;

/**
 * This interface defines constants for message id's that refer to the message
 * resource file of the java tool.
 * 
 * @version $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/MsgIdConstants.java#1 $
 */
public interface MsgIdConstants 
{
	// Gets the RCS info about this file.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/MsgIdConstants.java#1 $";
	
	/**
	 * This is the prefix of any ID for an informative message that
	 * comes from the java tool.
	 */
	public static final String MSG_PREFIX = "msg.";
	// Constants for process related messages (L...)
	public static final String PPCEPROC = MSG_PREFIX + "proc.";
	/**
	 * Ids are formed as MSG_PREFIX + "proc." + code, so MPROC_L001 is "msg.proc.L001". They must
	 * match the keys in the message resource file.
	 */
	public static final String MPROC_L001 = PPCEPROC + "L001";
	public static final String MPROC_L002 = PPCEPROC + "L002";
	public static final String MPROC_L003 = PPCEPROC + "L003";
	public static final String MPROC_L004 = PPCEPROC + "L004";
	public static final String MPROC_L005 = PPCEPROC + "L005";
	public static final String MPROC_L006 = PPCEPROC + "L006";
	public static final String MPROC_L008 = PPCEPROC + "L008";
	public static final String MPROC_L009 = PPCEPROC + "L009";
	public static final String MPROC_L010 = PPCEPROC + "L010";
	// Constants for process related error messages (E...)	
	public static final String MPROC_E010 = PPCEPROC + "E010";
	/**
	 * E-codes are the error messages. MPROC_E015 is the child message that OsProcessException
	 * attaches with the process details.
	 */
	public static final String MPROC_E011 = PPCEPROC + "E011";
	public static final String MPROC_E012 = PPCEPROC + "E012";
	public static final String MPROC_E013 = PPCEPROC + "E013";
	public static final String MPROC_E014 = PPCEPROC + "E014";
	public static final String MPROC_E015 = PPCEPROC + "E015";
	/**
	 * OsProcessController passes the literal "msg.proc.E016" instead of this constant, so renaming
	 * the key means changing both places.
	 */
	public static final String MPROC_E016 = PPCEPROC + "E016";
	public static final String MPROC_E017 = PPCEPROC + "E017";
	public static final String MPROC_E018 = PPCEPROC + "E018";
	public static final String MPROC_E020 = PPCEPROC + "E020";

	// ORT
	public static final String MESSAGE_ORT_01 = MSG_PREFIX + "ort.001";
	/**
	 * Uses the "ort." group instead of "proc.", which gives "msg.ort.002".
	 */
	public static final String MESSAGE_ORT_02 = MSG_PREFIX + "ort.002";
}
