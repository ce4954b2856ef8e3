/*
 * Reports a macro called with the wrong number of arguments, giving the macro name, the count
 * given and the count expected as the three message arguments.
 */
package com.sap.sdt.util.parse;

public class WrongNumberArgsException extends MacroException 
    implements MsgIdConstants
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/WrongNumberArgsException.java#2 $";

    public WrongNumberArgsException (String macName, int wrongnr, int rightnr)
    {
	// The expected count is turned into text, so both constructors build the same three-argument
	// message.
	this(macName, wrongnr, "" + rightnr);
    }
    public WrongNumberArgsException (String macName, int wrongnr, String right)
    {
	super("msg.parse.0040", new String[] {macName, "" + wrongnr, right});
    }
}
