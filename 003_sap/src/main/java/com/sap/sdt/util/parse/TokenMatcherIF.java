package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * Optional interface for the CharMatcherReader. If implemented than the
 * getSubstitute(String) and matches(String) functions act on Token's instead of characters.
 *
 */
public interface TokenMatcherIF 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/TokenMatcherIF.java#2 $";

    /**
     * Prepare the matcher for matching. Reset the internal pointer if any.
     */
    public void reset();

    /**
     * Check if the array of tokens (tokens[0..length-1]) match any substitution
     * definition.
     * 
     * It is allowed that token array may be shorter then matching definitions
     * to allow longest match.
     * 
     * @param tokens the token array to check
     * @param length the valid length in the token array
     * @return the length of the most matching substitution part 
     *     0 if no match, 
     * @throws DiagException to stop substitution immedeately (e.g. wrong macro call)
     */
    public int matches(TokenIF[] tokens, int length)  throws DiagException;

    /**
     * Return the substitution for the token array.
     * It is guaranteed that function matches has been called before
     * this function is called. It is allowed that function getSubstitute
     * transforms or removes tokens from the array. This is the best place to allow
     * macro evaluation.
     * @param tokens the token array to check
     * @param length the valid length in the token array
     * @return the new token array containing the substitution result.
     * @throws DiagException to stop substitution immedeately (e.g. wrong macro call)
     */
    public TokenIF[] getSubstitute(TokenIF[] tokens, int length)  throws DiagException;

}
