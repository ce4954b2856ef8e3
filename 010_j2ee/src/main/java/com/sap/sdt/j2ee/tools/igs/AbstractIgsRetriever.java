package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.Map;

/**
 * Base for IGS retrievers, holding the logger and a helper that extracts selected files from an
 * archive.
 */
public abstract class AbstractIgsRetriever implements IgsRetrieverIF {
    
    /** String containing version information, automatically maintained by rcs. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/AbstractIgsRetriever.java#1 $";

    protected static final String TMP_EXTRACT_DIR = "extract";
    
    /** Current message log. */
    protected LoggerIF log = new NullLogger();

    protected final TracerIF tracer = TracerAdmin.getTracer();

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.igs.IgsRetrieverIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(LoggerIF logger) {
        // Replaces the NullLogger default, which drops every message until a logger is set.
        this.log = logger;
    }

    public LoggerIF getLogger() {
        return log;
    }
    
    /**
     * Extracts file from given archives.
     * @param archiveFile archive file name
     * @param info parent operation info
     * @param destDir destination directory
     * @param extractFiles files to extract
     */
    protected void extractArchive(File archiveFile, Map info, File destDir,
            String[] extractFiles) throws ExtractOperationException {
        // Only the listed files go to destDir; info is handed to the operation as parent info, and
        // failures come back from execute as ExtractOperationException.
        ArchiveIF archive = ArchiveFileFactory.getArchive(archiveFile.getAbsolutePath());
        archive.setDstDir(destDir.getAbsolutePath());
        archive.setFilesToExtract(extractFiles);
        ExtractOperation op = new ExtractOperation(archive);
        op.setInfo(info);
        op.setLogger(log);
        op.execute();
    }
}
