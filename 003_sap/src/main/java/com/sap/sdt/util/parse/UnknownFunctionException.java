/*
 * Signals an unresolvable function name in parsed text, reported through message id msg.parse.0040
 * with the name as its argument.
 */
package com.sap.sdt.util.parse;

/**
 * Exception for unknown functions in the parsed text.
 */
public class UnknownFunctionException extends ParserException 
	implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/UnknownFunctionException.java#1 $";

	public UnknownFunctionException(String varName) {
		super("msg.parse.0040", varName);		
	}	
}
