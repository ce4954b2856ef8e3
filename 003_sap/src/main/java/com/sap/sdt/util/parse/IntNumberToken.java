/*
 * Integer number token whose text is kept by NumberToken.
 */
package com.sap.sdt.util.parse;

public class IntNumberToken
extends NumberToken {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/IntNumberToken.java#2 $";

    public IntNumberToken(String string) {
        super(string);
    }

    public IntNumberToken(long value) {
        this(Long.toString(value));
    }

    /**
     * Parses the stored text on each call; a token built from a long returns that same value,
     * since its text comes from Long.toString.
     */
    public long getLong() {
        return Long.parseLong(string);
    }

}
