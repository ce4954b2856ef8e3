/*
 * Interface for matchers that are reset, tested against a string for an int result, and asked for
 * substitutes of variable names and whether these expand recursively.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

public interface CharMatcherIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/CharMatcherIF.java#2 $";

    public void reset ();
    public int matches (String string)
    throws DiagException;
    public String getSubstitute(String varname)
    throws DiagException;
    public boolean expandRecursive(String varname);

}
