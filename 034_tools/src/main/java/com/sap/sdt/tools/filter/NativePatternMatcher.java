package com.sap.sdt.tools.filter;

import java.util.regex.Pattern;

/**
 *
 * Implementation of <code>PatternMatcherIF</code> using native JDK regular expressions features.
 */

public class NativePatternMatcher implements PatternMatcherIF {

    public NativePatternMatcher() {
    }


     /**
     * Pattern matching with the wildcard as a regular expression.
     *
     * @param fileName String
     * @param wildcard String
     * @return boolean (true if pattern match)
     */
public boolean match(String fileName, String wildcard) {
    // The wildcard is a java.util.regex expression that must match the whole name. A glob such as
    // "*.xml" throws PatternSyntaxException; ".*\.xml" is needed instead.
    return Pattern.matches(wildcard, fileName);
}


}
