package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.util.Map;

/**
 * Retrieves content of SAP JVM archives.
 *
 */
public class SapJvmManifestRetriever extends AbstractLoggingEnabled {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmManifestRetriever.java#1 $";

    /** Tracer. */
    private static final TracerIF trc = TracerAdmin.getTracer();

    /** Encapsulates rules to be applied for each archive we need to process. */
    private final ArchivesProcessingRulesIF archivesRules;

    /** Name of the manifest inside the SAP JVM archives. */
    private final String manifestName;

    private final SapJvmPatchBuilder patchBuilder;

    /**
     * Creates an instance.
     * @param archivesRules declares for each archive type the list of archives to process
     * @param patchBuilder creates the patches
     * @param log for traces and dumps
     */
    public SapJvmManifestRetriever(ArchivesProcessingRulesIF archivesRules,
                                   SapJvmPatchBuilder patchBuilder,
                                   LoggerIF log) {
        super(log);
        this.archivesRules = archivesRules;
        this.patchBuilder = patchBuilder;

        // The manifest name comes from the first archive command only. An empty command array
        // fails here with ArrayIndexOutOfBoundsException.
        ArchiveCommandIF[] commands = archivesRules.getArchiveCommands();
        manifestName = commands[0].getManifest();
    }

    /**
     * Creates {@link SapJvmPatchIF}.
     * @param dir to read manifest from
     * @return SapJvmPatch
     * @throws SapJvmException if problem
     */
    public SapJvmPatchIF createSapJvmPatch(File dir) throws SapJvmException {
        return createSapJvmPatch(dir, manifestName);
    }

    private SapJvmPatchIF createSapJvmPatch(File dir, String manifestName) throws SapJvmException {
        SapJvmManifest manifest = new SapJvmManifest();
        File manifestFile = new File(dir, manifestName);
        // This check runs before loading, so a missing manifest raises NoSapJvmManifestException
        // rather than the read-failure message.
        if (!manifestFile.isFile()) {
            trc.info(this.getClass(), "SAP JVM manifest {0} not found", manifestFile.getAbsolutePath());
            throw new NoSapJvmManifestException(manifestName, dir);
        }

        manifest.load(manifestFile);
        log.info(this.getClass(), "msg.j2ee.tools.sapjvm.006", manifest.getManifestFile().getAbsolutePath());

        OSTribe os;
        try {
            // The OS name comes from the manifest's "sapjvm os" entry. A DiagException from the
            // tribe lookup is reported like a failed load.
            os = OSTribe.get(manifest.getOsName());
        } catch (DiagException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.004", new String[] {manifestFile.getAbsolutePath()}, e);
        }

        // The manifest must contain "sapjvm version". The version is used below without a null
        // check.
        SapJvmVersion v = manifest.getVersion();
        trc.debug(this.getClass(), "SAP JVM version {0} parsed to {1}", manifest.getVersion(), v.toDotString());

        // The patch path is the directory the manifest was read from, not the manifest file.
        return patchBuilder.createSapJvmPatch(manifest.getName(), manifest.getVendor(), manifest.getLocation(), v, os,
            dir.getAbsolutePath());
    }

    /**
     * Creates {@link SapJvmPatchIF}.
     * @param archive SAP JVM archive
     * @param extractInfo info
     * @param tempDir dir
     * @return SapJvmPatchIF
     * @throws SapJvmException when problem
     */
    public SapJvmPatchIF createSapJvmPatchFromArchive(File archive, Map extractInfo, File tempDir) throws SapJvmException {
        ArchiveCommandIF cmd = archivesRules.getArchiveCommand(archive);
        // A missing command or an empty manifest name is rejected before anything is extracted.
        if (cmd == null || cmd.getManifest() == null || cmd.getManifest().length() == 0) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.008", new String[] {archive.getAbsolutePath()});
        }

        try {
            trc.info(this.getClass(), "Extracting SAP JVM manifest {0} from {1} to {2}...",
                    new Object[] {cmd.getManifest(), archive.getAbsolutePath(), tempDir.getAbsolutePath()});
            // Only the manifest entry is extracted, not the whole archive.
            extractArchive(archive, extractInfo, tempDir, new String[] {cmd.getManifest()});
            log.info(this.getClass(), "msg.j2ee.tools.sapjvm.010",
                    new Object[] {cmd.getManifest(), archive.getAbsolutePath(), tempDir.getAbsolutePath()});
        } catch (ExtractOperationException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.009", new String[] {cmd.getManifest(), archive.getAbsolutePath()}, e);
        }

        // The patch built from tempDir records tempDir as its archive location. The single
        // location is replaced so it points at the archive itself.
        SapJvmPatchIF patch = createSapJvmPatch(tempDir, cmd.getManifest());
        patch.setArchiveLocation(archive.getAbsolutePath());
        return patch;
    }

    /**
     * Extracts the given files of <code>archiveFile</code> into the destination directory.
     * @param archiveFile SAP JVM archive file
     * @param info info for the extract operation
     * @param destDir directory
     * @param extractFiles to extract
     * @throws ExtractOperationException if problem
     */
    private void extractArchive(File archiveFile,
                                Map info,
                                File destDir,
                                String[] extractFiles) throws ExtractOperationException {

        ArchiveIF archive = ArchiveFileFactory.getArchive(archiveFile.getAbsolutePath());
        // The destination and the file list must be set before execute, which performs the
        // extraction.
        archive.setDstDir(destDir.getAbsolutePath());
        archive.setFilesToExtract(extractFiles);

        ExtractOperation op = new ExtractOperation(archive);
        op.setInfo(info);
        op.setLogger(log);
        op.execute();
    }

}
