/*
 * Token for a quoted string literal that also serves as an expression value: toString gives the
 * bare text, toPrint the quoted form.
 */
package com.sap.sdt.util.parse;

public class StringToken
implements TokenIF, ExpressionValueIF {

    /**
     * @param string the text between the quotes, with escapes already converted.
     * @param doublequoted true for a string read between double quotes, false for single quotes.
     */
    public StringToken(String string, boolean doublequoted) {
        this.string = string;
        this.doublequoted = doublequoted;
    }

    /**
     * The plain text without quotes, so string values concatenate and compare by their content.
     */
    public String toString() {
        return string;
    }

    /**
     * Rebuilds the quotes around the stored text; in a double-quoted string, quotes and
     * backslashes get their escape back.
     */
    public String toPrint() {
        if (doublequoted) {
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again: a"b\c prints as "a\"b\\c".
            return "\"" + string.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            // Single-quoted text is wrapped as stored, with nothing escaped.
            return "'" + string + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private String string;

    private boolean doublequoted = true;

}
