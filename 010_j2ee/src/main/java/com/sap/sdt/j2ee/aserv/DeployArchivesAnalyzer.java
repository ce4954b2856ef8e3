package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.nondeployablehandler.NonDeployableHandlerFactory;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.upgradecfgextract.UpgradeCfgExtractionControllerIF;
import com.sap.sdt.j2ee.tools.upgradecfgextract.UpgradeCfgExtractionFactoryIF;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.JarFileExtractor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class helps to analyze a set of software component archives (all in on
 * folder) in order to determine the deployabe archives.
 */
public class DeployArchivesAnalyzer implements LoggingEnabledIF,
        MsgIdConstants {

    private LoggerIF logger = null;

    private FileSystemIF fs = null;

    /**
     * Components used to locate archives when building filters; taken from the shadow system or
     * passed in.
     */
    private ManagedComponentIF[] comps = null;

    /**
     * Selects the version-specific SDU analyzer and extraction factories.
     */
    private String targetVersion;

    /**
     * The common tracer instance.
     */
    private TracerIF trc = TracerAdmin.getTracer();

    /**
     * Requires a J2eePhaseContextIF; any other PhaseContextIF fails on the cast.
     */
    public DeployArchivesAnalyzer(PhaseContextIF phaseContext) {
        logger = phaseContext.getLogger();
        fs = phaseContext.getFileSystem();
        comps =
                ((J2eePhaseContextIF) phaseContext).getJ2EEDataModel()
                        .getRootJ2EEElement().getShadowSystem()
                        .getManagedComponents();
        targetVersion =
                ((J2eePhaseContextIF) phaseContext).getJ2EEDataModel()
                        .getRootJ2EEElement().getShadowSystem().getVersion();

    }

    public DeployArchivesAnalyzer(ManagedComponentIF[] comps, FileSystemIF fs,
            String targetVersion, LoggerIF log) {
        logger = log;
        this.fs = fs;
        this.targetVersion = targetVersion;
        this.comps = comps;
    }

    /**
     * Analyzes the archives in the inbox folder and extracts the deployable
     * ones to the general data/appl folder. The general data/appl folder is
     * cleaned before that operation.
     *
     * @param applPackList
     *            the component list which contains all needed components
     * @param componentType
     *            the type of the components to extract
     * @param inboxDir
     *            - the directory to scan for archives. Can be empty of null -
     *            in this case no scan of inbox is done.
     * @throws DiagException
     */
    public String analizeAndExtractComponents(ApplPackListIF applPackList,
            String componentType, String inboxDir) throws DiagException {

        trc.info(this.getClass(), "Analyzing components to deploy...");

        SDUAnalyzerIF analyzer = getAnalizer();

        File archiveDir = fs.getArchivesDir();

        // The filter's processor already holds the components of all DEPLOY ApplPacks found in
        // comps, so extraction covers them even when no inbox is scanned.
        DeployArchivesFilter archivesFilter =
                getFileNameFilter(applPackList, archiveDir);

        SDTSoftwareComponentPossessorIF processor =
                archivesFilter.getComponentProcessor();

        // analyze only proper archives, the filter accepts only archives
        // needed for deploy

        if (inboxDir != null && inboxDir.length() > 0) {
            File inbox = new File(inboxDir);
            // The inbox scan adds to the same processor, accepting only files whose canonical path
            // matches a DEPLOY archive.
            analyzer.analyzeFolder(processor, inbox.getAbsolutePath(), true,
                    getFileNameFilter(applPackList, inbox));
        }


        // Get only deployable files
        return extractUpgradeComponents(processor, componentType, fs
                .getDataApplDir());
    }

    /**
     * Analyzes all the archives in the given folder and extracts their
     * configuration to the general data/appl folder. The general data/appl
     * folder is cleaned before that operation.
     *
     * @param sourceDir
     *            the directory to scan for archives
     * @throws DiagException
     */
    public String analizeAndExtractComponents(File sourceDir,
            String componentType) throws DiagException {

        trc.info(this.getClass(), "Analyzing components to deploy...");

        SDTSoftwareComponentPossessorIF processor =
                new SDTSoftwareComponentPossessor();

        SDUAnalyzerIF analyzer = null;

        analyzer = getAnalizer();

        // Every archive in sourceDir is analyzed without a filter; extraction then empties
        // data/appl before writing.
        analyzer.analyzeFolder(processor, sourceDir.getAbsolutePath(), true);

        return extractUpgradeComponents(processor, componentType, fs
                .getDataApplDir());
    }

    /**
     * Analyzes all the archives in the given folder and returns the
     * components found there.
     *
     * @param sourceDir
     *            the directory to scan for archives
     * @throws DiagException
     */
    public ManagedComponentIF[] analizeComponents(File sourceDir,
            String componentType) throws DiagException {

        trc.info(this.getClass(), "Analyzing components to deploy...");

        SDTSoftwareComponentPossessorIF processor =
                new SDTSoftwareComponentPossessor();

        SDUAnalyzerIF analyzer = null;

        analyzer = getAnalizer();

        analyzer.analyzeFolder(processor, sourceDir.getAbsolutePath(), true);

        // No extraction here, so data/appl is left untouched.
        return processor.getManagedComponents();
    }
    
    /**
     * Analyzes all the configuration in the data/appl directory
     * and returns an array of  @link DevelopmentComponentIF s stored there.
     * @return array of the DevelopmentComponentIF's. 
     * @throws DiagException 
     */
    public DevelopmentComponentIF[] analizeUpgradeComponents() throws DiagException  {
        trc.info(this.getClass(), "Analyzing component configuration");
        SDTSoftwareComponentPossessorIF processor =
            new SDTSoftwareComponentPossessor();

        SDUAnalyzerIF analyzer = null;

        analyzer = getAnalizer();

        File applDir = fs.getDataApplDir();

        // Reads what an earlier extraction put into data/appl; the folder is only analyzed, not
        // cleaned.
        analyzer.analyzeFolder(processor, applDir.getAbsolutePath(), true); 
        ManagedComponentIF[] comps = processor.getManagedComponents();
        List<DevelopmentComponentIF> developementComponents = new ArrayList<DevelopmentComponentIF>();
        // Software components that are not development components are dropped from the result.
        for (int i=0;i<comps.length;i++) {
            if (comps[i] instanceof DevelopmentComponentIF) {
                DevelopmentComponentIF devComp = (DevelopmentComponentIF)comps[i];
                developementComponents.add(devComp);
            }
        }
        return developementComponents.toArray(new DevelopmentComponentIF[0]);
    }
    
	public String extractUpgradeComponents(
		SDTSoftwareComponentPossessorIF processor,
		String componentType,
		File destFld)
		throws DiagException {
		return extractUpgradeComponents(processor.getManagedComponents(), componentType, destFld);
	}

    /**
     * Extracts the upgrade configuration of the given components to the
     * destination folder. The data/appl directory is cleaned before.
     *
     * @throws DiagException
     */
    public String extractUpgradeComponents(ManagedComponentIF[] comps,
            String componentType, File destFld) throws DiagException {
        // Always empties data/appl, whatever destFld is, so results of a previous extraction there
        // are lost.
        cleanDataApplDir();
        logger.info(this.getClass(), "msg.j2ee.aserv.0048", String
                .valueOf(comps.length));

        // The controller comes from the factory for targetVersion and gets the current logger.
        UpgradeCfgExtractionControllerIF extractionController =
                getExtractionController();
        ApplPackComponentFinder upgradeComponentFinder = new ApplPackComponentFinder(logger);

        for (int i = 0; i < comps.length; i++) {
            // A software component marked non-deployable is not extracted; it reaches the else
            // branch and is handled only if it is also a DevelopmentComponentIF.
            if (comps[i] instanceof SoftwareComponentIF
                    && !NonDeployableHandlerFactory
                            .isNonDeployableComponent(comps[i])) {
                SoftwareComponentIF softwareComponent = (SoftwareComponentIF) comps[i];
                logger.info(this.getClass(), "msg.j2ee.aserv.0055",
                        softwareComponent.getCurrentSupportPackage()
                                .getArchiveLocation());

                extractionController.extractUpgradeCfgFiles(softwareComponent,
                        componentType, destFld);
            } else if (comps[i] instanceof DevelopmentComponentIF)
            {            	
            	// Each check opens and parses every XML entry of the archive; an unreadable
            	// archive aborts the whole extraction.
            	DevelopmentComponentIF devComponent = (DevelopmentComponentIF) comps[i];
            	// Copy source archive only if it contains upgrade configuration.
                if (upgradeComponentFinder.hasUpgradeConfiguration(devComponent)) {
                	copyArchive(devComponent, destFld);
                }
            }
        }
        return destFld.getAbsolutePath();
    }

    /**
     * Copies the archive of the given component to the destination directory
     * without overwriting an existing file.
     *
     * @param devComponent
     * @param destDirectory
     * @throws FsOperationException
	 */
	private void copyArchive(DevelopmentComponentIF devComponent, File destDirectory) throws FsOperationException {
		logger.info(this.getClass(), "msg.j2ee.aserv.0056", devComponent.getCurrentDevCompPatch().getArchiveLocation(), destDirectory.getAbsolutePath()); 
        CopyOperation copyOperation = new CopyOperation();
        copyOperation.setLogger(logger);
        copyOperation.setFromFile(devComponent.getCurrentDevCompPatch().getArchiveLocation());
        copyOperation.setToDir(destDirectory.getAbsolutePath());
        copyOperation.setOverwrite(false);
        copyOperation.execute();		
	}

	/**
     * clean data/appl folder
     *
     * @throws FsOperationException
     */
    private void cleanDataApplDir() throws FsOperationException {

        SdtFile destDir = new SdtFile(fs.getDataApplDir());
        // A missing folder is created instead of cleaned, so extraction also works when data/appl
        // does not exist yet.
        if (destDir.exists())
	        destDir.cleanDirectory();
        else
        	destDir.mkdir();
        		
        logger.info(this.getClass(), "msg.j2ee.aserv.0047", destDir
                .getAbsolutePath());
    }

    /**
     * Extracts a archiveEntry from a sda specified by the archive name.
     *
     * @param scaName
     * @param archiveEntry
     * @throws DiagException
     */
    protected void extract(String scaName, String archiveEntry)
            throws DiagException {
        logger.info(this.getClass(), "msg.j2ee.aserv.0050", archiveEntry, scaName); 
        JarFileExtractor extractor = new JarFileExtractor(new File(scaName));
        File destDir = fs.getDataApplDir();
        try {
            extractor.extract(archiveEntry, destDir, true);
        } catch (IOException e) {
            trc.catching(this.getClass(), e);
            // I/O failures surface as FsOperationException carrying the original cause.
            FsOperationException ex = new FsOperationException();
            ex.setThrowable(e);
            throw ex;
        }
    }

    /**
     * Creates and returnes the SDUAnalyzer.
     */
    protected SDUAnalyzerIF getAnalizer()
            throws SDUAnalyzerCreationException {

        // Built fresh on every call, so the logger set last is the one passed to the analyzer.
        String libDir = fs.getLibDir().getAbsolutePath();

        String tempDir = fs.getTempDir().getAbsolutePath();

        SDUAnalyzerProperties anaProp =
                new SDUAnalyzerProperties(tempDir, libDir, logger);

        SDUAnalyzerIF analyzer =
                J2eeFactoryManager.getSDUAnalyzerFactory(targetVersion)
                        .createSDUAnalyzer(anaProp);

        return analyzer;

    }

    /**
     * Creates and returnes the Filename filter for the given ApplPack list
     * and base directory.
     */
    protected DeployArchivesFilter getFileNameFilter(ApplPackListIF applPackList, File baseDir)
            throws DiagException {
        DeployArchivesFilter filter;
        try {
            // An IOException from canonicalizing archive paths becomes a JavaException;
            // DataModelException propagates unchanged.
            filter = new DeployArchivesFilter(comps, logger, applPackList);
        } catch (IOException e) {
            throw new JavaException(e);
        }
        filter.setBaseDirPath(baseDir.getAbsolutePath());
        return filter;
    }

    /**
     * Returns the UpgradeCfgExtractionControllerIF of J2eeFactoryManager.
     *
     * @return UpgradeCfgExtractionControllerIF
     */
    private UpgradeCfgExtractionControllerIF getExtractionController() {

        //	Get UpgradeCfgExtractionFactoryIF for the target version
        UpgradeCfgExtractionFactoryIF extractionFactory =
            J2eeFactoryManager.getExtractionFactory(targetVersion);

        //	Get UpgradeCfgExtractionControllerIF from UpgradeCfgExtractionFactoryIF
        UpgradeCfgExtractionControllerIF extractionController =
                extractionFactory.getUpgradeExtractionController();

        //	Set the logger to the UpgradeCfgExtractionControllerIF
        extractionController.setLogger(logger);

        return extractionController;
    }

    /**
     * returns the logger
     *
     * @return the logger
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * sets the logger
     *
     * @param logger
     */
    public void setLogger(LoggerIF logger) {
        // Takes effect for analyzers, controllers, finders and copy operations created after this
        // call.
        this.logger = logger;
    }

}
