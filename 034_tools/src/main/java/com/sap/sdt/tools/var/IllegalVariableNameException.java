/*
 * Exception for a rejected variable name, created either without details or with the offending
 * name and a character.
 */
package com.sap.sdt.tools.var;

public class IllegalVariableNameException extends VarException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/IllegalVariableNameException.java#1 $";
    
    public IllegalVariableNameException()
    {
        setDiagMessage(MsgIdConstants.MVAR0008);
    }
    public IllegalVariableNameException(String name, char correctChar)
    {
        // The no-argument constructor runs first; the same message id is then set again, now with
        // the name and the character as its two parameters.
        this();
        setDiagMessage(MsgIdConstants.MVAR0008, new String[]{name, String.valueOf(correctChar)});
    }
}
