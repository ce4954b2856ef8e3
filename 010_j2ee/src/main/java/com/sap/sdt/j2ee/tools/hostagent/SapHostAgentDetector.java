package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderException;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.newsdu.AbstractNonDeployableSPDetector;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.ComponentVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This SapHostAgentDetector implementation provides the SAP HOST AGENT patch detection from the system.
 * 
 */
public class SapHostAgentDetector
        extends AbstractNonDeployableSPDetector
        implements SapHostAgentDetectorIF {

    /************************ RCSINFO **************************/
    /**
     * RCSINFO
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/"
                    + "java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentDetector.java"
                    + "#1 $";

    /************************* Members *************************/
    /** Tracing */
    private static final TracerIF trc = TracerAdmin.getTracer();
    /** A host agent patch builder */
    private SapHostAgentPatchBuilder patchBuilder;
    /** A host agent manifest retriever */
    private SapHostAgentManifestRetriever retriever;
    /**
     * A host agent config object
     */
    private SapHostAgentConfig hostAgentConfig;
    /** The SP component name */
    private String componentName;
    /** The SP component vendor */
    private String componentVendor;
    /** Operation info */
    private Map operationInfo;
    /** The OS tribe used to build the host agent path from the config */
    private OSTribe osTribe;
    /** The file system */
    private MinimalFileSystemIF fileSystem;
    /** SAP archive rules */
    private ArchivesProcessingRulesIF archiveRules;

    /**
     * Constructor
     * 
     * @param archiveRules
     *            the compression rules object
     * @param componentName
     *            the component name
     * @param componentVendor
     *            the component vendor
     * @param operationInfo
     *            the operation info, may contain the <code>EXE_PATH</code>
     * @param fileSystem
     *            the file system
     * @param osTribe
     *            the OS tribe used to build the host agent path from the config
     * @param log
     *            the logger
     * @throws SapHostAgentException
     *             if config data can't be retrieved
     * @throws VariableHandlerException
     *             if config data can't be retrieved
     * @throws VariableTypeMismatchException
     *             if config data can't be retrieved
     * @throws VariableNotFoundException
     *             if config data can't be retrieved
     */
    public SapHostAgentDetector(ArchivesProcessingRulesIF archiveRules,
            String componentName,
            String componentVendor,
            Map operationInfo,
            MinimalFileSystemIF fileSystem,
            OSTribe osTribe,
            LoggerIF log)
            throws SapHostAgentException, VariableHandlerException, VariableNotFoundException,
            VariableTypeMismatchException {
        super(log);
        this.componentName = componentName;
        this.componentVendor = componentVendor;
        this.fileSystem = fileSystem;
        // The config and patch builder are created before the retriever because the retriever's
        // constructor takes both.
        hostAgentConfig = new SapHostAgentConfig(fileSystem.getConfigDir());
        patchBuilder = new SapHostAgentPatchBuilder();
        this.osTribe = osTribe;
        retriever =
                new SapHostAgentManifestRetriever(archiveRules, patchBuilder, osTribe,
                        hostAgentConfig, log);
        this.operationInfo = operationInfo;
        this.archiveRules = archiveRules;
    }

    @Override
    public void setLogger(LoggerIF logger) {
        // The retriever is null until the constructor assigns it. A call before that only changes
        // this detector's logger.
        super.setLogger(logger);
        if (retriever != null) {
            retriever.setLogger(logger);
        }
    }

    /**
     * Detect SAP HOST AGENT software components from the folder configured in the host agent config
     * 
     * @return array of support package instances
     * @throws DeployedComponentsProviderException
     *             if the supports packages cannot be detected
     * @see com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF#detectComponentsFromSystem()
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromSystem()
            throws DeployedComponentsProviderException {
        SapHostAgentSupportPackageIF sp = null;
        try {
            log.info(getClass(), "msg.j2ee.tools.hostagent.011");
            // The executable path comes from the host agent config, keyed by the OS code of
            // osTribe.
            File sapHostAgentExeFile = getSapHostAgentExeFile();
            // A missing executable means no host agent is installed. That is reported as an empty
            // result, not as an error.
            if (!sapHostAgentExeFile.exists()) {
                log.info(getClass(), "msg.j2ee.tools.hostagent.015",
                        new Object[] { sapHostAgentExeFile.getParentFile().getAbsolutePath() });
                return new SapHostAgentSupportPackageIF[0];
            }
            File sapHostAgentInstallationDir = sapHostAgentExeFile.getParentFile();
            SapHostAgentPatchIF patch = detectFromSystemDirectory(sapHostAgentInstallationDir);
            // A system-detected SP gets a null archive location. Its single patch was read from
            // the installation directory.
            sp =
                    patchBuilder.createSapHostAgentSupportPackage(componentName, componentVendor,
                            new SapHostAgentPatchIF[] { patch }, null);
        } catch (DiagException e) {
            // Detection failures are only logged, never thrown. sp stays null, so the method
            // returns an empty array.
            log.error(getClass(),
                    new DeployedComponentsProviderException("msg.j2ee.tools.hostagent.013", e));
        } finally {
            // The end message is logged on every path, including the early return for a missing
            // executable.
            log.info(getClass(), "msg.j2ee.tools.hostagent.014");
        }
        // sp is null here only when a DiagException was caught above.
        if (sp == null) {
            return new SapHostAgentSupportPackageIF[0];
        }
        return new SapHostAgentSupportPackageIF[] { sp };
    }

    /**
     * Creates a {@link SapHostAgentPatchIF} object from a directory.
     * 
     * @param dir
     *            the directory
     * @return the patch object
     * @throws SapHostAgentException
     *             if the patch can't be created
     * @throws VariableTypeMismatchException
     * @throws VariableNotFoundException
     */
    private SapHostAgentPatchIF detectFromSystemDirectory(File dir) throws SapHostAgentException,
            VariableNotFoundException, VariableTypeMismatchException {
        trc.debug(getClass(), "entering detectFromSystemDirectory({0})", dir);
        SapHostAgentPatchIF patch = retriever.createSapHostAgentPatch(dir);
        log.info(getClass(), "msg.j2ee.tools.hostagent.012", new Object[] {
                patch.getName(), patch.getOsTribe(), patch.getVersion(), patch.getSpLevel(),
                patch.getPatchLevel(), patch.getArchiveLocation() });
        trc.debug(getClass(), "detectFromSystemDirectory({0}) returning {1}", dir, patch);
        return patch;
    }

    /**
     * Get SAP HOST AGENT exe file from the configuration
     * 
     * @return SAP HOST AGENT exe file
     * @throws VariableTypeMismatchException
     * @throws VariableNotFoundException
     */
    private File getSapHostAgentExeFile() throws VariableNotFoundException,
            VariableTypeMismatchException {
        return new File(hostAgentConfig.getSapHostAgentExePath(osTribe.getOSCode()));
    }

    /**
     * Check if the support package is valid by retrieving information from file system and comparing
     * to data of this SP
     * 
     * @param sp
     *            support package
     * @throws SapHostAgentException
     *             if files on the file system don't match the SP data
     * @see com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF#validateSupportPackage(com.sap.sdt.j2ee.model.SupportPackageIF)
     */
    public void validateSupportPackage(SupportPackageIF sp) throws SapHostAgentException {
        trc.info(getClass(), "Validating SAP HOST AGENT SP {0} ...", sp);
        // The cast below relies on this check having accepted only host agent SPs.
        SDT.check(sp instanceof SapHostAgentSupportPackageIF, "" + sp
                + " is not a SAP HOST AGENT SP");
        SapHostAgentSupportPackageIF hostAgentSP = (SapHostAgentSupportPackageIF) sp;
        ComponentVersion spVersion = hostAgentSP.getPackageVersion();
        SapHostAgentPatchIF[] patches = hostAgentSP.getPatches();
        // This collects a child exception per failing patch. It is thrown only if at least one
        // patch failed, so every patch is checked before the SP is rejected.
        SapHostAgentException spEx =
                new SapHostAgentException("msg.j2ee.tools.hostagent.020", new String[] {
                        spVersion.getVersionString(), sp.getArchiveLocation() });
        for (SapHostAgentPatchIF patch : patches) {
            ComponentVersion patchVersion = patch.getPatchVersion();
            OSTribe patchOS = patch.getOsTribe();
            // Every patch of an SP must carry exactly the SP's version.
            SDT.check(patchVersion.compare(spVersion) == 0, "SAP HOST AGENT patch version "
                    + patchVersion + " does not match SP version " + spVersion);
            SapHostAgentException patchEx =
                    new SapHostAgentException("msg.j2ee.tools.hostagent.021", new String[] {
                            patchOS.toString(), patchVersion.getVersionString(),
                            patch.getArchiveLocation() });
            try {
                SapHostAgentPatchIF realPatch;
                File location = new File(patch.getArchiveLocation());
                if (location.isFile()) {
                    // This copy keeps the EXE_PATH prepend out of the shared operationInfo map and
                    // out of later patches.
                    Map extractInfo = new HashMap(operationInfo);
                    addDirToPath(location.getParentFile(), extractInfo);
                    try {
                        realPatch =
                                retriever.createSapHostAgentPatchFromArchive(location, extractInfo,
                                        fileSystem.getTempDir());
                    } catch (SapHostAgentManifestException e) {
                        // ignore invalid archive
                        log.warning(getClass(), "msg.j2ee.tools.hostagent.033", patch
                                .getArchiveLocation());
                        trc.catching(getClass(), e);
                        // An archive whose manifest cannot be read only produces a warning, and
                        // validation goes on with the next patch.
                        continue;
                    }
                } else if (location.isDirectory()) {
                    realPatch = retriever.createSapHostAgentPatch(location);
                } else {
                    // A location that is neither a file nor a directory counts as not found. The
                    // error is collected like any other patch error.
                    throw new SDTFileNotFoundException(location);
                }
                // The version and OS read from disk must match what the SP recorded for this
                // patch.
                if (patchVersion.compare(realPatch.getPatchVersion()) != 0
                        || !patchOS.equals(realPatch.getOsTribe())) {
                    throw new SapHostAgentException("msg.j2ee.tools.hostagent.022", new String[] {
                            patch.getArchiveLocation(), patchVersion.toDotString(),
                            patchOS.toString(), realPatch.getPatchVersion().toDotString(),
                            realPatch.getOsTribe().toString() });
                }
            } catch (DiagException e) {
                // A SapHostAgentException is also a DiagException, so the mismatch thrown above is
                // collected here too, and the loop goes on.
                patchEx.addChild(e);
            }
            if (patchEx.hasChilds()) {
                spEx.addChild(patchEx);
            }
        }
        if (spEx.hasChilds()) {
            throw spEx;
        }
    }

    /**
     * Detect SAP HOST AGENT software components from the given directory. This includes subfolders.
     * 
     * @param directory
     *            the path to scan
     * @return array of support package instances
     * @throws SDUProviderException
     *             if the patch can't be processed
     * @see com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF#detectComponentsFromDirectory(com.sap.sdt.tools.io.SdtFile)
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory)
            throws SDUProviderException {
        // The single-argument form always includes subfolders.
        return detectComponentsFromDirectory(directory, true);
    }

    /**
     * Detect SAP HOST AGENT software components from the given directory. This includes subfolders
     * only if recursive is true
     * 
     * @param directory
     *            the path to scan
     * @param recursive
     *            if true include subfolders
     * @return array of support package instances
     * @throws SDUProviderException
     *             if the patch can't be processed
     * @see com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF#detectComponentsFromDirectory(com.sap.sdt.tools.io.SdtFile,
     *      boolean)
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory,
            boolean recursive) throws SDUProviderException {
        log.info(getClass(), "msg.j2ee.tools.hostagent.016", directory.getNativePath());
        // The empty default means a failed scan returns an empty array. The error is only logged.
        List<SapHostAgentSupportPackageIF> sps = Collections.emptyList();
        try {
            sps = scanInboxDirectory(new File(directory.getNativePath()), recursive);
        } catch (DiagException e) {
            log.error(getClass(), new SDUProviderException("msg.j2ee.tools.hostagent.019",
                    new String[] { directory.getNativePath() }, e));
        }
        log.info(getClass(), "msg.j2ee.tools.hostagent.017", directory.getNativePath());
        return sps.toArray(new SapHostAgentSupportPackageIF[0]);
    }

    /**
     * Scan all host agent patches in archive files directly contained in the directory. If recursive
     * is true also patches in subdirectories are considered.
     * 
     * @param directory
     *            the directory
     * @param recursive
     *            if true include subfolders
     * @return collection of support package instances
     * @throws SapHostAgentException
     *             if the patch can't be processed
     * @throws VariableTypeMismatchException
     * @throws VariableNotFoundException
     */
    private List<SapHostAgentSupportPackageIF> scanInboxDirectory(File directory, boolean recursive)
            throws SapHostAgentException, VariableNotFoundException,
            VariableTypeMismatchException {
        trc.path(getClass(), "Entering scanInboxDirectory({0}, {1})", directory,
                Boolean.valueOf(recursive));
        List<SapHostAgentSupportPackageIF> sps = new ArrayList();
        // SPs are built per directory, so patches found in different directories never share an
        // SP.
        sps.addAll(buildSPs(detectPatchesFromArchives(directory), directory));
        if (recursive) {
            File[] subdirs = directory.listFiles();
            // listFiles returns null for an unreadable path or a non-directory. Subfolders of such
            // a directory are skipped with a warning.
            if (subdirs == null) {
                log.warning(getClass(), new DirectoryNotAccessibleException(directory).getMessage());
            } else {
                for (File subdir : subdirs) {
                    if (subdir.isDirectory()) {
                        sps.addAll(scanInboxDirectory(subdir, recursive));
                    }
                }
            }
        }
        trc.path(getClass(), "scanInboxDirectory({0}, {1}) returning {2}", new Object[] {
                directory, Boolean.valueOf(recursive), sps });
        return sps;
    }

    /**
     * Builds SPs from list of {@link SapHostAgentPatchIF}
     * 
     * @param patches
     *            unsorted list of {@link SapHostAgentPatchIF}s
     * @param directory
     *            the directory, where the patches have been detected
     * @return list of {@link SapHostAgentSupportPackageIF}s
     * @throws SapHostAgentException
     *             if the patch can't be processed
     */
    private List<SapHostAgentSupportPackageIF> buildSPs(List<SapHostAgentPatchIF> patches,
            File directory) throws SapHostAgentException {
        trc.path(getClass(), "Entering buildSPs({0}, {1})", patches, directory);
        List<SapHostAgentSupportPackageIF> spList = new ArrayList();
        // The list is copied so that sorting never reorders the caller's list.
        patches = new ArrayList(patches);
        // sort the patches by version+OS
        Collections.sort(patches, new Comparator<SapHostAgentPatchIF>() {
            public int compare(SapHostAgentPatchIF o1, SapHostAgentPatchIF o2) {
                int r = o1.getPatchVersion().compare(o2.getPatchVersion());
                return r != 0 ? r : o1.getOsTribe().toString().compareTo(o2.getOsTribe().toString());
            }
        });
        trc.debug(getClass(), "Sorted patches {0}", patches);
        // ensure patch having same version are for different OS
        for (int i = 0; i < patches.size();) {
            ComponentVersion version = patches.get(i).getPatchVersion();
            int j = i;
            // The do-while takes at least one element. It stops at the first index with a
            // different version or at the end, so [j, i) is one version group.
            do {
                i++;
            } while (i < patches.size()
                    && version.compare(patches.get(i).getPatchVersion()) == 0);
            List<SapHostAgentPatchIF> uniquePatches = new ArrayList();
            while (j < i) {
                OSTribe os = patches.get(j).getOsTribe();
                int k = j;
                // This advances j past the run of patches with the same OS. k keeps the start of
                // that run.
                while (++j < i && os.equals(patches.get(j).getOsTribe())) {
                    // nothing
                }
                // More than one patch for the same version and OS came from several archives. Each
                // gets its own SP, located at its own archive, instead of being merged.
                if (j - k > 1) {
                    trc.debug(getClass(), "Duplicate patches {0}", patches.subList(k, j));
                    List<String> duplicateArchiveNames = new ArrayList(j - k);
                    for (SapHostAgentPatchIF patch : patches.subList(k, j)) {
                        duplicateArchiveNames.add(new File(patch.getArchiveLocation()).getName());
                    }
                    log.warning(getClass(), "msg.j2ee.tools.hostagent.018", new Object[] {
                            version.toDotString(), os, directory.getAbsolutePath(),
                            duplicateArchiveNames });
                    // each duplicate patch gets its own SP
                    for (; k < j; k++) {
                        SapHostAgentPatchIF patch = patches.get(k);
                        try {
                            SapHostAgentSupportPackageIF sp =
                                    patchBuilder.createSapHostAgentSupportPackage(componentName, componentVendor,
                                            new SapHostAgentPatchIF[] { patch },
                                            patch.getArchiveLocation());
                            spList.add(sp);
                        } catch (SapHostAgentException e) {
                            // With invalid files not ignored, this rethrow aborts the whole build,
                            // and SPs already collected are dropped.
                            log.error(getClass(), e);
                            handleSapHostAgentException(e);
                        }
                    }
                } else {
                    // A patch that is alone for its OS joins the combined SP for this version.
                    uniquePatches.add(patches.get(k));
                }
            }
            trc.debug(getClass(), "Unique patches with same version {1}", version, uniquePatches);
            if (uniquePatches.size() > 0) {
                try {
                    String path;
                    // A single patch gives the SP its archive as location, while several give the
                    // directory. For example, sorted (v1,A),(v1,A),(v1,B) yields two SPs for the A
                    // duplicates and one SP holding only B, located at its archive.
                    if (uniquePatches.size() == 1) {
                        path = uniquePatches.get(0).getArchiveLocation();
                    } else {
                        path = directory.getAbsolutePath();
                    }
                    SapHostAgentSupportPackageIF sp =
                            patchBuilder.createSapHostAgentSupportPackage(componentName, componentVendor,
                                    uniquePatches
                                            .toArray(new SapHostAgentPatchIF[0]), path);
                    spList.add(sp);
                } catch (SapHostAgentException e) {
                    log.error(getClass(), e);
                    handleSapHostAgentException(e);
                }
            }
        }
        trc.path(getClass(), "buildSPs returning {0}", spList);
        return spList;
    }

    /**
     * Scans only for patches in archive files directly contained in the directory. Patches in
     * subdirectories are ignored
     * 
     * @param directory
     *            the directory
     * @return collection of patches in this directory
     * @throws SapHostAgentException
     *             if the patch can't be processed
     * @throws VariableTypeMismatchException
     * @throws VariableNotFoundException
     */
    private List<SapHostAgentPatchIF> detectPatchesFromArchives(File directory)
            throws SapHostAgentException, VariableNotFoundException,
            VariableTypeMismatchException {
        trc.path(getClass(), "Entering detectPatchesFromArchives({0})", directory);
        List<SapHostAgentPatchIF> patches = new ArrayList();
        final File[] files = directory.listFiles();
        if (files == null) {
            log.warning(getClass(), new DirectoryNotAccessibleException(directory).getMessage());
        } else {
            // One copy of the info, with this directory prepended to EXE_PATH, is shared by all
            // archives in the directory.
            Map extractInfo = new HashMap(operationInfo);
            addDirToPath(directory, extractInfo);
            for (File file : files) {
                // take file(s) which seems to be SAP components archive to check
                if (file.isFile() && archiveRules.getArchiveCommand(file) != null) {
                    trc.debug(getClass(), "{0} looks like SAP HOST AGENT archive", file);
                    try {
                        SapHostAgentPatchIF patch =
                                retriever.createSapHostAgentPatchFromArchive(file, extractInfo, fileSystem.getTempDir());
                        patches.add(patch);
                        log.info(getClass(), "msg.j2ee.tools.hostagent.012", new Object[] {
                                patch.getName(), patch.getOsTribe(), patch.getVersion(),
                                patch.getSpLevel(), patch.getPatchLevel(),
                                patch.getArchiveLocation() });
                    } catch (SapHostAgentException e) {
                        log.error(getClass(), e);
                        log.error(getClass(), "msg.j2ee.tools.hostagent.031", new Object[] {
                                file.getAbsolutePath() });
                        // When invalid files are ignored, a bad archive is skipped and the scan
                        // continues. Otherwise the first bad archive ends the scan.
                        handleSapHostAgentException(e);
                    }
                }
            }
        }
        trc.path(getClass(), "detectPatchesFromArchives returning {0}", patches);
        return patches;
    }

    /**
     * Prepends the directory to the <code>EXE_PATH</code> entry of the info map.
     */
    private void addDirToPath(File dir, Map info) {
        // The directory goes first, so it is searched before any existing entries. For example,
        // EXE_PATH "/a" and dir /b give "/b:/a" on Unix and use ";" on Windows. The given map is
        // modified.
        String exePath = (String) info.get("EXE_PATH");
        if (exePath == null) {
            exePath = dir.getAbsolutePath();
        } else {
            exePath = dir.getAbsolutePath() + File.pathSeparator + exePath;
        }
        info.put("EXE_PATH", exePath);
        trc.debug(getClass(), "EXE_PATH = {0}", exePath);
    }

    /**
     * This rethrows only when invalid files are not ignored. Otherwise the exception is dropped,
     * and callers log it before calling here.
     */
    private void handleSapHostAgentException(SapHostAgentException e) throws SapHostAgentException {
        if (!isIgnoreInvalidFiles()) {
            throw e;
        }
    }

    /**
     * Scan the OS-specific subdirectory of the given directory for the host agent patch.
     * 
     * @return the software component of the patch found, or <b>null</b> if its support package
     *         could not be created and invalid files are ignored
     * @throws VariableTypeMismatchException
     * @throws VariableNotFoundException
     * @throws NoSuchOsNameException
     */
    public SoftwareComponentIF getSingleSapHostAgentComponent(File dataHostAgentDir)
            throws SDUProviderException, VariableNotFoundException, VariableTypeMismatchException,
            SapHostAgentException, NoSuchOsNameException {
        // The patch is read from the OS-named subfolder, dataHostAgentDir/<osName>.
        String osName = OSName.get(osTribe).toString();
        trc.debug(getClass(), "osName = {0}", osName);
        SapHostAgentPatchIF sapHostAgentPatch =
                detectFromSystemDirectory(new File(dataHostAgentDir.getAbsolutePath() + File.separator
                        + osName));
        SapHostAgentSupportPackageIF sapHostAgentSp = null;

        try {
            sapHostAgentSp =
                patchBuilder.createSapHostAgentSupportPackage(componentName,
                        componentVendor, new SapHostAgentPatchIF[] { sapHostAgentPatch },
                        sapHostAgentPatch.getArchiveLocation());
        } catch (SapHostAgentException e) {
            log.error(getClass(), e);
            handleSapHostAgentException(e);
        }

        // sp is null only when SP creation failed and invalid files are ignored.
        if (sapHostAgentSp == null) {
            return null;
        }
        return sapHostAgentSp.getSoftwareComponent();
    }

}
