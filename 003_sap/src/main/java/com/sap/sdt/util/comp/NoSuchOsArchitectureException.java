/*
 * Thrown when an architecture string matches no OSArchitecture. The message names the rejected
 * value and each accepted one.
 */
package com.sap.sdt.util.comp;

public class NoSuchOsArchitectureException extends CompException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/NoSuchOsArchitectureException.java#2 $";

    public NoSuchOsArchitectureException( String wrongValue, Object[] rightValues )
    {
        String possibles = "";
        // Builds a space-separated list with a trailing space, e.g. "32 64 "; an empty array gives
        // "".
        for( int idx = 0; idx < rightValues.length; ++idx )
            possibles += rightValues[idx].toString() + " ";
        setDiagMessage( MCOMP_E003, wrongValue, possibles);
    }
}
