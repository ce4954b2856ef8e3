package com.sap.sdt.tools.proc;

/**
 *  Exception thrown for an invalid process definition.
 */
public class InvalidPDWorkException extends InvalidProcessDefinitionException
		implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/InvalidPDWorkException.java#1 $";

	/**
	 * Main constructor
	 * @param procName
	 */
	public InvalidPDWorkException(String procName) {
		// A null name selects "msg.proc.E010" without parameters; otherwise "msg.proc.E011" takes
		// the name as its only parameter.
		super(procName == null ? "msg.proc.E010" : "msg.proc.E011", 
			  procName == null ? null : new String[] {procName});
	}
	
	/**
	 * Main constructor
	 * @param procName
	 * @param proc
	 */
	public InvalidPDWorkException(String procName, OsProcessIF proc) {
		// Same message choice, with the process attached.
		super(procName == null ? "msg.proc.E010" : "msg.proc.E011", 
			  procName == null ? null : new String[] {procName},
			  proc);
	}
}
