/*
 * Exception for a failed archiver process. The message is chosen from the handler's current
 * action, and the failing process is kept for inspection.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.proc.ProcessIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * ArchivingProcessException is thrown while there is problem with archiving of the output files.
 */

public class ArchivingProcessException extends ArchiverException implements 
        MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ArchivingProcessException.java#1 $";
    /**
     * Transient, so Java serialization skips it, and a deserialized exception returns null from
     * getProcess.
     */
    private transient ProcessIF  process = null;

    /**
     * SHOW reports the archive name, CREATE the name and source directory, and EXTRACT the name
     * and destination directory. Any other action sets no message here. The diagnostic exception
     * is always added as a child.
     */
    public ArchivingProcessException(ArchiveHandlerIF aH, ProcessIF _process, DiagException _diagExc) {
        String action = aH.getAction();
        ArchiveIF archive = aH.getArchive();
        if (ArchiveHandlerIF.ARCHIVE_ACTION_SHOW.equals(action))
            setDiagMessage("msg.sdt.tools.extract.005", archive.getName());
        else if (ArchiveHandlerIF.ARCHIVE_ACTION_CREATE.equals(action))
            setDiagMessage("msg.sdt.tools.extract.003", archive.getName(), archive.getSrcDir());
        else if (ArchiveHandlerIF.ARCHIVE_ACTION_EXTRACT.equals(action))
            setDiagMessage("msg.sdt.tools.extract.004", archive.getName(), archive.getDstDir());
        setProcess(_process);
        addChild(_diagExc);
    }

    private void setProcess(ProcessIF _process) {
        process = _process;

    }

    public ProcessIF getProcess() {
        return process;
    }
}
