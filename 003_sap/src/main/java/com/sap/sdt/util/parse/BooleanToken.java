/*
 * Identifier token holding the literal "true" or "false", usable as an expression value and read
 * back as a boolean.
 */
package com.sap.sdt.util.parse;

public class BooleanToken
extends IdentToken
implements ExpressionValueIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/BooleanToken.java#2 $";

    public final static String  TRUE_STRING  = "true"; //$NON-NLS-1$

    public final static String  FALSE_STRING = "false"; //$NON-NLS-1$

    public BooleanToken(String string)
    throws ParserException {
        super(string);
    }

    public BooleanToken(boolean bool)
    throws ParserException {
        this((bool ? TRUE_STRING : FALSE_STRING));
    }

    /**
     * Boolean.valueOf ignores case and yields false for any text other than "true".
     */
    public boolean getBoolean() {
        return Boolean.valueOf(toString()).booleanValue();
    }

}
