package com.sap.sdt.util.parse;

public class UnknownMacroException extends MacroException 
    implements MsgIdConstants
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/UnknownMacroException.java#2 $";

    public UnknownMacroException (String macName)
    {
	// The macro name is the single argument of the message.
	super("msg.parse.0042", macName);	
    }
}
