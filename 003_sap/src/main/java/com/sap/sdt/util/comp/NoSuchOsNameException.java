/*
 * Reports a failed OS name lookup in one of two forms: a rejected name string with the accepted
 * ones listed, or a family and architecture pair reported through a second message.
 */
package com.sap.sdt.util.comp;

public class NoSuchOsNameException extends CompException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/NoSuchOsNameException.java#2 $";

    public NoSuchOsNameException( String wrongValue, Object[] rightValues )
    {
        String possibles = "";
        for( int idx = 0; idx < rightValues.length; ++idx )
            possibles += rightValues[idx].toString() + " ";
            setDiagMessage( MCOMP_E006, wrongValue, possibles);
    }
    public NoSuchOsNameException( OSFamily osFamily, OSArchitecture arch )
    {
        String[] args = new String[2];
        // A null family or architecture is passed into the message arguments as null instead of
        // failing here.
        args[0] = (osFamily==null)?null:osFamily.toString();
        args[1] = (arch==null)?null:arch.toString();
        setDiagMessage( MCOMP_E007, args);
    }
}
