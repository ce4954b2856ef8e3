package com.sap.sdt.util.parse;

/**
 * This exception is e.g. thrown by the Expression-evaluation methods.
 */
public class UnknownVariableException extends ParserException 
	implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/UnknownVariableException.java#1 $";

	public UnknownVariableException(String varName) {
		// Reported under msg.parse.0039 with the variable name as the message argument.
		super("msg.parse.0039", varName);		
	}	
}
