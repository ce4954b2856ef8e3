/*
 * Wraps a run of whitespace text as one token whose debug and printed forms are both that exact
 * text.
 */
package com.sap.sdt.util.parse;

public class SpaceToken implements TokenIF 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/SpaceToken.java#2 $";

    private String string;
    public SpaceToken (String string)
    {
	this.string = string;
    }
    public String toString()
    {
	return string;
    }
    public String toPrint()
    {
	return string;
    }
    /**
     * True when the run holds a line feed; a run of only spaces or tabs gives false.
     */
    public boolean hasNewLine()
    {
	return string.indexOf('\n') >= 0;
    }

}
