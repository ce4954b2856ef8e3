/*
 * Thrown when a family string matches no OSFamily. The message names the rejected value and each
 * accepted one.
 */
package com.sap.sdt.util.comp;

public class NoSuchOsFamilyException extends CompException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/NoSuchOsFamilyException.java#2 $";

    public NoSuchOsFamilyException( String wrongValue, Object[] rightValues )
    {
        String possibles = "";
        // Each value's toString is followed by one space, so 22 families give 22 trailing-space
        // entries.
        for( int idx = 0; idx < rightValues.length; ++idx )
            possibles += rightValues[idx].toString() + " ";
            setDiagMessage( MCOMP_E004, wrongValue, possibles);
    }
}
