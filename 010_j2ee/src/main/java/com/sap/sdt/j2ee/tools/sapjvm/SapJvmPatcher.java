package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesProvider;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.SimpleMacroDelegator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * SapJvmPatcher patches SAPJVM. It receives old and new SAPJVM SP as input
 * and patches SAPJVM.
 *
 * The exact details and sequence of operations is determined by resources found in
 * the kernel patch (properties, archive list and task sequence).
 * The following macros are set for the "process" sequence of each patch:
 * <ul>
 * <li>OLD_DIR: the location of the currently installed patch
 * <li>ARCHIVE: the archive to patch with
 * <li>TARGET_DIR: the location of the target directory
 * <li>SOURCE_DIR: the location of the source directory
 * <li>IS_ARCHIVE: indicates if the source is an archive (true) or a directory
 * </ul>
 * After all patches are processed, the "finalize" sequence is executed.
 *
 */
public class SapJvmPatcher extends AbstractSapJvmHandler implements SapJvmPatcherIF {

    /**
     * The id of the VCS.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmPatcher.java#1 $";
    
    private static final String PROCESS_SEQUENCE="process";

    private static final String FINALIZE_SEQUENCE = "finalize";
    
    private static final String MACRO_ARCHIVE="ARCHIVE";
    private static final String MACRO_TARGET_DIR="TARGET_DIR";
    private static final String MACRO_SOURCE_DIR="SOURCE_DIR";
    private static final String MACRO_OLD_DIR="OLD_DIR";
    private static final String MACRO_IS_ARCHIVE="IS_ARCHIVE";
    
    private static final String SAPJVM_DIR_PREFIX = "sapjvm_";

    private final J2EEEngineClusterIF cluster;

    private final KernelPatchConfig jvmPatchConfig;

    private final OSCode os;
    
    private final DBCode db;

    private final MacroProviderIF globalMacros;
    
    private final SapJvmPatchBuilder patchBuilder;
  
    private final ArchivesProcessingRulesIF archiveRules;

    private final SapJvmManifestRetriever retriever;

    private final MinimalFileSystemIF fileSystem;

    private final TaskSequencesProvider sequenceProvider;

    private final SimpleMacroDelegator macroProvider;    

    /**
     * Creates new SAPJVM patcher.
     *
     * @param cluster Cluster.
     * @param jvmPatchConfig Patch containing the patch task sequence to apply.
     * @param os OS code.
     * @param db DB code.
     * @param macroProvider Macros for resolving values (e.g. {@code ${drive}\temp} --> {@code c:\temp}).
     * @param fileSystem File system to use for explicit directories
     * @param log Logger to report to.
     */
    public SapJvmPatcher(
        J2EEEngineClusterIF cluster,
        KernelPatchConfig jvmPatchConfig,
        OSCode os,
        DBCode db,
        MacroProviderIF macroProvider,
        MinimalFileSystemIF fileSystem,
        LoggerIF log) {
      super(log);

        SDT.check(cluster != null, "cluster != null");
        SDT.check(jvmPatchConfig != null, "jvmPatchConfig != null");
        SDT.check(os != null, "os != null");
        SDT.check(db != null, "db != null");
        SDT.check(macroProvider != null, "macroProvider != null");
        SDT.check(fileSystem != null, "fileSystem != null");        
        
        this.cluster = cluster;
        this.jvmPatchConfig = jvmPatchConfig;
        this.os = os;
        this.db = db;
        this.globalMacros = macroProvider;
        this.fileSystem = fileSystem;
        // Per-patch macros are put into this delegator's map in patch(), and the provider passed
        // in is its delegate, so the finalize sequence resolves against the same delegator.
        this.macroProvider = new SimpleMacroDelegator(globalMacros);
        

        // The patch builder must exist before the retriever, which is built from it and from the
        // OS/DB-specific archive rules.
        this.patchBuilder = new SapJvmPatchBuilder(jvmPatchConfig.getKernelComponentDetails());
        this.archiveRules = jvmPatchConfig.getArchivesProcessingRules(os, db);
        this.retriever = new SapJvmManifestRetriever(archiveRules, patchBuilder, log);
        this.sequenceProvider = jvmPatchConfig.getTaskSequencesProvider();
    }


    /**
     * Updates SAPJVM. The inputs need not necessarily be the current active SP.
     * The inputs must contain all patches (submitted) in the same vendor/version
     * combination, each one is patched in turn. On return, the new SP will contain the 
     * new version.
     *
     * @param currentSP Current SAPJVM SP.
     * @param newSP The new SAPJVM SP. The parameter's patches will be updated.
     *
     * @exception SapJvmException Update failed.
     */
    public void update(SapJvmSupportPackageIF currentSP, SapJvmSupportPackageIF newSP) throws SapJvmException {
        trc.path(getClass(), "Entering update(currentSP={0}, newSP={1})", currentSP, newSP);

        SDT.check(currentSP != null, "currentSP != null"); 
        SDT.check(newSP != null, "newSP != null");
        
        SapJvmVersion version = null;
        SapJvmPatchIF[] newPatches = newSP.getPatches();
        // An SP without patches is rejected up front, since each installed patch needs a
        // counterpart in it.
        SDT.check(newPatches != null && newPatches.length > 0, "SP " + newSP + " has no patches");

        // Each installed patch is paired with the new patch of the same OS tribe. A patch without
        // a counterpart aborts the update after the patches before it have already been processed.
        for (SapJvmPatchIF currentPatch : currentSP.getPatches()) {
            SapJvmPatchIF newPatch = matchPatch(newPatches, currentPatch);
            if (newPatch == null) throw new SapJvmException("msg.j2ee.tools.sapjvm.027", new String[] { currentPatch.getName() });
            // The version left after the loop is the one of the last patched OS tribe; it becomes
            // the SP and instance version.
            version = patch(currentPatch, newPatch);
        }

        // The SP version and instances are only updated after every patch has run its process
        // sequence.
        try {
            trc.debug(getClass(), "Updating SP {0} version {1} to {2}", new Object[] { newSP, newSP.getPackageVersion(), version });
            newSP.setPackageVersion(version);

            for (J2EEEngineInstanceIF instance : cluster.getJ2eeEngineInstances()) {
                String versionString = version.getVersionString();
                trc.debug(getClass(), "Updating instance {0} SAPJVM version {1} to {2}", new Object[] { instance, instance.getSapJvmVersion(), versionString });
                instance.setSapJvmVersion(versionString);
                SdtFile ctDir = instance.getSapJvmCentralDirectory();
                if (ctDir != null) {
                    // The central directory keeps its parent and is renamed after the version,
                    // e.g. version string "6.1.019" gives "sapjvm_6.1.019".
                    SdtFile newCtDir = new SdtFile(ctDir.getParent(), getSapJvmDirName(versionString));
                    trc.debug(getClass(), "Updating instance {0} central SAPJVM directory {1} to {2}", new Object[] { instance, instance.getSapJvmCentralDirectory().getNativePath(), newCtDir.getNativePath() });
                    instance.setSapJvmCentralDirectory(newCtDir);
                }
            }
        
            // The finalize sequence runs once for the whole SP and is created without per-patch
            // operation info.
            TaskSequencesIF sequences = sequenceProvider.createTaskSequences(macroProvider, os, db);
            sequences.getSequence(FINALIZE_SEQUENCE).execute();
        } catch (DiagException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.030", null, e);
        }

        trc.path(getClass(), "Exiting update(currentSP={0}, newSP={1})", currentSP, newSP);
    }


    /**
     * Matching is by OS tribe only; if several patches share a tribe, the first one wins.
     */
    private SapJvmPatchIF matchPatch(SapJvmPatchIF[] patches, SapJvmPatchIF patch) {
        for (SapJvmPatchIF p : patches) {
            if (p.getOsTribe().equals(patch.getOsTribe())) return p;
        }
        return null;
        
    }

    
    private SapJvmVersion patch(SapJvmPatchIF currentPatch, SapJvmPatchIF newPatch) throws SapJvmException {
        trc.info(getClass(), "Patching {0} in {1} from {2} to {3} with {4} ...", 
                 new Object[] { currentPatch.getName(), currentPatch.getArchiveLocation(), currentPatch.getPatchVersion(), newPatch.getPatchVersion(), newPatch.getArchiveLocation() });
        try {
            // A copy of the operation info, so path additions for one patch do not reach the
            // provider's map or later patches.
            Map opInfo = new HashMap(sequenceProvider.getOperationInfo());

            File location = new File(newPatch.getArchiveLocation());
            // isFile() is false for a directory and also for a missing path, so both are handled
            // as a source directory.
            boolean isArchive = location.isFile();
            if (isArchive) {
                File archiveDir = location.getParentFile();
                // The archive's directory is added to the path before the manifest is read from
                // the archive.
                addDirToPath(archiveDir, opInfo);
            }

            SapJvmPatchIF realPatch;
            if (isArchive){
                realPatch = retriever.createSapJvmPatchFromArchive(new File(newPatch.getArchiveLocation()), opInfo, fileSystem.getTempDir());
            } else {
                realPatch = retriever.createSapJvmPatch(location);
            }
            trc.debug(getClass(), "Updating patch {0} version {1} to {2} from {3}", new Object[] { newPatch, newPatch.getPatchVersion(), realPatch.getPatchVersion(), newPatch.getArchiveLocation() });
            // The version read from the actual archive or directory replaces the submitted one, so
            // the target directory and log use the real version.
            newPatch.setPatchVersion(realPatch.getPatchVersion());

            // The target directory is a sibling of the installed patch location, named after the
            // new version.
            File targetDir = new File(new File(currentPatch.getArchiveLocation()).getParent(), getSapJvmDirName(newPatch.getPatchVersion().getVersionString()));

            Map<String, String> macros = macroProvider.getMacros();
            // IS_ARCHIVE is "true" or "false". Exactly one of ARCHIVE and SOURCE_DIR is non-empty.
            macros.put(MACRO_IS_ARCHIVE, isArchive + "");
            macros.put(MACRO_ARCHIVE, isArchive ? newPatch.getArchiveLocation() : "");
            macros.put(MACRO_SOURCE_DIR, isArchive ? "" : newPatch.getArchiveLocation());
            macros.put(MACRO_TARGET_DIR, targetDir.getAbsolutePath());
            macros.put(MACRO_OLD_DIR, currentPatch.getArchiveLocation());
            // The sequences are created after the macros are set, so the process sequence sees
            // this patch's values.
            TaskSequencesIF sequences = sequenceProvider.createTaskSequences(macroProvider, os, db, opInfo);
            sequences.getSequence(PROCESS_SEQUENCE).execute();

            log.info(getClass(), "msg.j2ee.tools.sapjvm.029", newPatch.getName(), newPatch.getPatchVersion().getVersionString());
            return newPatch.getPatchVersion();
        } catch (DiagException e) {
            throw new SapJvmException("msg.j2ee.tools.sapjvm.028", new String[] { newPatch.getName(), newPatch.getPatchVersion().getVersionString() }, e);
        }
    }

    
    /**
     * Directory name for a version string, e.g. "6.1.019" gives "sapjvm_6.1.019".
     */
    static String getSapJvmDirName(String fullVersion) {
        return SAPJVM_DIR_PREFIX + fullVersion;
    }
    

    /**
     * For propagating to subcomponents.
     * @param logger Logger.
     */
    @Override
    public void setLogger(LoggerIF logger) {
      SDT.check(logger != null, "logger != null");
      super.setLogger(logger);
      // These null checks let this override run while the fields are still unassigned, before the
      // constructor body has set them.
      if (jvmPatchConfig != null) jvmPatchConfig.setLogger(logger);
      if (sequenceProvider != null) sequenceProvider.setLogger(logger);
    }
}
