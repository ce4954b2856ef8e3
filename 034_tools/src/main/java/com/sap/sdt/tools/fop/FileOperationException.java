/*
 * Carries diagnostics from file operations as a DiagException. Constructors take a message id with
 * no arguments, one, two or an array of them, or attach another DiagException as a child; an
 * IOException is first wrapped in a FileIOException.
 */
package com.sap.sdt.tools.fop;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;

import java.io.IOException;

public class FileOperationException extends DiagException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/FileOperationException.java#1 $";

    public FileOperationException(String msgid) {
        // The cast selects the String[] overload; null means the message has no arguments.
        super(msgid, (String[])null);
    }

    public FileOperationException(String msgid, String arg0) {
        super(msgid, new String[] {arg0});
    }

    public FileOperationException(String msgid, String arg0, String arg1) {
        super(msgid, new String[] {arg0, arg1});
    }

    public FileOperationException(String msgid, String[] args) {
        super(msgid, args);
    }

    /**
     * Sets no message id here; the attached child carries the message.
     */
    public FileOperationException(DiagException e) {
        addChild(e);
    }

    public FileOperationException(String msgid, DiagException e) {
        setDiagMessage(msgid);
        addChild(e);
    }

    public FileOperationException(String msgid, DiagException e, String[] args) {
        super(msgid, args);
        addChild(e);
    }

    public FileOperationException(IOException e) {
        addChild(new FileIOException(e));
    }
}
