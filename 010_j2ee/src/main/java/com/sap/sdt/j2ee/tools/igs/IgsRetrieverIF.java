package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;
import java.util.Map;

/**
 * Reads the IGS version either from an installed directory, by running its executable, or from the
 * version archive after extracting it. NAME_LOG_IGS_DETECTION names the detection log file.
 */
public interface IgsRetrieverIF extends LoggingEnabledIF {

    /**
     * The revisions string.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsRetrieverIF.java#1 $";

    /**
     * The name of the log file of the IGS detection.
     */
    public static final String NAME_LOG_IGS_DETECTION = "IGS_DETECTION.LOG";

    /**
     * Gets the version details of the IGS installation directory.
     * 
     * @param cmdDirectory the directory where the IGS command is executed
     * @return the <code>IgsVersion</code> object that has IGS version details
     * @throws IgsRetrieverException
     */
    IgsVersion getIgsDetails(File cmdDirectory) throws IgsRetrieverException;

    /**
     * Gets the version details of the IGS installation directory from an archive including the igs.
     * 
     * @param archive
     * @param extractInfo
     * @param tempDir the directory used to extract Files
     * @return the <code>IgsVersion</code>
     * @throws IgsRetrieverException
     */
    public IgsVersion getIgsDetailsFromArchive(File archive, Map extractInfo, File tempDir)
            throws IgsRetrieverException;

}
