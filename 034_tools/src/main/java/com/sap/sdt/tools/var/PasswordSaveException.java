/*
 * Save exception for a variable that is reported by name and type; the two strings fill the
 * diagnostic parameters in that order.
 */
package com.sap.sdt.tools.var;

public class PasswordSaveException extends ConverterSaveException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/PasswordSaveException.java#1 $";

    public PasswordSaveException(String varName, String varType)
    {
        String[] msgParams = new String[2];
        msgParams[0] = varName;
        msgParams[1] = varType;
        setDiagMessage(MsgIdConstants.MVAR0014, msgParams);
    }
}
