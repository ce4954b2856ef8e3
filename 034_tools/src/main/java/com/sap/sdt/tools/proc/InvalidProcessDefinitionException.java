package com.sap.sdt.tools.proc;

/**
 *  Exception thrown for an invalid process definition.
 */
public class InvalidProcessDefinitionException extends OsProcessException
		implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/InvalidProcessDefinitionException.java#1 $";

	/**
	 * Main constructor
	 * @param procName
	 */
	public InvalidProcessDefinitionException(String procName) {
		// A null name selects "msg.proc.E010" with no parameters; any other name selects
		// "msg.proc.E011" with the name as sole parameter.
		super(procName == null ? "msg.proc.E010" : "msg.proc.E011", 
			  procName == null ? null : new String[] {procName});
	}
	
	/**
	 * Constructor
	 * @param _msgID
	 * @param _msgParams
	 */
	InvalidProcessDefinitionException(String _msgID, String[] _msgParams) {
		// Package-private so subclasses in this package can pass their own message ID and
		// parameters.
		super(_msgID, _msgParams);
	}
		
	/**
	 * Constructor
	 * @param _msgID
	 * @param _msgParams
	 * @param proc
	 */
	InvalidProcessDefinitionException(String _msgID, String[] _msgParams, OsProcessIF proc) {
		super(_msgID, _msgParams, proc);
	}
}
