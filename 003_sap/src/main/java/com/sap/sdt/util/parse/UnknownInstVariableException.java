package com.sap.sdt.util.parse;

/**
 * This exception is thrown if a specified instance variable is unknown.
 */
public class UnknownInstVariableException extends ParserException
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/UnknownInstVariableException.java#1 $";

	public UnknownInstVariableException(String name) 
	{
		// Reported under msg.parse.0090 with the variable name as the message argument.
		super("msg.parse.0090", name);		
	}
}
