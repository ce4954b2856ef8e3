package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * Interface defining functionality required for Java, C/C++ archive handlers
 */
public interface ArchiveHandlerIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ArchiveHandlerIF.java#1 $";

    /**
     * getAction() returns one of these three values. ArchivingProcessException compares against
     * them to choose its message.
     */
    final String ARCHIVE_ACTION_CREATE = "CREATE";

    final String ARCHIVE_ACTION_EXTRACT = "EXTRACT";

    final String ARCHIVE_ACTION_SHOW = "SHOW";

    /**
     * sets the Logger for this object, so that logs are written to the process log file.
     */
    public void setLogger(LoggerIF _log);

    /**
     * Get the archive, managed by this handler.
     * 
     * @return The archive.
     */
    public ArchiveIF getArchive();

    public void createArchive() throws ArchiverException;

    public void createArchive(int actionID) throws ArchiverException;

    public void extractArchive() throws ArchiverException;

    public void extractArchive(int actionID) throws ArchiverException;

    public void showArchiveContent() throws ArchiverException;

    public void showArchiveContent(int actionID) throws ArchiverException;

    public String getAction();

    /**
     * sets the action id to corresponding action.
     * 
     */
    public void setActionID();

    /**
     * This is the numeric form of the current action. getActionIDString() gives its text and
     * setActionID() sets it from the action.
     */
    public int getActionID();

    /**
     * get the current action id as string.
     * 
     * @return String corresponding to the current action id.
     */
    public String getActionIDString();
}
