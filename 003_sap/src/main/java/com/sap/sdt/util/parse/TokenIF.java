package com.sap.sdt.util.parse;

/**
 * A lexical token. toString serves debugging, while toPrint gives the text used for output or
 * replacement.
 */
public interface TokenIF 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/TokenIF.java#2 $";

    /**
     * Returns a string representation for "debugging" purposes.
     * @return the debugging string
     */
    public String toString();

    /**
     * Returns the string to be printed or used for a replacement.
     * @return the string 
     */
    public String toPrint();
}
