/*
 * Builds nondeployable kernel patches and kernel support packages from three sources: the running
 * system as recorded in the J2EE data model, a directory of kernel executables, or a directory
 * tree of kernel archives. It can also check such packages against the files they name. The
 * constructor loads the kernel configuration and the archive rules for the local OS and DB, then
 * creates a manifest retriever, an exe retriever and a combined retriever built from both. An
 * archive scan flows from scanKernelDirectory to scanKernelArchives, then createKernelPatch and
 * checkArchives, and finally buildKernelSPs, which groups the sorted patches by version into
 * packages. Invalid input either throws or is skipped, as isIgnoreInvalidFiles of the base class
 * decides.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderException;
import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.CombinedKernelRetriever;
import com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion;
import com.sap.sdt.j2ee.tools.kernel.DuplicateArchivesException;
import com.sap.sdt.j2ee.tools.kernel.KernelManifestRetriever;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverException;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.kernel.MissingArchivesException;
import com.sap.sdt.j2ee.tools.kernel.NoKernelInfoException;
import com.sap.sdt.j2ee.tools.kernel.VersionCommandIF;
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
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Detects kernel components on the system or from an archive.
 */
public class DetectKernelComponent extends AbstractNonDeployableSPDetector implements DetectKernelComponentIF, MsgIdConstants, KernelUpdateTraceIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/DetectKernelComponent.java#1 $";
    /**
     * Orders kernel versions by their text form, so in a TreeMap two versions with the same text
     * share one key.
     */
    private static final KernelVersionComparator KERNEL_VERSION_COMPARATOR = new KernelVersionComparator();
    /**
     * Compares composite versions by their kernel version text only, so archives whose kernel
     * versions print alike fall into one group in scanKernelArchives.
     */
    private static final CompositeKernelVersionComparator COMPOSITE_KERNEL_VERSION_COMPARATOR
       = new CompositeKernelVersionComparator(KERNEL_VERSION_COMPARATOR);
    private LoggerIF logger = null;
    private TracerIF tracer = null;
    /**
     * Archive rules for the local OS code and DB code, fixed at construction;
     * checkKernelArchivesExistence and the archive file filter in scanKernelArchives use them.
     */
    private ArchivesProcessingRulesIF localArchivesRules;
    /**
     * Version command of the local rules; its archive command picks the main archive of a patch
     * and the archive whose exe version is read when no manifest exists.
     */
    private VersionCommandIF versionCommand;
    /**
     * File name of the extractor exe, which getExtractorDirectory looks for in each candidate
     * location.
     */
    private String extractorName;
    /**
     * Combined retriever built from the manifest and exe retrievers; it is used for local-tribe
     * exe directories and for checking patch directories.
     */
    private KernelRetrieverIF kernelRetriever;
    /**
     * Reads the kernel version through the version command; scanKernelArchives uses it only for
     * archives that have no manifest.
     */
    private KernelRetrieverIF exeRetriever;
    /**
     * Reads kernel details from manifests only; it is used alone for foreign OS tribes and for
     * archive scanning and validation.
     */
    private KernelRetrieverIF manifestRetriever;
    private KernelPatchConfig kernelPatchConfig;

    /**
     * DB code of the data model's DB system; archives or kernels that carry a different non-null
     * DB code are skipped or rejected.
     */
    private DBCode dbCode;

    private OsInfoElementIF localOSInfo;
    /**
     * Local OS tribe derived from the OS family; a patch is local when its version has this tribe
     * and the local unicode setting.
     */
    private OSTribe localOSTribe;
    private J2EEDataModelIF j2eeModel;
    private FileSystemIF fileSystem;
    private OperationInfoProviderIF infoProvider;
    private File kernelConfig;
    private File kernelPatterns;
    private JumpDataModelIF jumpModel;
    private String logId;
    /**
     * Creates the patch and support package objects from the component details of the kernel
     * configuration.
     */
    private KernelPatchBuilder patchBuilder;

    /**
     * Argument checks run before any field is set, so a null argument fails before the
     * configuration file is read. The later steps depend on each other: the configuration gives
     * the rules, and the rules feed the retrievers and the version command.
     */
    public DetectKernelComponent(JumpDataModelIF jumpModel, J2EEDataModelIF j2eeModel, FileSystemIF fileSystem, OperationInfoProviderIF infoProvider,
        File kernelConfig, File kernelPatterns, String logId, LoggerIF logger, TracerIF tracer) throws DetectKernelComponentException {
        super(logger);

        SDT.check(jumpModel != null, "jumpModel != null");
        SDT.check(j2eeModel != null, "j2eeModel != null");
        SDT.check(fileSystem != null, "fileSystem != null");
        SDT.check(infoProvider != null, "infoProvider != null");
        SDT.check(kernelConfig != null, "kernelConfig != null");
        SDT.check(kernelPatterns != null, "kernelPatterns != null");
        SDT.check(logId != null, "logId != null");
        SDT.check(logger != null, "logger != null");
        SDT.check(tracer != null, "tracer != null");

        tracer.debug(getClass(), "kernelConfig = {0}", kernelConfig.getAbsolutePath());
        tracer.debug(getClass(), "kernelPatterns = {0}", kernelPatterns.getAbsolutePath());

        this.j2eeModel = j2eeModel;
        this.logger = logger;
        this.tracer = tracer;

        this.fileSystem = fileSystem;
        this.infoProvider = infoProvider;
        this.jumpModel = jumpModel;
        this.kernelConfig = kernelConfig;
        this.kernelPatterns = kernelPatterns;
        this.logId = logId;

        // Must come first, because the unicode flag, the archive rules and the patch builder below
        // all read this configuration.
        kernelPatchConfig = createKernelPatchConfig(fileSystem, infoProvider, kernelConfig, logId);

        // Set if system supports non unicode. Effect only on kernel detection from system
        if (j2eeModel.getRootJ2EEElement().isNonUnicodeSupported() != null) {
            // Only a non-null value from the data model overrides the flag; otherwise the
            // configuration's own setting stays.
            kernelPatchConfig.getKernelComponentDetails().setNonUnicodeSupport(j2eeModel.getRootJ2EEElement().isNonUnicodeSupported());
        }
        
        dbCode = j2eeModel.getRootJ2EEElement().getDbSystem().getDbCode();
        localOSInfo = jumpModel.getRootJumpElement().getOsInfoElement();

        // An OS family with no known tribe aborts construction with message 034; the + "" turns
        // the family into text even when it is null.
        try {
            localOSTribe = OSTribe.get((localOSInfo.getOsFamily()));
        } catch (NoSuchOsTribeException e) {
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.034", new String[] { localOSInfo.getOsFamily() + "" }, e);
        }

        // The rules are keyed by OS code and DB code, so the same local rules serve every later
        // check of local archives.
        localArchivesRules = kernelPatchConfig.getArchivesProcessingRules(localOSInfo.getOsCode(), dbCode);

        // Needs the local rules, because both the exe retriever's version command and the manifest
        // retriever depend on them.
        createKernelRetrievers(j2eeModel, kernelPatterns, localArchivesRules);

        // cache archive and exe names used to determine kernel in different context
        versionCommand = localArchivesRules.getVersionCommand();
        extractorName = versionCommand.getExtractor();

        KernelComponentDetails componentDetails = kernelPatchConfig.getKernelComponentDetails();
        patchBuilder = new  KernelPatchBuilder(componentDetails);
        
    }

    /**
     *  Creates specific kernel retrievers.
     * @param model
     * @param patternsFile
     * @param archivesRules
     * @throws DetectKernelComponentException
     */
    private void createKernelRetrievers(J2EEDataModelIF model, File patternsFile, ArchivesProcessingRulesIF archivesRules) throws DetectKernelComponentException {
        // The retriever factory is chosen by the release of the standard system, and the patterns
        // file together with the version command configures the exe retriever.
        try {
            String release = model.getRootJ2EEElement().getStandardSystem().getVersion();
            exeRetriever = J2eeFactoryManager.getKernelRetrieverFactoryIF(release).createKernelRetriever(new KernelRetrieverProperties(patternsFile, archivesRules
                .getVersionCommand()));
            exeRetriever.setLogger(logger);
        } catch (KernelRetrieverException e) {
            // Failure to build the exe retriever reports the patterns file path, so the manifest
            // and combined retrievers are then never created.
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.024", new String[] { patternsFile.getAbsolutePath() }, e);
        }
        manifestRetriever = new KernelManifestRetriever(archivesRules);
        manifestRetriever.setLogger(logger);
        // The manifest retriever is placed before the exe retriever in the combined retriever.
        kernelRetriever = new CombinedKernelRetriever(new KernelRetrieverIF[] { manifestRetriever, exeRetriever });
        kernelRetriever.setLogger(getLogger());
    }

    private KernelPatchConfig createKernelPatchConfig(FileSystemIF fileSystem, OperationInfoProviderIF infoProvider, File kernelConfig, String logId)
        throws DetectKernelComponentException {
        // An empty installer map is passed to the configuration.
        Map installers = new HashMap();
        try {
            // The provider's info map gets the log id suffix and log directory added before it is
            // handed to the configuration.
            Map info = infoProvider.getInfo();
            info.put("LOG_ID_SUFFIX", logId);
            info.put("LOG_DIR", fileSystem.getLogDir());
            KernelPatchConfig kernelPatchConfig = new KernelPatchConfig(kernelConfig, installers, getLogger(), info);
            return kernelPatchConfig;
        } catch (XMLException e) {
            // A configuration file that cannot be parsed as XML surfaces as message 023 with its
            // absolute path.
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.023", new String[] { kernelConfig.getAbsolutePath() }, e);
        }
    }

    /**
     *  Returns the directory containing kernel exe files.
     *
     * @param kernelPatch
     * @return the target directory of the patched kernel, or null if there is no patched kernel
     */
    public File getKernelExeDirectory(NonDeployableDevCompPatchIF kernelPatch) {
        // The cast assumes the patched dev component is a kernel;
        // detectKernelComponentFromExeDirectory sets its target dir, which is returned here, and
        // null is returned when there is no patched component.
        KernelIF kernel = (KernelIF) kernelPatch.getPatchedDevComp();

        File targerDir = kernel == null ? null : kernel.getTargetDir();

        tracer.debug(getClass(), "getKernelExeDirectory({0}) returning {1}", kernelPatch, targerDir);

        return targerDir;
    }

    public NonDeployableSupportPackageIF[] detectKernelComponentsFromSystem() throws DetectKernelComponentException {
        // The info controller factory is selected by the release of the standard system, as is the
        // retriever factory.
        InfoControllerFactoryIF infoControllerFactory = J2eeFactoryManager.getInfoControllerFactory(j2eeModel.getRootJ2EEElement().getStandardSystem()
            .getVersion());
        InfoControllerIF infoController = infoControllerFactory.createInfoController(j2eeModel, jumpModel);
        infoController.setLogger(getLogger());
        infoController.setLogId(logId);

        // The system directory is taken as the parent of the central instance's profile directory,
        // which is where determineMultipleKernels starts.
        File sysDir = j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getProfileDirectory().getParentFile();
        tracer.debug(getClass(), "sysDir = {0}", sysDir);

        KernelDetectionProperties kdp = new KernelDetectionProperties(fileSystem, infoProvider, kernelConfig, kernelPatterns);
        // The non-unicode flag comes from the configuration, which the constructor may have
        // overridden from the data model.
        kdp.setDetectNonUnicode(kernelPatchConfig.getKernelComponentDetails().isNonUnicodeSupport());

        tracer.info(getClass(), "NON-UNICODE Kernel detection: {0}", Boolean.valueOf(kdp.isDetectNonUnicode()));

        try {
            // The result of this call is not returned; the kernel component is read back from the
            // data model just below.
            infoController.determineMultipleKernels(new SdtFile(sysDir), kdp);
        } catch (InfoControllerException e) {
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.036", new String[] { sysDir.getAbsolutePath() }, e);
        }

        KernelComponentIF kernelComponent = j2eeModel.getRootJ2EEElement().getStandardSystem().getKernelComponent();
        
        if (kernelComponent == null) {
            // If detection left no kernel component in the data model, message 029 is raised
            // rather than an empty array being returned.
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.029");
        }

        // use simple SP as current kernel SP has only one patch, the current
        NonDeployableSupportPackageIF kernelSP = (NonDeployableSupportPackageIF) kernelComponent.getCurrentSupportPackage();

        tracer.debug(getClass(), "detectKernelComponentsFromSystem(): returning kernel SP from J2EE data model - {0}", kernelSP);
        tracer.debug(getClass(), "Kernel patches - {0}", asList(kernelSP.getDevCompPatches()));

        // A system detection always yields exactly one support package.
        return new NonDeployableSupportPackageIF[] { kernelSP };
    }

    /**
     * Returns the directory containing the extractor exe. The first patch matching the local os tribe and unicode setting
     * determines the archive directory searched first. If no such patch exists, only the default locations are searched.
     */
    public File getExtractorExeDirectory(NonDeployableSupportPackageIF kernelSP) throws DetectKernelComponentException {
        // first try to find a patch for the local kernel
        String archivePath = null;
        // Only the first patch whose tribe and unicode flag both match the local OS is used; for
        // example, with patches for a foreign tribe and then for the local unicode kernel, the
        // second one decides the archive directory.
        DevCompPatchIF[] patches = kernelSP.getDevCompPatches();
        for (int i = 0; i < patches.length; i++) {
            KernelVersion ver = (KernelVersion) ((NonDeployableDevCompPatchIF) patches[i]).getPatchVersion();

            if (ver.getOsTribe().equals(localOSTribe) && ver.isUnicode() == localOSInfo.isUnicode()) {
                tracer.debug(getClass(), "Looking for extractor in patch {0}", patches[i]);
                archivePath = patches[i].getArchiveLocation();
                break;
            }
        }

        String exeDir;

        // An archive location may be a single archive file or a directory, so a file is reduced to
        // its parent before searching.
        if (archivePath != null) {
            File archiveDir = null;
            File archive = new File(archivePath);
            // Current patch could be represented by dir or by one of the archive
            if (archive.isFile()) {
                archiveDir = archive.getParentFile();
            } else {
                archiveDir = archive;
            }
            exeDir = getExtractorDirectory(archiveDir);
        } else {
            tracer.warning(getClass(), "SP {0} contains no patch for local kernel {1} {2}", new Object[] { kernelSP, localOSTribe,
                localOSInfo.isUnicode() ? "UNICODE" : "NONUNICODE" });
            // With no local patch, a null archive directory makes getExtractorDirectory search
            // only the fixed system locations.
            exeDir = getExtractorDirectory(null);
        }

        tracer.debug(getClass(), "getExtractorExeDirectory({0}) returning {1}", kernelSP, exeDir);
        return new File(exeDir);
    }

    /**
     * Adapts system detection to the provider interface: detection errors become the child of
     * message 002.
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromSystem() throws DeployedComponentsProviderException {
        try {
            logger.info(getClass(), "msg.j2ee.tools.kernel.detect.038", new String[0]);
            NonDeployableSupportPackageIF[] packages = detectKernelComponentsFromSystem();
            logger.info(getClass(), "msg.j2ee.tools.kernel.detect.039", new String[0]);
            return packages;
        } catch (DetectKernelComponentException e) {
            DeployedComponentsProviderException newEx = new DeployedComponentsProviderException("msg.j2ee.tools.kernel.detect.002");
            newEx.addChild(e);
            throw newEx;
        }
    }

    @Override
    public void setLogger(LoggerIF logger) {
        // The retriever and configuration null checks allow this to run before the constructor has
        // created them; only the combined retriever and the configuration receive the new logger
        // here.
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
        if (kernelRetriever != null) {
            kernelRetriever.setLogger(logger);
        }
        if (kernelPatchConfig != null) {
            kernelPatchConfig.setLogger(logger);
        }
    }

    @Override
    public LoggerIF getLogger() {
        return logger;
    }

    public void setTracer(TracerIF tracer) {
        SDT.check(tracer != null, "tracer!= null");
        this.tracer = tracer;
    }

    /**
     * Fails with message 011 unless the directory exists, then checks it against the local archive
     * rules only.
     */
    public boolean checkKernelArchivesExistence(SdtFile directory) throws DetectKernelComponentException {
        checkDirectory(directory);
        return checkRequiredArchiveExistence(directory, localArchivesRules.getArchiveCommands());
    }

    private void checkDirectory(SdtFile directory) throws DetectKernelComponentException {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            return;
        }
        // For a null directory the message argument is null as well.
        throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.011",
            new String[] { directory != null ? directory.getAbsolutePath() : null });
    }

    /**
     * Checks that every required archive is present exactly once in the given directory.
     */
    private boolean checkRequiredArchiveExistence(SdtFile kernelArchiveDirectory, ArchiveCommandIF[] archiveCmds) {
        // The directory is listed once and every command is checked, so each missing archive is
        // logged before false is returned.
        boolean result = true;
        File[] files = kernelArchiveDirectory.listFiles();
        if (archiveCmds != null) {
            for (int i = 0; i < archiveCmds.length; i++) {
                try {
                    // Because of the short-circuit, optional archives are never matched here, so
                    // duplicates of an optional archive do not set the result to false.
                    if (archiveCmds[i].isRequired() && ArchivesProcessingRules.matchArchive(archiveCmds[i], files) == null) {
                        result = false;
                        getLogger().info(getClass(), "msg.j2ee.tools.kernel.detect.010", archiveCmds[i].getName(), kernelArchiveDirectory);
                    }
                } catch (DuplicateArchivesException e) {
                    tracer.error(getClass(), e);
                    logger.warning(getClass(), e.getLogMessage());
                    result = false;
                }
            }
        }
        if (result) {
            getLogger().info(getClass(), "msg.j2ee.tools.kernel.detect.018", kernelArchiveDirectory.getNativePath());
        } else {
            getLogger().info(getClass(), "msg.j2ee.tools.kernel.detect.016", kernelArchiveDirectory.getNativePath());
        }
        return result;
    }

    public boolean checkKernelComponent(NonDeployableSupportPackageIF nonDeployableSupportPackage) {
        // An SP is a kernel SP only when its software component is a kernel component;
        // validateKernelComponent relies on this.
        boolean isKernelSP = nonDeployableSupportPackage.getSoftwareComponent() instanceof KernelComponentIF;
        tracer.debug(getClass(), "checkKernelComponent({0}) returning {1}", nonDeployableSupportPackage, isKernelSP + "");
        return isKernelSP;
    }

    /**
     * 
     * @param archiveDir
     *            the directory containing the main archive, searched first; may be null
     * @return the directory containing the extractor exe
     * @throws DetectKernelComponentException
     *            if the extractor is found in none of the locations
     */
    private String getExtractorDirectory(File archiveDir) throws DetectKernelComponentException {
        String extractorDir = null;
        // Candidates are searched in this order: archive directory, file system exe dir, CT run
        // dir, then executable dir. The first one that holds a file named after the extractor
        // wins, and null candidates are skipped.
        File[] locations = {
                            archiveDir,
                            fileSystem.getExeDir(),
                            j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getCtRunDirectory(),
                            j2eeModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getExecutableDirectory() };

        for (int i = 0; i < locations.length; i++) {
            if (locations[i] != null) {
                SdtFile extractor = new SdtFile(locations[i], extractorName);
                if (extractor.isFile()) {
                    extractorDir = locations[i].getAbsolutePath();
                    break;
                }
            }
        }

        if (extractorDir == null) {
            // If no location holds the extractor, message 003 is thrown; because
            // detectKernelArchiveVersion calls this, even reading a manifest from an archive fails
            // without an extractor.
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.003", new String[] { extractorName });
        }

        tracer.debug(getClass(), "getExtractorDirectory({0}) returning {1}", archiveDir, extractorDir);
        return extractorDir;
    }

    /**
     * Detect kernel components from a directory containing the kernel executables.
     * 
     */
    public NonDeployableDevCompPatchIF detectKernelComponentFromExeDirectory(SdtFile kernelExeDirectory, OSTribe suggestedOsTribe)
        throws DetectKernelComponentException {

        tracer.debug(getClass(), "detectKernelComponentFromExeDirectory({0}, {1})", kernelExeDirectory, suggestedOsTribe);
        NonDeployableDevCompPatchIF patch;
        try {

            // A null suggestion means the local tribe, so the kernel is assumed to be local.
            OSTribe os = suggestedOsTribe != null ? suggestedOsTribe : localOSTribe;
            // Using appropriate retriever.
            KernelRetrieverIF retriever = os.equals(localOSTribe) ? kernelRetriever : manifestRetriever;
            patch = detectKernelComponentFromExeDirectory(retriever, kernelExeDirectory);

            // Remember the exe dir as target dir of the kernel
            ((KernelIF) patch.getPatchedDevComp()).setTargetDir(kernelExeDirectory);

        } catch (KernelRetrieverException e) {
            // Retriever failures are wrapped as a child of message 053 naming the directory; other
            // detection exceptions pass through unchanged.
            DetectKernelComponentException newEx = new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.053",
                new String[] {kernelExeDirectory.getNativePath()});
            newEx.addChild(e);
            throw newEx;
        }

        tracer.debug(getClass(), "detectKernelComponentFromExeDirectory({0}, {1}) returning {2}", new Object[] { kernelExeDirectory, suggestedOsTribe,
            patch });

        return patch;
    }

    /**
     * See <code>SDUProviderIF.detectComponentsFromDirectory(SdtFile)</code>
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory) throws SDUProviderException {
        // The single-argument form always scans subdirectories too.
        return detectComponentsFromDirectory(directory, true);
    }

    public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory, boolean recursive) throws SDUProviderException {
        try {
            return detectKernelComponentsFromArchiveDirectory(directory, recursive);
        } catch (DetectKernelComponentException e) {
            // Wraps detection errors as a child of message 012, and tolerates a null directory in
            // the message arguments.
            SDUProviderException newEx = new SDUProviderException("msg.j2ee.tools.kernel.detect.012",
                new String[] {directory != null ? directory.getAbsolutePath() : null});
            newEx.addChild(e);
            throw newEx;
        }
    }

    /**
     * Detects kernel components from an archive directory and possibly all of its subdirectories.
     * 
     * @param kernelArchiveDirectory
     *            the directory containing the kernel archives
     * @param recursive
     *            if true, kernels in all subdirectories will be detected too
     * @return the detected kernel SPs
     */
    public NonDeployableSupportPackageIF[] detectKernelComponentsFromArchiveDirectory(SdtFile kernelArchiveDirectory, boolean recursive)
        throws DetectKernelComponentException {

        // The directory's own patches are turned into SPs located at its path; with recursive set,
        // the SPs from the whole subtree are added after them.
        getLogger().info(getClass(), "msg.j2ee.tools.kernel.detect.009", kernelArchiveDirectory.getNativePath());
        tracer.debug(getClass(), "Will search for kernel archives in directory {0}, {1}", kernelArchiveDirectory.getNativePath(),
            recursive ? "recursive" : "non recursive");

        List spList = new ArrayList();

        // Getting kernel SP / Patches found from the directory.
        spList.addAll(buildKernelSPs(scanKernelDirectory(kernelArchiveDirectory), kernelArchiveDirectory.getNativePath()));

        // Looking for kernel SPs and patches in subdirectories also.
        if (recursive) {
            spList.addAll(scanInboxSubdirectories(kernelArchiveDirectory));
        }

        NonDeployableSupportPackageIF[] sps = (NonDeployableSupportPackageIF[]) spList.toArray(new NonDeployableSupportPackageIF[0]);
        logger.info(getClass(), "msg.j2ee.tools.kernel.detect.047", sps.length + "", kernelArchiveDirectory.getNativePath());
        for (int i = 0; i < sps.length; i++) {
            // Every SP and each of its patches is logged; a patch with an archive list prints the
            // whole list, otherwise its single location.
            logger.info(getClass(), "msg.j2ee.tools.kernel.detect.045", new Object[] { sps[i].getName(), sps[i].getCounter(), sps[i].getArchiveLocation() });
            DevCompPatchIF[] patches = sps[i].getDevCompPatches();
            for (int j = 0; j < patches.length; j++) {
                NonDeployableDevCompPatchIF patch = (NonDeployableDevCompPatchIF) patches[j];
                logger.info(getClass(), "msg.j2ee.tools.kernel.detect.046", new Object[] { patch.getName(), patch.getCounter(),
                                                                                     patch.getArchiveLocations() == null ? patch.getArchiveLocation()
                                                                                                                        : Arrays.toString(patch
                                                                                                                            .getArchiveLocations()) });
            }
        }

        return sps;
    }

    /**
     * Walks the tree depth first, rebuilding each level's SPs independently; a directory that
     * cannot be listed contributes nothing.
     */
    private List scanInboxSubdirectories(SdtFile kernelArchiveDirectory) throws DetectKernelComponentException {
        tracer.debug(getClass(), "scanInboxSubdirectories({0})", kernelArchiveDirectory);

        List spList = new ArrayList();

        // Look for kernel SPs and Patches in sub directories.
        File[] subdirs = kernelArchiveDirectory.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });

        if (subdirs != null) {
            // get patches located directly in a subdir and group them in one SP
            List singlePatches = new ArrayList();
            for (int i = 0; i < subdirs.length; i++) {

                // Get all patches in current subdir
                NonDeployableDevCompPatchIF[] patches = scanKernelDirectory(new SdtFile(subdirs[i]));

                // A single patch is collected; several patches of one subdir get SPs of their own.
                if (patches.length == 1) {
                    singlePatches.add(patches[0]);
                } else {
                    spList.addAll(buildKernelSPs(patches, subdirs[i].getAbsolutePath()));
                }

                // Look for kernel patches in nested subdirectories.
                spList.addAll(scanInboxSubdirectories(new SdtFile(subdirs[i])));
            }

            // all single patches found in the Inbox traversal will be in one SP
            if (singlePatches.size() > 0) {
                NonDeployableDevCompPatchIF[] patches = (NonDeployableDevCompPatchIF[]) singlePatches.toArray(new NonDeployableDevCompPatchIF[0]);
                spList.addAll(buildKernelSPs(patches, kernelArchiveDirectory.getNativePath()));
            }
        }

        tracer.debug(getClass(), "scanInboxSubdirectories({0}) returning {1}", kernelArchiveDirectory, spList);
        return spList;

    }

    /**
     * Builds kernel SP's for a list of kernel patches.
     * 
     * @param patches
     *            the detected kernel patches
     * @param spDir
     *            a directory containing all archives forming the SPs
     * @return list of NonDeployableSupportPackageIF objects
     */
    private List buildKernelSPs(NonDeployableDevCompPatchIF[] patches, String spDir) throws DetectKernelComponentException {
        // The caller's array is sorted in place by component version, so that equal versions form
        // adjacent runs.
        tracer.debug(getClass(), "buildKernelSPs({0}, {1})", Arrays.asList(patches), spDir);
        List spList = new ArrayList();

        Arrays.sort(patches, new Comparator() {
            public int compare(Object o1, Object o2) {
                ComponentVersion v1 = (ComponentVersion) ((NonDeployableDevCompPatchIF) o1).getPatchVersion();
                ComponentVersion v2 = (ComponentVersion) ((NonDeployableDevCompPatchIF) o2).getPatchVersion();
                return v1.compare(v2);
            }
        });

        int i = 0;
        // Each pass of the outer loop consumes one run of patches whose versions compare equal to
        // the run's first version v.
        while (i < patches.length) {
            ComponentVersion v = (ComponentVersion) patches[i].getPatchVersion();

            // get all patches with the same version
            Map patchVersionMap = new TreeMap(KERNEL_VERSION_COMPARATOR);
            do {
                KernelVersion ver = (KernelVersion) patches[i].getPatchVersion();
                List duplicatePatches = (List) patchVersionMap.get(ver);
                if (duplicatePatches == null) {
                    duplicatePatches = new ArrayList();
                    patchVersionMap.put(ver, duplicatePatches);
                }
                duplicatePatches.add(patches[i]);
                i++;
            } while (i < patches.length && v.compare((ComponentVersion) patches[i].getPatchVersion()) == 0);

            // patches with the same version can have same os tribe unicode/nonunicode or combined,
            // they should be grouped in one SP or
            // separated depending on these params
            List patchLists = new ArrayList();
            List uniqueList = new ArrayList();

            Iterator iter = patchVersionMap.values().iterator();
            while (iter.hasNext()) {
                List duplicatePatches = (List) iter.next();
                // A key holding one patch is unique and joins the shared list; a key holding
                // several patches splits into one singleton list per patch. For example, texts X,
                // X and Y give two single SPs for X and one SP for Y.
                if (duplicatePatches.size() == 1) {
                    uniqueList.add(duplicatePatches.get(0));
                } else {
                    tracer.debug(getClass(), "Duplicate patches {0}. Each will be put in separate SP.", duplicatePatches);
                    Iterator iDuplicates = duplicatePatches.iterator();
                    while (iDuplicates.hasNext()) {
                        patchLists.add(Collections.singletonList(iDuplicates.next()));
                    }
                }
            }

            // now add unique patches
            if (uniqueList.size() > 0) {
                // it is possible to have one patch only, put it in a list
                patchLists.add(uniqueList);
            }

            tracer.debug(getClass(), "{0} patch lists {1}", v, patchLists);

            iter = patchLists.iterator();
            while (iter.hasNext()) {
                List patchList = (List) iter.next();
                NonDeployableDevCompPatchIF[] spPatches = (NonDeployableDevCompPatchIF[]) patchList.toArray(new NonDeployableDevCompPatchIF[0]);

                try {
                    // An SP with several patches is placed at spDir; a single patch is placed at
                    // the parent of its own archive location.
                    String dir = spPatches.length > 1 ? spDir : (new File(spPatches[0].getArchiveLocation())).getParent();
                    spList.add(createKernelSupportPackage(spPatches, dir));
                } catch (DetectKernelComponentException e) {
                    // A failing group is logged and, when invalid files are ignored, dropped while
                    // the remaining groups still become SPs.
                    logger.error(getClass(), e);
                    if (!isIgnoreInvalidFiles()) {
                        throw e;
                    }
                }

            }
        }

        tracer.debug(getClass(), "buildKernelSPs({0}, {1}) returning {2}", new Object[] { Arrays.asList(patches), spDir, spList });
        return spList;
    }

    private String listObjects(Object[] objects) {
        // Joins the strings of the objects with the platform line separator for messages; for
        // example two names a and b become a, newline, b, and a null array gives an empty string.
        if (objects == null) {
            return "";
        }

        String lineSeparator = (new SystemProperties()).getLineSeparator();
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
     * Detects Kernel Patches
     * @param kernelDirectory an exe or archive dir
     * @return the kernel patches found in the directory
     */
    private NonDeployableDevCompPatchIF[] scanKernelDirectory(SdtFile kernelDirectory) throws DetectKernelComponentException {
        NonDeployableDevCompPatchIF[] patches;
        try {
            // First, trying to get the detected kernel from the manifest.
            NonDeployableDevCompPatchIF patch = detectKernelComponentFromExeDirectory(manifestRetriever, kernelDirectory);
            patches = new NonDeployableDevCompPatchIF[] { patch };
        } catch (NoKernelInfoException e) {
            // Next, try to find a kernel
            // archive in directory
            tracer.info(getClass(), e.getMessage());
            // Only a missing manifest falls back to scanning archives; any other detection error
            // is handled by the next catch.
            patches = scanKernelArchives(kernelDirectory);
        } catch (DiagException e) {
            logger.error(getClass(), e);
            if (isIgnoreInvalidFiles()) {
                // With invalid files ignored, an unreadable directory contributes no patches
                // instead of aborting the whole scan.
                patches = new NonDeployableDevCompPatchIF[0];
            } else {
                throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.054", new String[] { kernelDirectory.getAbsolutePath() }, e);
            }
        }

        return patches;
    }

    /**
     * Trying to find kernel archives in the 'archives' directory.
     */
    private NonDeployableDevCompPatchIF[] scanKernelArchives(SdtFile kernelArchiveDirectory) throws DetectKernelComponentException {

        tracer.debug(getClass(), "scanKernelArchives({0})", kernelArchiveDirectory.getNativePath());
        File[] allArchives = kernelArchiveDirectory.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                // Only regular files that the local rules know as kernel archives pass the filter;
                // archives of other tribes are found only if the local rules also match their
                // names.
                boolean isKernelArchive = pathname.isFile() && localArchivesRules.getArchiveCommand(pathname) != null;
                tracer.debug(getClass(), isKernelArchive ? "{0} is a kernel archive" : "{0} is not a kernel archive", pathname);
                return isKernelArchive;
            }
        });

        if (allArchives == null) {
            // A directory that cannot be listed is only warned about and yields no patches.
            logger.warning(getClass(), new DirectoryNotAccessibleException(kernelArchiveDirectory).getMessage());
            tracer.debug(getClass(), "scanKernelArchives({0}) returning []", kernelArchiveDirectory);
            return new NonDeployableDevCompPatchIF[0];
        }

        List restArchives = new ArrayList();
        // Archives with a manifest are grouped by their kernel version text, and each group
        // becomes one patch.
        Map archiveVersionMap = new TreeMap(COMPOSITE_KERNEL_VERSION_COMPARATOR);

        // filter archives containing manifests
        for (int i = 0; i < allArchives.length; i++) {
            try {
                // Trying to get kernel details from one of the archives
                CompositeKernelVersion v = detectKernelArchiveVersion(manifestRetriever, allArchives[i]);

                // Archives built for another db are skipped
                if (v.getKernelVersion().getDbCode() == null ||
                    dbCode.equals(v.getKernelVersion().getDbCode())) {
                    List archives = (List) archiveVersionMap.get(v);
                    if (archives == null) {
                        archives = new ArrayList();
                        archiveVersionMap.put(v, archives);
                    }
                    archives.add(allArchives[i]);
                } else {
                    logger.warning(getClass(), "msg.j2ee.tools.kernel.detect.052", new Object[] { allArchives[i], v.getKernelVersion().getDbCode(), dbCode });
                }
            } catch (NoKernelInfoException e) {
                logger.warning(getClass(), e.getMessage());
                // Archives without a manifest are collected so that together they can be treated
                // as one patch below.
                restArchives.add(allArchives[i]);
            } catch (DiagException e) {
                logger.error(getClass(), e);
                if (!isIgnoreInvalidFiles()) {
                    throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.055", new String[] { allArchives[i].getAbsolutePath() },
                        e);
                }
            }
        }

        List patches = new ArrayList();

        // create patches
        Iterator iter = archiveVersionMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            CompositeKernelVersion ver = (CompositeKernelVersion) entry.getKey();
            List archives = (List) entry.getValue();
            try {
                // Each version group must contain every archive the rules for its OS tribe
                // require; a missing or duplicated archive throws unless invalid files are
                // ignored.
                patches.add(createKernelPatch(ver, (File[]) archives.toArray(new File[0])));
            } catch (MissingArchivesException e) {
                logger.warning(getClass(), e.getMessage());
                if (!isIgnoreInvalidFiles()) {
                    throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.056", e);
                }
            } catch (DiagException e) {
                logger.error(getClass(), e);
                if (!isIgnoreInvalidFiles()) {
                    throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.056", e);
                }
            }
        }

        // get complete kernel version
        if (restArchives.size() > 0) {
            tracer.info(getClass(), "Kernel archives without manifests {0}", restArchives);
            try {
                File[] files = (File[]) restArchives.toArray(new File[0]);
                File verArchive = ArchivesProcessingRules.matchArchive(versionCommand.getArchiveCommand(), files);
                if (verArchive != null) {
                    CompositeKernelVersion ver = detectKernelArchiveVersion(exeRetriever, verArchive);
                    patches.add(createKernelPatch(ver, files));
                } else {
                    tracer.info(getClass(), "Archives {0} will be ignored as none of them matches version archive {1}", restArchives,
                        versionCommand.getArchiveCommand().getName());
                }
            } catch (DiagException e) {
                logger.error(getClass(), e);
                if (!isIgnoreInvalidFiles()) {
                    throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.056", e);
                }
            }
        }

        tracer.debug(getClass(), "scanKernelArchives({0}) returning {1}", kernelArchiveDirectory, patches);
        return (NonDeployableDevCompPatchIF[]) patches.toArray(new NonDeployableDevCompPatchIF[0]);
    }

    private NonDeployableDevCompPatchIF createKernelPatch(CompositeKernelVersion compositeKernelVersion, File[] archives)
        throws DuplicateArchivesException, MissingArchivesException, DetectKernelComponentException {
        // check archives for given os tribe and db
        ArchivesProcessingRulesIF rules = kernelPatchConfig.getArchivesProcessingRules(compositeKernelVersion.getKernelVersion().getOsTribe().getOSCode(),
            dbCode);
        checkArchives(rules, archives, compositeKernelVersion.getKernelVersion().toString());

        String[] archivePaths = new String[archives.length];
        for (int i = 0; i < archives.length; i++) {
            archivePaths[i] = archives[i].getAbsolutePath();
        }

        // The main path is the archive that matches the local version command; this assumes
        // checkArchives has already confirmed such an archive is present.
        String mainPath = ArchivesProcessingRules.matchArchive(versionCommand.getArchiveCommand(), archives).getAbsolutePath();

        return createKernelPatch(compositeKernelVersion, mainPath, archivePaths);

    }

    private void checkArchives(ArchivesProcessingRulesIF rules, File[] archives, String version)
        throws DuplicateArchivesException, MissingArchivesException {
        ArchiveCommandIF[] commands = rules.getArchiveCommands();
        List missingArchives = new ArrayList();

        for (int i = 0; i < commands.length; i++) {
            // The archive is matched before isRequired is tested, so a duplicated optional archive
            // also raises DuplicateArchivesException here.
            if (ArchivesProcessingRules.matchArchive(commands[i], archives) == null && commands[i].isRequired()) {
                missingArchives.add(commands[i].getName());
            }
        }

        if (missingArchives.size() > 0) {
            // Every missing required name is reported together, along with the version and the
            // archives that were supplied.
            throw new MissingArchivesException("msg.j2ee.tools.kernel.detect.043", new String[] { listObjects(missingArchives.toArray()), version, listObjects(archives) });
        }

    }

    private NonDeployableDevCompPatchIF detectKernelComponentFromExeDirectory(KernelRetrieverIF retriever, SdtFile kernelExeDirectory)
        throws DetectKernelComponentException, KernelRetrieverException {
        logger.info(getClass(), "msg.j2ee.tools.kernel.detect.015", kernelExeDirectory.getAbsolutePath());

        // Getting detailed kernel version
        CompositeKernelVersion compositeKernelVersion = retriever.getKernelDetails(kernelExeDirectory);

        // creating kernel details which will be fitted in the SP produced by the detector.
        NonDeployableDevCompPatchIF kernelPatch = createKernelPatch(compositeKernelVersion, kernelExeDirectory.getNativePath(), null);

        getLogger().info(getClass(),
            "msg.j2ee.tools.kernel.detect.017",
            new Object[] {
                          kernelPatch.getName(),
                          compositeKernelVersion.getKernelVersion().getReleaseVersion().toDotString(),
                          Integer.valueOf(compositeKernelVersion.getKernelVersion().getSupportPackageVersion()),
                          Integer.valueOf(compositeKernelVersion.getKernelVersion().getPatchVersion()),
                          kernelExeDirectory.getAbsolutePath() });
        return kernelPatch;
    }

    /**
     * Detects the kernel version of an archive with the given retriever.
     * 
     * @param retriever
     *            the retriever used to read the kernel details
     * @param kernelArchive
     *            kernel archive to check
     * @return the detected kernel version
     */
    private CompositeKernelVersion detectKernelArchiveVersion(KernelRetrieverIF retriever, File kernelArchive)
        throws DetectKernelComponentException, KernelRetrieverException {
        Map info = new HashMap();
        // The retriever receives the extractor directory, searched first in the archive's own
        // folder, plus the log id suffix, and it works in the file system's temp dir.
        info.put("EXE_DIR", getExtractorDirectory(kernelArchive.getParentFile()));
        info.put("LOG_ID_SUFFIX", logId);
        CompositeKernelVersion compositeKernelVersion = retriever.getKernelDetailsFromArchive(kernelArchive, info, fileSystem.getTempDir());
        return compositeKernelVersion;
    }

    /**
     * Creates a new nondeployable kernel patch. In case of an exe only detection kernelArchives is null.
     * @param compositeKernelVersion
     * @param exeArchive
     * @param kernelArchives
     * @return the created kernel patch
     */
    public NonDeployableDevCompPatchIF createKernelPatch(CompositeKernelVersion compositeKernelVersion, String exeArchive, String[] kernelArchives)
        throws DetectKernelComponentException {
       // A null kernelArchives marks an exe-only patch whose exeArchive is the exe directory path.
       return patchBuilder.createKernelPatch(compositeKernelVersion, exeArchive,kernelArchives);
    }

    /**
     * Returns the absolute path of the archive that matches the command, or null when there are no
     * paths, no match, or duplicates, which are logged.
     */
    private String getArchivePath(ArchiveCommandIF archiveCmd, String[] archivePaths) {
        String result = null;

        if (archivePaths != null) {
            File[] files = new File[archivePaths.length];
            for (int i = 0; i < archivePaths.length; i++) {
                files[i] = new File(archivePaths[i]);
            }
            try {
                File f = ArchivesProcessingRules.matchArchive(archiveCmd, files);
                if (f != null) {
                    result = f.getAbsolutePath();
                }
            } catch (DuplicateArchivesException e) {
                logger.error(getClass(), e);
            }
        }

        return result;
    }

    /**
     * Creates a support package, containing a kernel component and the given patches.
     * 
     * @param kernelPatches
     *            the kernel patches of the SP
     * @param archiveLocation
     *            location from which the SP kernel was created
     */
    public NonDeployableSupportPackageIF createKernelSupportPackage(NonDeployableDevCompPatchIF[] kernelPatches, String archiveLocation)
        throws DetectKernelComponentException {
        // archiveLocation may be null, as in getSingleKernelComponent.
        return patchBuilder.createKernelSupportPackage(kernelPatches, archiveLocation);
    }

    private static List asList(Object[] a) {
        // Tolerates a null array so that trace output can print patch lists that may be absent.
        return a == null ? null : Arrays.asList(a);
    }

    /**
     * Creates a single kernel component out of several kernel directories, where each directory contains a kernel patch
     * and all of them are treated as one component.
     * 
     * 
     * @param kernelDirs
     *            the list of kernel directories
     * @param osTribe
     *            the expected kernel os tribe
     * @return the newly created kernel component
     */
    public SoftwareComponentIF getSingleKernelComponent(File[] kernelDirs, OSTribe osTribe) throws DetectKernelComponentException {

        List kernelPatches = new ArrayList();
        // Each directory is detected with the local tribe assumed and gets its target dir set; any
        // failure aborts the whole call.
        for (File oneKernelDir : kernelDirs) {
            kernelPatches.add(detectKernelComponentFromExeDirectory(new SdtFile(oneKernelDir), null));
        }

        // All the patches go into one SP with no archive location, and only its software component
        // is returned.
        NonDeployableSupportPackageIF kernelSP = createKernelSupportPackage((NonDeployableDevCompPatchIF[]) kernelPatches
            .toArray(new NonDeployableDevCompPatchIF[kernelPatches.size()]), null);

        return kernelSP.getSoftwareComponent();
    }

    /**
     * Validates a package or a possible version of it, i.e. checks if its version is consistent with the version of all its
     * contained patches and whether the archives and files it is constructed from match its version.
     * 
     * @param nonDeployableSP
     *            the package to validate
     * 
     */
    public void validateKernelComponent(NonDeployableSupportPackageIF nonDeployableSP) throws DetectKernelComponentException {
        tracer.info(getClass(), "Validating kernel SP {0} ...", nonDeployableSP);
        // A non-kernel SP fails this check immediately, before any file is touched.
        SDT.check(checkKernelComponent(nonDeployableSP), nonDeployableSP + " is not a kernel SP");

        // Patch failures are collected as children of this exception, so every patch is checked
        // before anything is thrown.
        DetectKernelComponentException spEx =
            new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.048", new String[] {
                                                                                                      nonDeployableSP.getName(),
                                                                                                      nonDeployableSP.getCounter(),
                                                                                                      nonDeployableSP.getArchiveLocation() });

        ComponentVersion spVersion = (ComponentVersion) nonDeployableSP.getPackageVersion();
        DevCompPatchIF[] patches = nonDeployableSP.getDevCompPatches();
        for (int i = 0; i < patches.length; i++) {
            NonDeployableDevCompPatchIF patch = (NonDeployableDevCompPatchIF) patches[i];
            KernelVersion patchVersion = (KernelVersion) patch.getPatchVersion();

            // A patch whose version does not compare equal to the SP version fails at once through
            // SDT.check and is not collected.
            SDT.check(patchVersion.compare(spVersion) == 0, "kernel patch version " + patchVersion + " does not match SP version " + spVersion);
            try {
                // A patch with an archive list is checked as archives; otherwise its single
                // location must be a kernel exe directory.
                if (patch.getArchiveLocations() != null) {
                    validateKernelPatchArchives(patch);
                } else {
                    validateKernelPatchDirectory(patch);
                }
            } catch (DetectKernelComponentException e) {
                spEx.addChild(e);
            }
        }

        if (spEx.hasChilds()) {
            tracer.throwing(getClass(), spEx);
            throw spEx;
        }

        logger.info(getClass(), "msg.j2ee.tools.kernel.detect.050", new Object[] {
                                                                     nonDeployableSP.getName(),
                                                                     nonDeployableSP.getCounter(),
                                                                     nonDeployableSP.getArchiveLocation() });

    }

    private void matchKernelVersions(CompositeKernelVersion detectedVersion, KernelVersion expectedVersion, String path)
        throws DetectKernelComponentException {

        tracer.debug(getClass(), "Detected KERNEL {0} {1} in {2}", new Object[] { detectedVersion, detectedVersion.getKernelVersion().getDbCode(), path });
        tracer.debug(getClass(), "Expected KERNEL {0} {1}", expectedVersion, expectedVersion.getDbCode());

        // Versions match only when their text forms are identical, so release, tribe, unicode flag
        // and counter all have to agree as printed.
        if (!detectedVersion.getKernelVersion().toString().equals(expectedVersion.toString())) {
            KernelComponentDetails details = kernelPatchConfig.getKernelComponentDetails();
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.051", new String[] {
                                                                                                            path,
                                                                                                            details.getNameWithUnicodeSuffix(expectedVersion
                                                                                                                .isUnicode())
                                                                                                                + " " + expectedVersion.getOsTribe(),
                                                                                                            expectedVersion.getCounter(),
                                                                                                            details
                                                                                                                .getNameWithUnicodeSuffix(detectedVersion
                                                                                                                    .getKernelVersion().isUnicode())
                                                                                                                + " "
                                                                                                                + detectedVersion.getKernelVersion()
                                                                                                                    .getOsTribe(),
                                                                                                            detectedVersion.getKernelVersion()
                                                                                                                .getCounter() });
        }


        // A detected kernel without a DB code passes; one with a DB code other than the local one
        // fails with message 052.
        if (detectedVersion.getKernelVersion().getDbCode() != null && !dbCode.equals(detectedVersion.getKernelVersion().getDbCode())) {
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.052", new String[] { path,
                                                                                                            detectedVersion.getKernelVersion().getDbCode()
                                                                                                                .toString(),
                                                                                                            dbCode.toString() });
        }

    }


    private void validateKernelPatchArchives(NonDeployableDevCompPatchIF patch) throws DetectKernelComponentException {
        // check archive files exist
        String[] archivePaths = patch.getArchiveLocations();

        SDT.check(archivePaths != null, patch + " has archives ");

        // the following exception will be thrown if any of path specified in the patch does not represent a valid path
        // within the current environment.
        DetectKernelComponentException patchEx =
            new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.049", new String[] {
                                                                                                      patch.getName(),
                                                                                                      patch.getCounter(),
                                                                                                      Arrays.toString(archivePaths) });

        // Every missing file is collected before throwing, so one message lists all the absent
        // archives.
        File[] archives = new File[archivePaths.length];
        for (int j = 0; j < archivePaths.length; j++) {
            archives[j] = new File(archivePaths[j]);
            if (!archives[j].isFile()) {
                patchEx.addChild(new SDTFileNotFoundException(archives[j]));
            }
        }
        if (patchEx.hasChilds()) {
            throw patchEx;
        }

        // check the required archives for the patch os and db
        KernelVersion patchVersion = (KernelVersion) patch.getPatchVersion();
        ArchivesProcessingRulesIF rules =
            kernelPatchConfig.getArchivesProcessingRules(patchVersion.getOsTribe().getOSCode(), dbCode);

        // The required archive check uses the patch's own OS tribe and the local DB code, and its
        // failure ends validation at once.
        try {
            checkArchives(rules, archives, patchVersion.toString());
        } catch (DiagException e) {
            patchEx.addChild(e);
            throw patchEx;
        }

        // check if version from manifest corresponds to the patch version
        for (int j = 0; j < archives.length; j++) {
            // Each archive's manifest must match the patch version; an archive without a manifest
            // is only warned about, while other errors are collected.
            try {
                CompositeKernelVersion v = detectKernelArchiveVersion(manifestRetriever, archives[j]);
                matchKernelVersions(v, patchVersion, archives[j].getAbsolutePath());
            } catch (NoKernelInfoException e) {
                logger.warning(getClass(), e.getMessage());
            } catch (DiagException e) {
                patchEx.addChild(e);
            }
        }

        if (patchEx.hasChilds()) {
            throw patchEx;
        }
    }

    private void validateKernelPatchDirectory(NonDeployableDevCompPatchIF patch) throws DetectKernelComponentException {

        String path = patch.getArchiveLocation();
        SDT.check(path != null, patch + " has a directory location");

        // the following exception will be thrown if any of path specified in the patch does not represent a valid path
        // within the current environment.
        DetectKernelComponentException patchEx =
            new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.049", new String[] {
                                                                                                      patch.getName(),
                                                                                                      patch.getCounter(),
                                                                                                      path });
        File directory = new File(path);
        // A location that is not a directory fails before any retriever is run.
        if (!directory.isDirectory()) {
            patchEx.addChild(new DirectoryNotAccessibleException(directory));
            throw patchEx;
        }

        try {
            // check if the version detected in the directory corresponds to the patch version
            CompositeKernelVersion v = kernelRetriever.getKernelDetails(directory);
            KernelVersion patchVersion = (KernelVersion) patch.getPatchVersion();
            matchKernelVersions(v, patchVersion, path);
        } catch (DiagException e) {
            patchEx.addChild(e);
            throw patchEx;
        }

    }

    private static class KernelVersionComparator implements Comparator {

        /**
         * The version objects are compared on text form.
         */
        public int compare(Object o1, Object o2) {
            // The text of null is the word null, and ordering is lexicographic; for example the
            // text 10 sorts before 9 because the character 1 sorts before 9.
            return (o1 + "").compareTo(o2 + "");
        }
    }

    private static class CompositeKernelVersionComparator implements Comparator {

        private KernelVersionComparator kernelVersionComparator;

        CompositeKernelVersionComparator(KernelVersionComparator kernelVersionComparator) {
            this.kernelVersionComparator = kernelVersionComparator;
        }

        public int compare(Object o1, Object o2) {
            // Any operand that is not a composite version yields -1.
            if ((o1 instanceof CompositeKernelVersion) && (o2 instanceof CompositeKernelVersion)) {
                return kernelVersionComparator
                    .compare(((CompositeKernelVersion) o1).getKernelVersion(), ((CompositeKernelVersion) o2).getKernelVersion());
            } else {
                return -1;
            }
        }
    }

    /**
     * 
     * Checks that the OS tribe and the DB code of the kernel are matched with the OS tribe and DB code from the
     * DataModel. In case of mismatch - error is thrown.
     * 
     * @param kernelVersion  kernel version
     * @param osTribeFromDataModel
     * @param dbCodeFromDataModel
     * @param instanceName - the reference instance name
     * @param kernelDirPath
     * @throws DetectKernelComponentException 
     * 
     */
    public void crossCheckOSAndDB(KernelVersion kernelVersion, OSTribe osTribeFromDataModel, DBCode dbCodeFromDataModel, String instanceName, String kernelDirPath) 
            throws DetectKernelComponentException {

        // The OS tribes must be equal, while the DB check applies only when both codes are known;
        // message 057 reports a tribe mismatch and 058 a DB mismatch, each with the instance name
        // and kernel directory.
        OSTribe osTribeFromKernel = kernelVersion.getOsTribe();

        DBCode dbCodeFromKernel  = kernelVersion.getDbCode();
    
        // Comparing only the tribes here, not the codes
        if (!osTribeFromDataModel.equals(osTribeFromKernel)) {
            throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.057", new String[]{osTribeFromKernel.toString(), instanceName, osTribeFromDataModel.toString(),kernelDirPath});
        }
        
        if ((dbCodeFromKernel != null) && (dbCodeFromDataModel != null)) {
            if (!dbCodeFromDataModel.equals(dbCodeFromKernel)){
                throw new DetectKernelComponentException("msg.j2ee.tools.kernel.detect.058", new String[]{instanceName, dbCodeFromKernel.toString(), dbCodeFromDataModel.toString(),kernelDirPath});
            }
        }

    }
    
    /**
     * Calculates the target dir. If the CT_RUN dir exists, this is the target dir, otherwise the executable dir is the target dir.
     * @return the target dir
     */
    public static SdtFile calculateTargetDir(SdtFile dirExecutable, SdtFile dirCtRun, TracerIF trc)  {
        
        // The CT run dir is preferred whenever it exists; the executable dir is returned without
        // checking that it exists.
        SdtFile dir = dirCtRun.exists() ? dirCtRun : dirExecutable;
       
        trc.debug(DetectKernelComponent.class, "calculateTargetDir(dirExecutable={0}, dirCtRun={1}) returning {2}", new Object[] { dirExecutable.getNativePath(), dirCtRun.getNativePath(),  dir.getNativePath()});
        
        return dir;
    }

}
