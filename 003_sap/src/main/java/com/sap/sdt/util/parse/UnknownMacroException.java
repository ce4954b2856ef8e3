package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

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

    /**
     * The macro name is the single argument of the message; the cause, e.g. the
     * failure of a provider to look the macro up, is attached as child.
     */
    public UnknownMacroException (String macName, DiagException cause)
    {
	super("msg.parse.0042", cause, new String[] { macName });
    }
}
