package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.misc.JarFileExtractor;

import java.io.File;

/**
 * Provides operations (performed by the JDK extractor) on a JAR archive.
 */
public class JarArchiveHandler extends AbstractArchiveHandler implements MsgIdConstants, ExtractTraceIF {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/JarArchiveHandler.java#1 $";

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new instance.
     * @param archive file descriptor of the archive to work with.
     * @param prop archiving properties.
     */
    public JarArchiveHandler(ArchiveIF archive, ArchivingFactoryProperties prop) {

        // delegate to super
        super(archive, prop);
    }

    //---- methods ----------------------------------------------------------------------------------------------------

    /** {@inheritDoc} */
    public void createArchiveImpl (int _actionID) throws ArchiverException {
        // creating JAR archives is not supported
        throw new ArchiverException("msg.sdt.tools.extract.015", new String[] {this.getArchive().getPath()}, new NotImplementedException("msg.sdt.tools.extract.027"));
    }

    /** {@inheritDoc} */
    public void extractArchiveImpl (int _actionID) throws ArchiverException {

        // trace entry
        trc.entering(this.getClass(), "extractArchiveImpl()", new String[] {""+_actionID});

        // check whether the archive exists and is readable
        if(!this.getArchive().exists() || !this.getArchive().canRead()) {
            // The error is logged before the exception is thrown, so the log shows both the
            // archive path and the destination even if the caller drops the exception.
            super.logError(MSG_EXTRACT_001, new String[] {this.getArchive().getPath(), this.getArchive().getDstDir()});
            throw new ArchiveNotFoundException(this.getArchive());
        }

        // check whether the archive destination directory exists and is writeable
        SdtFile destDir = new SdtFile(this.getArchive().getDstDir());
        // The destination directory must already exist and be writable; this handler never creates
        // it. This check runs only after the archive check has passed.
        if(!destDir.exists() || !destDir.canWrite()) {
            super.logError(MSG_EXTRACT_002, new String[] {this.getArchive().getPath(), this.getArchive().getDstDir()});
            throw new DirectoryNotFoundException(this.getArchive(), false);
        }

        // extract the archive
        try {
            // Extraction runs in process through JarFileExtractor, so no external jar tool or exit
            // code is involved.
            JarFileExtractor extractor = new JarFileExtractor(new File(this.getArchive().getPath()));
            extractor.extract(new File(this.getArchive().getDstDir()));
        } catch (DiagException e) {
            // Any DiagException from the extractor is wrapped as MSG_EXTRACT_016 with the archive
            // path and destination. On this path and on the checks above, the trace exit below is
            // not reached.
            throw new ArchiverException(MSG_EXTRACT_016, new String[] {this.getArchive().getPath(), this.getArchive().getDstDir()}, e);
        }

        // trace exit
        trc.exiting(this.getClass());
    }


    /** {@inheritDoc} */
    public void showArchiveContentImpl(int _actionID) throws ArchiverException {
        // showing the content of JAR archives is not supported
        throw new ArchiverException("msg.sdt.tools.extract.015", new String[] {this.getArchive().getPath()}, new NotImplementedException("Show content operation not implemented for JAR archives"));
    }

}
