/*
 * Thrown when a type string matches no accepted value. The message gives the rejected string and
 * the accepted ones, each followed by a space.
 */
package com.sap.sdt.util.comp;

public class NoSuchOsTypeException extends CompException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/NoSuchOsTypeException.java#2 $";

    public NoSuchOsTypeException( String wrongValue, Object[] rightValues )
    {
        String possibles = "";
        for( int idx = 0; idx < rightValues.length; ++idx )
            possibles += rightValues[idx].toString() + " ";
        setDiagMessage( MCOMP_E003, wrongValue, possibles);
    }
}
