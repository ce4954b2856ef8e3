/*
 * Exception for a failed load that names both the file and the namespace; the constructor fills
 * the diagnostic parameters with the file's absolute path first and the namespace string second.
 */
package com.sap.sdt.tools.var;

import java.io.File;

public class FileConverterLoadException extends ConverterLoadException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/FileConverterLoadException.java#1 $";
    
    public FileConverterLoadException(NameSpace namespace, File file)
    {
        String[] msgParams = new String[2];
        msgParams[0] = file.getAbsolutePath();
        msgParams[1] = namespace.toString();
        setDiagMessage(MsgIdConstants.MVAR0003, msgParams);
    }
}
