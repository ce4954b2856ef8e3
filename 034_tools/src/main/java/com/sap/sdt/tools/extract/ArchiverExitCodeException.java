/*
 * Abstract base for archiver failures that are described by a process exit code.
 */
package com.sap.sdt.tools.extract;

public abstract class ArchiverExitCodeException extends ArchiverException implements
        MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ArchiverExitCodeException.java#1 $";
    /**
     * The exit code becomes the single message parameter, e.g. 3 gives the array {"3"}.
     */
    public ArchiverExitCodeException(int exitCode) {
        String[] msgParams = new String[1];
        msgParams[0] = new Integer(exitCode).toString();
        setDiagMessage("msg.sdt.tools.extract.006", msgParams);
    }

}
