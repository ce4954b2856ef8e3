package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * Replaces all %...% occurrences in a string with the corresponding
 * entry in a string array, e.g. %0% is replaced by the first element.
 *
 */
public class Replacer {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/Replacer.java#2 $";

    /**
     * Replace all %...% occurrences in the string with the entries from params.
     * The entries are numbered, i.e. %0% is replaced by params[0].
     *
     * Example:  replaceSloppy("%1% is %0%", new String[]{"it","This"})
     * returns  "This is it"
     *
     * @param src the string
     * @param params Array of strings, which replace numbered entries
     * @return the replaced string, or src unchanged if replacing fails
     */
    public static String replaceSloppy(String src, String params[]) {
        // Any ParserException raised while replacing makes this return src unchanged instead of
        // propagating.
        try {
            return replace(src, params, false);
        } catch (ParserException ex) {
            // keep the original string on error
            return src;
        }
    }


    /**
     * Replace all %...% occurrences in the string with the entries from params.
     * The entries are numbered, i.e. %0% is replaced by params[0].
     *
     * Example:  replace("%1% is %0%", new String[]{"it","This"}, true)
     * returns  "This is it"
     *
     * @param src the string
     * @param params Array of strings, which replace numbered entries
     * @param checkSyntax if true syntactical check is done while replacing
     * @return the replaced string
     */
    public static String replace(String src, String params[], boolean checkSyntax)
                                  throws ParserException {
        // A null source gives null without creating a handler.
        if(src==null) {
            return null;
        }
        MacroProviderIF macHandler = new StringMacroReplacer(params);
        return MacroReader.substitute(src,macHandler,checkSyntax);
    }


    /**
     * Replace all %...% occurrences in the string with the entry from param.
     * The entry is numbered, i.e. %0% is replaced by param.
     *
     * Example:  replaceSloppy("%0% is","Therefore")
     * returns  "Therefore is"
     *
     * @param src the string
     * @param param string, which replaces numbered entry
     * @return the replaced string
     */
    public static String replaceSloppy(String src, String param) {
        // The single value becomes params[0], so only %0% is replaced by it.
        return replaceSloppy(src, new String[]{param});
    }


    /**
     * Internal Macro replacer used for internal replacing of macros.
     */
    private static class StringMacroReplacer extends AbstractMacroProvider {

        private String strings[];

        public StringMacroReplacer(String strings[]) {
            this.strings = strings;
        }


        public String getValue(String name, String args[]) throws DiagException {
            int pos;
            try {
                // The name must parse as a decimal int; any other name raises
                // InvalidReplacerMacroException.
                pos = Integer.parseInt(name);
            } catch (NumberFormatException nex) {
                throw new InvalidReplacerMacroException(name);
            }
            // An index outside params raises the same exception as a non-numeric name.
            if (pos < 0 || pos >= strings.length) {
                throw new InvalidReplacerMacroException(name);
            }
            String result = strings[pos];
            if (result != null) {
                return result;
            }
            // A null entry is written as the text "null".
            return "null";
        }


        public String hasArguments(String name) {
            return null;
        }


        public boolean expandRecursively(String name) {
            return false;
        }
    }


    private static class InvalidReplacerMacroException extends DiagException {

        public InvalidReplacerMacroException(String s) {
            super(s);

        }
    }
}

/**
 end of module
**/
