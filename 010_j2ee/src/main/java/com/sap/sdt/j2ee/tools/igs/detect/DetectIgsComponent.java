/*
 * Finds IGS components and returns them as non-deployable support packages, and checks such
 * packages against the archives or directories they name. It can read them from the running system
 * through an info controller that updates the J2EE data model, from an IGS executable directory,
 * or from a directory tree of archives and patch directories. The constructor reads the local OS
 * family and database code and loads the patch configuration, which supplies the archive rules and
 * version command. From these it builds a manifest retriever, an executable retriever and a
 * combined retriever that wraps both. Several methods set an OS tribe on the combined retriever
 * just before using it, so that setting is state shared between calls. Patches and support
 * packages are built by IgsPatchBuilder, and detected patches are grouped into support packages by
 * version.
 */
package com.sap.sdt.j2ee.tools.igs.detect;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderException;
import com.sap.sdt.j2ee.tools.igs.CombinedIgsRetriever;
import com.sap.sdt.j2ee.tools.igs.IgsManifestRetriever;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverException;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverIF;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.igs.NoIgsInfoException;
import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.DuplicateArchivesException;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.j2ee.tools.kernel.VersionCommandIF;
import com.sap.sdt.j2ee.tools.kernel.detect.ArchivesProcessingRules;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.newsdu.AbstractNonDeployableSPDetector;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.j2ee.tools.sysinfo.KernelDetectionProperties;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.model.OsInfoElementIF;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.comp.CompException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Offers IGS-specific detection and validation, plus provider-style entry points
 * (detectComponentsFromSystem, detectComponentsFromDirectory). Those entry points wrap
 * DetectIgsComponentException in the provider exception types.
 */
public class DetectIgsComponent
        extends AbstractNonDeployableSPDetector
        implements DetectIgsComponentIF, MsgIdConstants, IgsUpdateTraceIF {
    public static final String RCSINFO = "$Id: "
            + "//sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/DetectIgsComponent.java#1 $";
    /**
     * Orders versions by their toString() text. TreeMaps built with it treat two versions with the
     * same string as one key, which is how duplicate versions are dropped below.
     */
    private static final IgsVersionComparator IGS_VERSION_COMPARATOR = new IgsVersionComparator();

    private ArchivesProcessingRulesIF archivesRules = null;
    private VersionCommandIF versionCommand = null;
    /**
     * File name of the extractor tool, taken from the version command. getExtractorDirectory looks
     * for a file with this name in its candidate directories.
     */
    private String extractorName = null;
    /**
     * Wraps the manifest retriever and the executable retriever, in that order. Callers cast it to
     * CombinedIgsRetriever to set the OS tribe for the executable part. That tribe stays set until
     * the next call overrides it.
     */
    private IgsRetrieverIF igsCombinedRetriever = null;
    private IgsRetrieverIF igsExeRetriever = null;
    private IgsRetrieverIF igsManifestRetriever = null;
    /**
     * Loaded from the igsConfig XML in the constructor. It supplies archive rules per OS code and
     * database code, and the component details used by igsPatchBuilder.
     */
    private KernelPatchConfig igsPatchConfig = null;
    private OsInfoElementIF localOSInfo = null;
    /**
     * Tribe of the local host's OS family. Patch tribes are compared with it to decide whether the
     * executable retriever may be used and which patch gives the extractor location.
     */
    private OSTribe osTribe = null;
    private J2EEDataModelIF j2eeModel = null;
    private JumpDataModelIF jumpModel = null;
    private FileSystemIF fileSystem = null;
    private OperationInfoProviderIF infoProvider = null;
    private DBCode dbCode = null;
    private File igsConfig = null;
    private IgsPatchBuilder igsPatchBuilder = null;
    private LoggerIF logger = null;
    private String logId = null;
    private TracerIF tracer = null;

    /**
     * Every argument must be non-null, as checked by SDT.check. The order of steps matters: the
     * logger field is set before the patch config is created, because createIgsPatchConfig reads
     * it through getLogger(). The archive rules come from the config, and the retrievers and
     * version command come from the rules. An unknown OS family or an unreadable config file ends
     * construction with DetectIgsComponentException.
     */
    public DetectIgsComponent(JumpDataModelIF jumpModel, J2EEDataModelIF j2eeModel, FileSystemIF fileSystem,
            OperationInfoProviderIF infoProvider, File igsConfig, String logId, LoggerIF logger, TracerIF tracer)
            throws DetectIgsComponentException {
        super(logger);

        SDT.check(jumpModel != null, "jumpModel != null");
        SDT.check(j2eeModel != null, "j2eeModel != null");
        SDT.check(fileSystem != null, "fileSystem != null");
        SDT.check(infoProvider != null, "infoProvider != null");
        SDT.check(igsConfig != null, "igsConfig != null");
        SDT.check(logId != null, "logId != null");
        SDT.check(logger != null, "logger != null");
        SDT.check(tracer != null, "tracer != null");

        this.jumpModel = jumpModel;
        this.j2eeModel = j2eeModel;
        this.fileSystem = fileSystem;
        this.infoProvider = infoProvider;
        this.igsConfig = igsConfig;
        this.logId = logId;
        this.logger = logger;
        this.tracer = tracer;
        this.igsPatchConfig = createIgsPatchConfig(fileSystem, infoProvider, igsConfig, logId);
        // The database code, together with the local OS code, selects the archive rules.
        this.dbCode = j2eeModel.getRootJ2EEElement().getDbSystem().getDbCode();
        this.localOSInfo = jumpModel.getRootJumpElement().getOsInfoElement();
        try {
            // An OS family that maps to no tribe is reported with message 005. The + "" turns the
            // family into text even when it is null.
            this.osTribe = OSTribe.get(this.localOSInfo.getOsFamily());
        } catch (NoSuchOsTribeException e) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.005", //$NON-NLS-1$
                    new String[] { this.localOSInfo.getOsFamily() + "" }, e); //$NON-NLS-1$
        }
        // These are the rules for the local OS and database. They drive the archive-file filter,
        // the required-archive check and the extractor name. createIgsPatch instead looks up rules
        // for each patch's own tribe.
        this.archivesRules = this.igsPatchConfig.getArchivesProcessingRules(this.localOSInfo.getOsCode(), this.dbCode);
        createIgsRetrievers(j2eeModel, this.archivesRules);
        this.versionCommand = this.archivesRules.getVersionCommand();
        this.extractorName = this.versionCommand.getExtractor();
        this.igsPatchBuilder = new IgsPatchBuilder(this.igsPatchConfig.getKernelComponentDetails());
    }

    /**
     * Passes the new logger on to the three retrievers and the patch config. Each target is
     * skipped while it is still null, so the method can run at any point in construction. The
     * tracer, by contrast, is stored only here and is not passed on.
     */
    public void setLogger(LoggerIF logger) {
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;

        if (this.igsExeRetriever != null) {
            this.igsExeRetriever.setLogger(logger);
        }

        if (this.igsManifestRetriever != null) {
            this.igsManifestRetriever.setLogger(logger);
        }

        if (this.igsCombinedRetriever != null) {
            this.igsCombinedRetriever.setLogger(logger);
        }

        if (this.igsPatchConfig != null) {
            this.igsPatchConfig.setLogger(logger);
        }
    }

    public LoggerIF getLogger() {
        return this.logger;
    }

    public void setTracer(TracerIF tracer) {
        SDT.check(tracer != null, "tracer!= null");
        this.tracer = tracer;
    }

    /**
     * The installers map passed to the config is always empty. LOG_ID_SUFFIX and LOG_DIR are added
     * to the map returned by the info provider before it is handed to KernelPatchConfig. An
     * XMLException becomes message 007 with the config file's absolute path.
     */
    private KernelPatchConfig createIgsPatchConfig(FileSystemIF fileSystem, OperationInfoProviderIF infoProvider,
            File igsConfig, String logId) throws DetectIgsComponentException {
        Map installers = new HashMap();

        try {
            Map info = infoProvider.getInfo();
            info.put("LOG_ID_SUFFIX", logId); //$NON-NLS-1$
            info.put("LOG_DIR", fileSystem.getLogDir()); //$NON-NLS-1$

            KernelPatchConfig igsPatchConfig = new KernelPatchConfig(igsConfig, installers, getLogger(), info);
            return igsPatchConfig;
        } catch (XMLException e) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.007", //$NON-NLS-1$
                    new String[] { igsConfig.getAbsolutePath() }, e);
        }
    }

    /**
     * The executable retriever comes from the factory chosen by the system release version, with
     * no patterns file. A factory failure becomes message 006. The manifest retriever needs only
     * the archive rules. The combined retriever is always a CombinedIgsRetriever, which is why the
     * casts elsewhere hold.
     */
    private void createIgsRetrievers(J2EEDataModelIF j2eeModel, ArchivesProcessingRulesIF archivesRules)
            throws DetectIgsComponentException {
        try {
            // create igs.exe retriever
            String release = j2eeModel.getRootJ2EEElement().getStandardSystem().getVersion();
            File igsPatternsConfigFile = null;
            this.igsExeRetriever = J2eeFactoryManager.getIgsRetrieverFactoryIF(release).createIgsRetriever(
                    new KernelRetrieverProperties(igsPatternsConfigFile, archivesRules.getVersionCommand()));
            this.igsExeRetriever.setLogger(this.logger);
        } catch (IgsRetrieverException e) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.006", new String[0], e); //$NON-NLS-1$
        }

        //create manifest retriever
        this.igsManifestRetriever = new IgsManifestRetriever(archivesRules);
        this.igsManifestRetriever.setLogger(this.logger);

        this.igsCombinedRetriever = new CombinedIgsRetriever(new IgsRetrieverIF[] { this.igsManifestRetriever,
                this.igsExeRetriever });
        this.igsCombinedRetriever.setLogger(getLogger());
    }

    /**
     * Returns the target directory stored on the patch's IGS development component, or null when
     * the patch has no patched component.
     */
    public File getIgsExeDirectory(NonDeployableDevCompPatchIF igsPatch) {
        IgsIF igs = (IgsIF) igsPatch.getPatchedDevComp();
        File targerDir = igs == null ? null : igs.getTargetDir();

        this.tracer
                .debug(getClass(), "getIgsExeDirectory({0}) returning {1}", igsPatch, targerDir); //$NON-NLS-1$
        return targerDir;
    }

    /**
     * Takes the archive location of the first patch whose tribe equals the local tribe; later
     * matching patches are ignored. If that location is a file, its parent directory is used. For
     * example, /a/b/igs.sar gives /a/b. With no matching patch the archive directory stays null
     * and only the fixed locations are searched.
     */
    public File getExtractorExeDirectory(NonDeployableSupportPackageIF igsSP) throws DetectIgsComponentException {
        File resultExtractorDir = null;
        String archivePath = null;
        File archiveDir = null;

        DevCompPatchIF[] igsPatches = igsSP.getDevCompPatches();
        int len = igsPatches == null ? 0 : igsPatches.length;

        for (int i = 0; i < len; i++) {
            NonDeployableDevCompPatchIF igsPatch = (NonDeployableDevCompPatchIF) igsPatches[i];
            if (this.osTribe.equals(((IgsVersion) igsPatch.getPatchVersion()).getOsTribe())) {
                this.tracer.debug(getClass(), "Looking for extractor in patch {0}", igsPatches[i]); //$NON-NLS-1$
                //only search for extractor location in the first archive found
                archivePath = igsPatches[i].getArchiveLocation();
                break;
            }
        }

        if (archivePath != null) {
            archiveDir = new File(archivePath);
            if (archiveDir.isFile()) {
                archiveDir = archiveDir.getParentFile();
            }
        }
        resultExtractorDir = new File(getExtractorDirectory(archiveDir));

        this.tracer
                .debug(getClass(), "getExtractorExeDirectory({0}) returning {1}", igsSP, resultExtractorDir); //$NON-NLS-1$
        return resultExtractorDir;
    }

    /**
     * Checks the candidates in order: archive directory, file-system executable directory,
     * central-instance run directory, central-instance executable directory. Null candidates are
     * skipped. The first candidate that holds a regular file named extractorName wins, and its
     * absolute path is returned. If none holds it, message kernel.detect.003 is thrown with the
     * extractor name.
     */
    private String getExtractorDirectory(File archiveDir) throws DetectIgsComponentException {
        String resultExtractorDir = null;

        File[] possibleLocations = { archiveDir,
                fileSystem.getExeDir(),
                j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getCtRunDirectory(),
                j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getExecutableDirectory() };

        for (int i = 0; i < possibleLocations.length; i++) {
            if (possibleLocations[i] != null) {
                SdtFile extractor = new SdtFile(possibleLocations[i], this.extractorName);
                if (extractor.isFile()) {
                    resultExtractorDir = possibleLocations[i].getAbsolutePath();
                    break;
                }
            }
        }

        if (resultExtractorDir != null) {
            this.tracer.debug(getClass(), "getExtractorDirectory({0}) returning {1}", archiveDir, resultExtractorDir); //$NON-NLS-1$
            return resultExtractorDir;
        } else {
            throw new DetectIgsComponentException("msg.j2ee.tools.kernel.detect.003", new String[] { this.extractorName }); //$NON-NLS-1$
        }
    }

    /**
     * The directory is checked first, so a missing or non-directory path raises an exception
     * instead of returning false.
     */
    public boolean checkIgsArchivesExistence(SdtFile igsArchiveDirectory) throws DetectIgsComponentException {
        checkDirectory(igsArchiveDirectory);
        return checkRequiredArchiveExistence(igsArchiveDirectory, this.archivesRules.getArchiveCommands());
    }

    private void checkDirectory(SdtFile directory) throws DetectIgsComponentException {
        // Covers null, a path that does not exist, and a path that exists but is a file. The
        // message argument is null for a null directory.
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            //the directory does not exist or is not accessible
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.013", //$NON-NLS-1$
                    new String[] { (directory != null) ? directory.getAbsolutePath() : null });
        }
    }

    /**
     * Does not stop at the first missing archive. Every required command is checked and each
     * missing one is logged. Because isRequired() is tested first, optional commands are never
     * matched, so duplicates among them cannot raise DuplicateArchivesException here. A duplicate
     * match on a required command is logged as a warning and counts as failure.
     */
    private boolean checkRequiredArchiveExistence(SdtFile igsArchiveDirectory, ArchiveCommandIF[] archiveCmds) {
        boolean resultExist = true;

        File[] files = igsArchiveDirectory.listFiles();
        int len = archiveCmds == null ? 0 : archiveCmds.length;

        for (int i = 0; i < len; i++) {
            try {
                if (archiveCmds[i].isRequired()
                        && ArchivesProcessingRules.matchArchive(archiveCmds[i], files) == null) {
                    resultExist = false;
                    getLogger().info(getClass(), "msg.j2ee.tools.igs.detect.014", archiveCmds[i].getName(), //$NON-NLS-1$
                            igsArchiveDirectory);
                }
            } catch (DuplicateArchivesException e) {
                this.tracer.error(getClass(), e);
                this.logger.warning(getClass(), e.getLogMessage());
                resultExist = false;
            }
        }

        // The summary message tells whether all required archives were found, message 015, or not,
        // message 016.
        if (resultExist) {
            getLogger().info(getClass(), "msg.j2ee.tools.igs.detect.015", //$NON-NLS-1$
                    igsArchiveDirectory.getNativePath());
        } else {
            getLogger().info(getClass(), "msg.j2ee.tools.igs.detect.016", //$NON-NLS-1$
                    igsArchiveDirectory.getNativePath());
        }

        return resultExist;
    }

    /**
     * True only when the package's software component is an IgsComponentIF. A null component gives
     * false through instanceof.
     */
    public boolean checkIgsComponent(NonDeployableSupportPackageIF nonDeployableSupportPackage) {
        boolean isIgsSP = (nonDeployableSupportPackage.getSoftwareComponent() instanceof IgsComponentIF);

        this.tracer.debug(getClass(), "checkIgsComponent({0}) returning {1}", //$NON-NLS-1$
                nonDeployableSupportPackage, isIgsSP + ""); //$NON-NLS-1$
        return isIgsSP;
    }

    /**
     * The package must be an IGS package, and each patch version must compare equal to the package
     * version; both are enforced with SDT.check. Each patch is validated by its archive list, or
     * by its single directory when that list is null. Patch failures are collected as children of
     * message 025 and thrown once after all patches, so one bad patch does not hide others.
     */
    public void validateIgsComponent(NonDeployableSupportPackageIF nonDeployableSP) throws DetectIgsComponentException {
        DevCompPatchIF[] patches;
        NonDeployableDevCompPatchIF igsPatch;
        IgsVersion patchVersion;
        ComponentVersion nonDeplSPVersion;
        DetectIgsComponentException spEx;
        int len;

        this.tracer.info(getClass(), "Validating igs SP {0} ...", nonDeployableSP); //$NON-NLS-1$

        SDT.check(checkIgsComponent(nonDeployableSP), nonDeployableSP + " is not a igs SP"); //$NON-NLS-1$

        // Built up front but thrown only if children were added.
        spEx = new DetectIgsComponentException("msg.j2ee.tools.igs.detect.025", //$NON-NLS-1$
                new String[] { nonDeployableSP.getName(), nonDeployableSP.getCounter(),
                        nonDeployableSP.getArchiveLocation() });
        nonDeplSPVersion = (ComponentVersion) nonDeployableSP.getPackageVersion();
        patches = nonDeployableSP.getDevCompPatches();
        len = patches == null ? 0 : patches.length;

        for (int i = 0; i < len; i++) {
            igsPatch = (NonDeployableDevCompPatchIF) patches[i];

            patchVersion = (IgsVersion) igsPatch.getPatchVersion();
            SDT.check(patchVersion.compare(nonDeplSPVersion) == 0,
                    "igs patch version " + patchVersion + " does not match SP version " + nonDeplSPVersion); //$NON-NLS-1$ //$NON-NLS-2$

            try {
                if (igsPatch.getArchiveLocations() != null) {
                    validateIgsPatchArchives(igsPatch);
                } else {
                    validateIgsPatchDirectory(igsPatch);
                }
            } catch (DetectIgsComponentException e) {
                spEx.addChild(e);
            }
        }

        if (spEx.hasChilds()) {
            this.tracer.throwing(getClass(), spEx);
            throw spEx;
        } else {
            this.logger.info(getClass(), "msg.j2ee.tools.igs.detect.028", new Object[] { //$NON-NLS-1$
                    nonDeployableSP.getName(), nonDeployableSP.getCounter(), nonDeployableSP.getArchiveLocation() });
        }
    }

    /**
     * Works in three stages, and each stage can end the method. First every listed path must
     * exist; all missing paths are reported together. Then every path must be a regular file, so
     * an existing directory fails the second stage. Last, each archive's detected version string
     * must equal the patch version string. An archive with no IGS information only logs a warning
     * and does not fail validation.
     */
    private void validateIgsPatchArchives(NonDeployableDevCompPatchIF igsPatch) throws DetectIgsComponentException {
        String[] patchArchivePaths = igsPatch.getArchiveLocations();
        DetectIgsComponentException patchEx = new DetectIgsComponentException("msg.j2ee.tools.igs.detect.026", //$NON-NLS-1$
                               new String[] { igsPatch.getName(), igsPatch.getCounter(),
                                       listObjects(patchArchivePaths) });

        File[] patchArchives = new File[patchArchivePaths.length];
        for (int j = 0; j < patchArchivePaths.length; j++) {
            patchArchives[j] = new File(patchArchivePaths[j]);
            if (!patchArchives[j].exists()) {
                patchEx.addChild(new SDTFileNotFoundException(patchArchives[j]));
            }
        }

        if (patchEx.hasChilds()) {
            throw patchEx;
        }

        IgsVersion patchVersion = (IgsVersion) igsPatch.getPatchVersion();
        try {
            checkArchivesExistance(patchArchives);
        } catch (DiagException e) {
            patchEx.addChild(e);
            throw patchEx;
        }
        // The tribe is set before each archive is read. Between iterations the combined retriever
        // could have been set to a different tribe by another caller, and this keeps it on the
        // patch's tribe.
        for (int j = 0; j < patchArchives.length; j++) {
            try {
                ((CombinedIgsRetriever) this.igsCombinedRetriever).setOSTribeToIgsExeRetriever(patchVersion
                        .getOsTribe());
                IgsVersion archiveIgsVersion = detectIgsArchiveVersion(this.igsCombinedRetriever, patchArchives[j]);
                // Versions are compared by their strings, matching how IGS_VERSION_COMPARATOR
                // identifies versions. The mismatch message carries the expected and the found
                // tribe and counter.
                if (!(archiveIgsVersion.toString().equals(patchVersion.toString()))) {
                    throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.027", //$NON-NLS-1$
                            new String[] { patchArchives[j].getAbsolutePath(), patchVersion.getOsTribe().toString(),
                                    patchVersion.getCounter(), archiveIgsVersion.getOsTribe().toString(),
                                    archiveIgsVersion.getCounter() });
                }
            } catch (NoIgsInfoException e) {
                //do not print the exception to the console
                this.logger.warning(getClass(), e.getMessage());
            } catch (DiagException e) {
                patchEx.addChild(e);
            }
        }
        if (patchEx.hasChilds()) {
            throw patchEx;
        }
    }

    /**
     * The patch's single archive location must be a directory; otherwise message 026 is thrown
     * with a DirectoryNotAccessibleException child. The directory is then read by the combined
     * retriever set to the patch's tribe. Its version string must equal the patch version string,
     * with the same mismatch message as for archives.
     */
    private void validateIgsPatchDirectory(NonDeployableDevCompPatchIF igsPatch) throws DetectIgsComponentException {
        String dirPath = igsPatch.getArchiveLocation();
        DetectIgsComponentException patchEx = new DetectIgsComponentException("msg.j2ee.tools.igs.detect.026", //$NON-NLS-1$
                new String[] { igsPatch.getName(), igsPatch.getCounter(), dirPath });
        File directory = new File(dirPath);

        if (!directory.isDirectory()) {
            patchEx.addChild(new DirectoryNotAccessibleException(directory));
            throw patchEx;
        }
        try {
            IgsVersion patchVersion = (IgsVersion) igsPatch.getPatchVersion();

            ((CombinedIgsRetriever) this.igsCombinedRetriever).setOSTribeToIgsExeRetriever(patchVersion.getOsTribe());
            IgsVersion dirVersion = this.igsCombinedRetriever.getIgsDetails(directory);

            if (!(dirVersion.toString().equals(patchVersion.toString()))) {
                throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.027", //$NON-NLS-1$
                        new String[] { dirPath, patchVersion.getOsTribe().toString(), patchVersion.getCounter(),
                                dirVersion.getOsTribe().toString(), dirVersion.getCounter() });
            }
        } catch (DiagException e) {
            patchEx.addChild(e);
            throw patchEx;
        }
    }

    /**
     * Here matchArchive runs before isRequired(), so a command that matches several files can
     * raise DuplicateArchivesException even when it is optional. The names of all missing required
     * commands are listed with all given archives in message 022.
     */
    private void checkArchives(ArchivesProcessingRulesIF rules, File[] archives) throws DuplicateArchivesException,
            DetectIgsComponentException {
        List missingArchives = new ArrayList();
        ArchiveCommandIF[] commands = rules.getArchiveCommands();
        int len = commands == null ? 0 : commands.length;

        for (int i = 0; i < len; i++) {
            if (ArchivesProcessingRules.matchArchive(commands[i], archives) == null && commands[i].isRequired()) {
                missingArchives.add(commands[i].getName());
            }
        }

        if (missingArchives.size() > 0) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.022", //$NON-NLS-1$
                    new String[] { listObjects(missingArchives.toArray()), listObjects(archives) });
        }
    }

    /**
     * A path fails when it is missing or is not a regular file. A null array passes. All failing
     * paths are listed together in message 032.
     */
    private void checkArchivesExistance(File[] patchArchives) throws DetectIgsComponentException {
        List missingArchives = new ArrayList();

        int len = patchArchives == null ? 0 : patchArchives.length;
        for (int i = 0; i < len; i++) {
            if (!patchArchives[i].exists() || !patchArchives[i].isFile()) {
                missingArchives.add(patchArchives[i]);
            }
        }
        if (missingArchives.size() > 0) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.032", //$NON-NLS-1$
                    new String[] { listObjects(missingArchives.toArray()) });
        }
    }

    /**
     * The extractor search starts at the archive's parent directory. If no extractor is found
     * anywhere, the exception is thrown before the retriever is called. The archive is unpacked or
     * read under the file system's temp directory.
     */
    private IgsVersion detectIgsArchiveVersion(IgsRetrieverIF retriever, File igsArchive)
            throws DetectIgsComponentException, IgsRetrieverException {
        Map info = new HashMap();
        info.put("EXE_DIR", getExtractorDirectory(igsArchive.getParentFile())); //$NON-NLS-1$
        info.put("LOG_ID_SUFFIX", this.logId); //$NON-NLS-1$
        return retriever.getIgsDetailsFromArchive(igsArchive, info, this.fileSystem.getTempDir());
    }

    /**
     * The info controller is chosen by the system release version. It scans the directory above
     * the instance profile directory and writes what it finds into the J2EE data model. The result
     * is read back from the model afterwards. The method returns either one package or an empty
     * array with warning 031, never null.
     */
    public NonDeployableSupportPackageIF[] detectIgsComponentsFromSystem() throws DetectIgsComponentException {
        NonDeployableSupportPackageIF[] resultIgsSPs = new NonDeployableSupportPackageIF[0];

        InfoControllerFactoryIF infoControllerFactory = J2eeFactoryManager.getInfoControllerFactory(this.j2eeModel
                .getRootJ2EEElement().getStandardSystem().getVersion());

        InfoControllerIF infoController = infoControllerFactory.createInfoController(this.j2eeModel, this.jumpModel);

        infoController.setLogger(getLogger());
        infoController.setLogId(this.logId);

        // The scan root is the parent of the central instance's profile directory.
        SdtFile sysDir = new SdtFile(this.j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance()
                .getProfileDirectory().getParentFile());
        this.tracer.debug(getClass(), "sysDir = {0}", sysDir);

        File kernelPatterns = null;
        KernelDetectionProperties kdp = new KernelDetectionProperties(this.fileSystem, this.infoProvider, this.igsConfig,
                kernelPatterns);
        try {
            infoController.determineMultipleIgs(sysDir, kdp);
        } catch (InfoControllerException e) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.008", new String[] { //$NON-NLS-1$
                    sysDir.getAbsolutePath() }, e);
        }
        // the info controller updated the igs component in the j2ee data model
        IgsComponentIF igsComponent = this.j2eeModel.getRootJ2EEElement().getStandardSystem()
                .getIgsComponent();
        // Both the component and its current support package must be present; otherwise nothing is
        // returned.
        if ((igsComponent != null) && (igsComponent.getCurrentSupportPackage() != null)) {
            NonDeployableSupportPackageIF igsSP = (NonDeployableSupportPackageIF) igsComponent
                    .getCurrentSupportPackage();
            this.tracer.debug(getClass(),
                    "detectIgsComponentsFromSystem(): returning igs SP from J2EE data model - {0}", igsSP);
            this.tracer.debug(getClass(), "Igs patches - {0}", asList(igsSP.getDevCompPatches()));
            resultIgsSPs = new NonDeployableSupportPackageIF[] { igsSP };
        } else {
            this.logger.warning(getClass(), "msg.j2ee.tools.igs.detect.031"); //$NON-NLS-1$
        }

        return resultIgsSPs;
    }

    /**
     * Logs start and end messages around the detection. Any detection failure is wrapped as a
     * child of message 012 in the provider exception type.
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromSystem() throws DeployedComponentsProviderException {
        try {
            this.logger.info(getClass(), "msg.j2ee.tools.igs.detect.010"); //$NON-NLS-1$
            NonDeployableSupportPackageIF[] packages = detectIgsComponentsFromSystem();
            this.logger.info(getClass(), "msg.j2ee.tools.igs.detect.011"); //$NON-NLS-1$
            return packages;
        } catch (DetectIgsComponentException e) {
            DeployedComponentsProviderException newEx = new DeployedComponentsProviderException(
                    "msg.j2ee.tools.igs.detect.012"); //$NON-NLS-1$
            newEx.addChild(e);
            throw newEx;
        }
    }

    /**
     * A null suggested tribe means the local tribe. Only when the suggested tribe equals the local
     * one is the combined retriever used, with its tribe set to match. For any other tribe only
     * the manifest is read. The detected patch's component has its target directory set to the
     * scanned directory. Retriever failures are wrapped in message 017 with the directory path.
     */
    public NonDeployableDevCompPatchIF detectIgsComponentFromExeDirectory(SdtFile igsExeDirectory,
            OSTribe suggestedOsTribe) throws DetectIgsComponentException {
        this.tracer.debug(getClass(), "detectIgsComponentFromExeDirectory({0}, {1})", //$NON-NLS-1$
                igsExeDirectory, suggestedOsTribe);

        NonDeployableDevCompPatchIF returnedIgsPatch = null;
        try {
            suggestedOsTribe = suggestedOsTribe != null ? suggestedOsTribe : this.osTribe;
            IgsRetrieverIF retriever = null;

            if (suggestedOsTribe.equals(this.osTribe)) {
                //try igs.exe identity
                ((CombinedIgsRetriever) this.igsCombinedRetriever).setOSTribeToIgsExeRetriever(suggestedOsTribe);
                retriever = this.igsCombinedRetriever;
            } else {
                //only try manifest identity
                retriever = this.igsManifestRetriever;
            }

            returnedIgsPatch = detectIgsComponentFromExeDirectory(retriever, igsExeDirectory);
            ((IgsIF) returnedIgsPatch.getPatchedDevComp()).setTargetDir(igsExeDirectory);
        } catch (IgsRetrieverException e) {
            DetectIgsComponentException newEx = new DetectIgsComponentException(
                    "msg.j2ee.tools.igs.detect.017", new String[] { //$NON-NLS-1$
                            igsExeDirectory.getNativePath() });
            newEx.addChild(e);
            throw newEx;
        }

        this.tracer.debug(getClass(), "detectIgsComponentFromExeDirectory({0}, {1}) returning {2}", //$NON-NLS-1$
                new Object[] { igsExeDirectory, suggestedOsTribe, returnedIgsPatch });
        return returnedIgsPatch;
    }

    /**
     * The patch's main path is the directory's native path and its archive list is null. The
     * version's release, support package and patch parts are logged with the directory.
     */
    private NonDeployableDevCompPatchIF detectIgsComponentFromExeDirectory(IgsRetrieverIF retriever,
            SdtFile igsExeDirectory) throws DetectIgsComponentException, IgsRetrieverException {
        this.logger.info(getClass(), "msg.j2ee.tools.igs.detect.023", //$NON-NLS-1$
                igsExeDirectory.getAbsolutePath());

        IgsVersion igsVersion = retriever.getIgsDetails(igsExeDirectory);
        NonDeployableDevCompPatchIF igsPatch = createIgsPatch(igsVersion, igsExeDirectory.getNativePath(), null);

        getLogger()
                .info(getClass(), "msg.j2ee.tools.igs.detect.024", //$NON-NLS-1$
                        new Object[] { igsPatch.getName(), igsVersion.getReleaseVersion().toDotString(),
                                String.valueOf(igsVersion.getSupportPackageVersion()),
                                String.valueOf(igsVersion.getPatchVersion()), igsExeDirectory.getAbsolutePath() });
        return igsPatch;
    }

    /**
     * The file filter keeps regular files that the local archive rules recognise, optionally
     * walking subdirectories. Archive patches and directory patches are found separately and
     * joined, archive patches first. For example, two archive patches and one directory patch give
     * a three-element array. That array is then grouped into support packages, each tagged with
     * this directory's path.
     */
    public NonDeployableSupportPackageIF[] detectIgsComponentsFromArchiveDirectory(SdtFile igsArchiveDirectory,
            boolean recursive) throws DetectIgsComponentException {
        NonDeployableSupportPackageIF[] igsSP = null;
        getLogger().info(getClass(), "msg.j2ee.tools.igs.detect.019", igsArchiveDirectory.getNativePath()); //$NON-NLS-1$

        File[] igsArchiveFiles = new File[0];
        try {
            igsArchiveFiles = igsArchiveDirectory.listFiles(new FileFilter() {
                public boolean accept(File pathName) {
                    return pathName.isFile()
                            && DetectIgsComponent.this.archivesRules.getArchiveCommand(pathName) != null;
                }
            }, recursive);
        } catch (DirectoryNotAccessibleException e) {
            throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.033", //$NON-NLS-1$
                    new String[] { igsArchiveDirectory.getAbsolutePath() }, e);
        }

        //first get patches based on archive files
        NonDeployableDevCompPatchIF[] igsArchPatches = getIgsPatches(igsArchiveFiles);

        //then get patches based on patch directories
        NonDeployableDevCompPatchIF[] igsDirPatches = getIgsPatches(igsArchiveDirectory, recursive);

        //patches from both types of archives are put into one single list
        NonDeployableDevCompPatchIF[] igsPatches = new NonDeployableDevCompPatchIF[igsArchPatches.length
                + igsDirPatches.length];
        System.arraycopy(igsArchPatches, 0, igsPatches, 0, igsArchPatches.length);
        System.arraycopy(igsDirPatches, 0, igsPatches, igsArchPatches.length, igsDirPatches.length);

        //group the patches into support packages by version
        igsSP = getIgsSP(igsPatches, igsArchiveDirectory.getAbsolutePath());
        this.logger.info(getClass(), "msg.j2ee.tools.igs.detect.029", igsArchiveDirectory.getNativePath()); //$NON-NLS-1$
        return igsSP;
    }

    /**
     * Reads only the manifest of the directory itself. If the directory yields a patch, its
     * subdirectories are not searched. When it has no IGS information and recursive is set, each
     * subdirectory is searched the same way and all results are collected. Other failures are
     * logged; they are thrown as message 035 unless invalid files are to be ignored, in which case
     * this directory just contributes nothing.
     */
    private NonDeployableDevCompPatchIF[] getIgsPatches(SdtFile directory, boolean recursive)
            throws DetectIgsComponentException {
        List patches = new ArrayList();

        try {
            //only manifest based patch building for directory type archives
            NonDeployableDevCompPatchIF patch = detectIgsComponentFromExeDirectory(this.igsManifestRetriever, directory);
            patches.add(patch);
        } catch (NoIgsInfoException e) {
            //do not log the exception message to the console from detection utility methods
            this.tracer.info(getClass(), e.getMessage());
            if (recursive) {
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            SdtFile dir = new SdtFile(file);
                            patches.addAll(Arrays.asList(getIgsPatches(dir, recursive)));
                        }
                    }
                }
            }
        } catch (DiagException e) {
            this.logger.error(getClass(), e);
            if (!isIgnoreInvalidFiles()) {
                throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.035", //$NON-NLS-1$
                        new String[] { directory.getAbsolutePath() }, e);
            }
        }
        return (NonDeployableDevCompPatchIF[]) patches.toArray(new NonDeployableDevCompPatchIF[0]);
    }

    /**
     * For each archive, the parent directory name is parsed as an OS name to pick a tribe for the
     * combined retriever. If parsing fails, only the manifest is read. Only the first archive for
     * each version string is kept, in the order of the input files. Patches come out in the string
     * order of their versions.
     */
    private NonDeployableDevCompPatchIF[] getIgsPatches(File[] igsArchiveFiles) throws DetectIgsComponentException {
        List igsPatches = new ArrayList();

        File tempIgsArchive = null;
        OSTribe tempOSTribe = null;
        IgsRetrieverIF tempIgsRetriever = null;
        IgsVersion tempIgsVersion = null;
        Map archiveVersionMap = new TreeMap(IGS_VERSION_COMPARATOR);
        Map.Entry tempEntry = null;

        int len = igsArchiveFiles == null ? 0 : igsArchiveFiles.length;
        for (int i = 0; i < len; i++) {
            tempIgsArchive = igsArchiveFiles[i];

            try {
                //try to refer to OSTribe from parent directory name
                tempOSTribe = OSTribe.get(OSName.parseOSName(tempIgsArchive.getParentFile().getName()));
                ((CombinedIgsRetriever) this.igsCombinedRetriever).setOSTribeToIgsExeRetriever(tempOSTribe);
                tempIgsRetriever = this.igsCombinedRetriever;
            } catch (CompException e) {
                //if failed to parse, use manifest retriever instead
                tempIgsRetriever = this.igsManifestRetriever;
            }

            try {
                // If detection fails without an exception being thrown, the version from the
                // previous archive stays in tempIgsVersion. That version is already a key, so the
                // check below adds nothing for this archive.
                tempIgsVersion = detectIgsArchiveVersion(tempIgsRetriever, tempIgsArchive);
            } catch (NoIgsInfoException e) {
                this.logger.warning(getClass(), e.getMessage());
            } catch (DiagException e) {
                this.logger.error(getClass(), e);
                if (!isIgnoreInvalidFiles()) {
                    throw new DetectIgsComponentException("msg.j2ee.tools.igs.detect.034", //$NON-NLS-1$
                            new String[] { tempIgsArchive.getAbsolutePath() }, e);
                }
            }

            // Both null and already-seen versions are skipped, so a later archive never replaces
            // an earlier one with the same version string.
            if (tempIgsVersion != null && archiveVersionMap.get(tempIgsVersion) == null) {
                archiveVersionMap.put(tempIgsVersion, tempIgsArchive);
            }
        }

        Iterator it = archiveVersionMap.entrySet().iterator();
        while (it.hasNext()) {
            tempEntry = (Map.Entry) it.next();
            tempIgsVersion = (IgsVersion) tempEntry.getKey();
            tempIgsArchive = (File) tempEntry.getValue();
            try {
                // A patch whose archives fail the checks in createIgsPatch is logged at info level
                // and left out.
                igsPatches.add(createIgsPatch(tempIgsVersion, new File[] { tempIgsArchive }));
            } catch (DiagException e) {
                this.logger.info(getClass(), e.getMessage());
            }
        }

        return (NonDeployableDevCompPatchIF[]) igsPatches.toArray(new NonDeployableDevCompPatchIF[0]);
    }

    /**
     * Rules are taken for the version's own OS code and the local database code, and all required
     * archives must be present. The main path is the archive matching the local version command's
     * archive command. For example, a single archive recognised by that command becomes both the
     * main path and the only entry of the path list.
     */
    private NonDeployableDevCompPatchIF createIgsPatch(IgsVersion igsVersion, File[] archives)
            throws DuplicateArchivesException, DetectIgsComponentException {
        ArchivesProcessingRulesIF rules = this.igsPatchConfig.getArchivesProcessingRules(igsVersion.getOsTribe()
                .getOSCode(), this.dbCode);

        checkArchives(rules, archives);

        String[] archivePaths = new String[archives.length];
        for (int i = 0; i < archives.length; i++) {
            archivePaths[i] = archives[i].getAbsolutePath();
        }

        String mainPath = ArchivesProcessingRules.matchArchive(this.versionCommand
                .getArchiveCommand(), archives).getAbsolutePath();
        return createIgsPatch(igsVersion, mainPath, archivePaths);
    }

    /**
     * Sorts patches by ComponentVersion and then walks runs of equal versions. Each run becomes
     * one support package. Within a run, patches with equal version strings keep only the first,
     * and Arrays.sort keeps input order among equal elements. For example, versions A, B, A sort
     * to A, A, B and give two packages. A group the builder rejects is logged at info level and
     * dropped.
     */
    private NonDeployableSupportPackageIF[] getIgsSP(NonDeployableDevCompPatchIF[] igsPatches,
            String igsArchiveDirectory) {
        List igsSP = new ArrayList();
        Map patchVersionMap;
        IgsVersion tempIgsVersion;

        this.tracer.debug(getClass(), "buildIgsSPs({0}, {1})", Arrays.asList(igsPatches)); //$NON-NLS-1$

        Arrays.sort(igsPatches, new Comparator() {
            public int compare(Object o1, Object o2) {
                ComponentVersion v1 = (ComponentVersion) ((NonDeployableDevCompPatchIF) o1).getPatchVersion();
                ComponentVersion v2 = (ComponentVersion) ((NonDeployableDevCompPatchIF) o2).getPatchVersion();
                return v1.compare(v2);
            }
        });

        int i = 0;
        while (i < igsPatches.length) {
            ComponentVersion sameVersion = (ComponentVersion) igsPatches[i].getPatchVersion();
            patchVersionMap = new TreeMap(IGS_VERSION_COMPARATOR);

            // The do-while always takes the patch at index i, which starts each group, then
            // advances while the next patch's version compares equal to the group's first version.
            do {
                tempIgsVersion = (IgsVersion) igsPatches[i].getPatchVersion();
                if (patchVersionMap.get(tempIgsVersion) == null) {
                    patchVersionMap.put(tempIgsVersion, igsPatches[i]);
                }
            } while (++i < igsPatches.length
                    && sameVersion.compare((ComponentVersion) igsPatches[i].getPatchVersion()) == 0);

            try {
                igsSP.add(createIgsSupportPackage(
                        (NonDeployableDevCompPatchIF[]) patchVersionMap.values().toArray(
                                new NonDeployableDevCompPatchIF[0]), igsArchiveDirectory));
            } catch (DetectIgsComponentException e) {
                this.logger.info(getClass(), e.getLogMessage());
            }
        }
        return (NonDeployableSupportPackageIF[]) igsSP.toArray(new NonDeployableSupportPackageIF[0]);
    }

    /**
     * Delegates to the patch builder; exeArchive becomes the patch's main location and igsArchives
     * may be null.
     */
    public NonDeployableDevCompPatchIF createIgsPatch(IgsVersion igsVersion, String exeArchive, String[] igsArchives)
            throws DetectIgsComponentException {
        return this.igsPatchBuilder.createIgsPatch(igsVersion, exeArchive, igsArchives);
    }

    public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory) throws SDUProviderException {
        // Searches subdirectories by default.
        return detectComponentsFromDirectory(directory, true);
    }

    public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory, boolean recursive)
            throws SDUProviderException {
        // Any detection failure is wrapped as a child of message 018 with the directory path,
        // which is null for a null directory.
        try {
            return detectIgsComponentsFromArchiveDirectory(directory, recursive);
        } catch (DetectIgsComponentException e) {
            SDUProviderException newEx = new SDUProviderException(
                    "msg.j2ee.tools.igs.detect.018", //$NON-NLS-1$
                    new String[] { (directory != null) ? directory.getAbsolutePath() : null });
            newEx.addChild(e);
            throw newEx;
        }
    }

    /*
     * @see com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF#getSingleIgsComponent(java.io.File[])
     */
    public SoftwareComponentIF getSingleIgsComponent(File[] igsDirs) throws DetectIgsComponentException {
        // Each directory is read with the local tribe, so the executable retriever is tried for
        // all of them. Any single failure aborts the whole call. All patches go into one support
        // package with no archive location, and that package's software component is returned.
        List<NonDeployableDevCompPatchIF> igsPatches = new ArrayList<NonDeployableDevCompPatchIF>();

        for (File oneIgsDir : igsDirs) {
            igsPatches.add(detectIgsComponentFromExeDirectory(new SdtFile(oneIgsDir), null));
        }

        NonDeployableSupportPackageIF igsSP = createIgsSupportPackage(igsPatches
                .toArray(new NonDeployableDevCompPatchIF[igsPatches.size()]), null);
        return igsSP.getSoftwareComponent();
    }

    /*
     * @see com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF#createIgsSupportPackage(com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF[],
     *      java.lang.String)
     */
    public NonDeployableSupportPackageIF createIgsSupportPackage(NonDeployableDevCompPatchIF[] igsPatches,
            String archiveLocation) throws DetectIgsComponentException {
        // Delegates to the patch builder, which decides how the patches form the package.
        return this.igsPatchBuilder.createIgsSupportPackage(igsPatches, archiveLocation);
    }

    /**
     * Returns null for a null array instead of failing, so trace output can show a missing patch
     * list.
     */
    private static List asList(Object[] items) {
        return items == null ? null : Arrays.asList(items);
    }

    /**
     * Joins the objects' strings with the system line separator and puts none after the last one.
     * For example, ["a", "b"] gives "a", separator, "b". A null array gives an empty string.
     */
    private String listObjects(Object[] objects) {
        if (objects == null) {
            return ""; //$NON-NLS-1$
        }

        String lineSeparator = new SystemProperties().getLineSeparator();
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < objects.length; i++) {
            if (buf.length() > 0) {
                buf.append(lineSeparator);
            }
            buf.append(objects[i].toString());
        }

        return buf.toString();
    }

    /**
     * Compares the string forms of the two objects; a null object compares as the text "null".
     */
    private static class IgsVersionComparator implements Comparator {
        /*
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2) {
            return (o1 + "").compareTo(o2 + ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
