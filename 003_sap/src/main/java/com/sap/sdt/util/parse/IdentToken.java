/*
 * Token for an identifier that also serves as an expression value. The constructor accepts only
 * text that SimpleTokenReader.isIdentifier approves and throws msg.parse.0026 otherwise, so every
 * instance holds a valid identifier.
 */
package com.sap.sdt.util.parse;

public class IdentToken
implements TokenIF, ExpressionValueIF, MsgIdConstants {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/IdentToken.java#2 $";

    public IdentToken(String string)
    throws ParserException {
        if (SimpleTokenReader.isIdentifier(string)) {
            this.string = string;
        } else {
            throw new ParserException("msg.parse.0026", string); //$NON-NLS-1$
        }
    }

    public String toString() {
        return string;
    }

    public String toPrint() {
        return string;
    }

    private String string;

}
