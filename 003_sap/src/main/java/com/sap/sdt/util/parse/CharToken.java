/*
 * Token for one character, such as an operator or bracket that Calculator reads through
 * getCharacter; both printed forms are that character alone.
 */
package com.sap.sdt.util.parse;

public class CharToken implements TokenIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/CharToken.java#2 $";

    public CharToken(char c) {
        this.c = c;
    }

    public char getCharacter() {
        return c;
    }

    public String toString() {
        return c+""; //$NON-NLS-1$
    }

    public String toPrint() {
        return c+""; //$NON-NLS-1$
    }

    private char c;

}
