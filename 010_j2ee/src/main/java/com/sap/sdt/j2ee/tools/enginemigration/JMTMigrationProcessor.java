/*
 * Drives the migration of the components named in migration list files, and scans application
 * packs for migration controllers. runAllMigrations builds each list file path from the configured
 * location, and runMigration handles each list that exists. For each list, runMigration loads it,
 * extracts its archives, and then runs every item once for each configured action through a
 * MigrationIF from MigrationFactory. Failures from extraction and from migration are collected
 * under one DiagException that is thrown at the end. The scan methods narrow down to one overload
 * that hands the packs to a DeployArchivesAnalyzer built for the chosen system. All settings come
 * from the shared JMTMigrationProcessorProperties. setLogger must be called before any scan or
 * run, because the logger is used without a null check.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.j2ee.aserv.DeployArchivesAnalyzer;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.migrationprop.MigrationPropertyException;
import com.sap.sdt.j2ee.tools.migrationprop.MigrationPropertyHelper;
import com.sap.sdt.tools.extract.ArchivingFactoryProperties;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackFactory;
import com.sap.sdt.ucp.aserv.admin.ApplPackFilter;
import com.sap.sdt.ucp.aserv.admin.ApplPackFilterIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Provides functionality for Version and DC migration tool.
 * 
 *
 */
public class JMTMigrationProcessor implements MsgIdConstants {

    private static final String TRC_MIGRATING_LIST = "Executing migration list {0} ...";
    private static final String TRC_EXTRACTING_MIG_LIST = "Executing archives from migration list {0} ...";
    private static final String TRC_LOADING_MIG_LIST = "Loading migration list {0} ...";
    /**
     * Name of the first list file, resolved against the configured location.
     */
    private static final String MIGRATION_LIST_FILE = "MIGRATION.LST";
    private static final String MIGRATION_AUSF_LIST_FILE = "MIGRATIONAUSF.LST";
    /**
     * Element name inside controllers.xml, matched case-insensitively by fillPropertyFiles.
     */
    private static final String MIGRATION_CONTROLER_ELEM = "migration-controller";
    /**
     * Attribute on a migration-controller element that names a property file, relative to the
     * item's extract directory.
     */
    private static final String MIGRATION_PROPERTIES_ATTR = "property-file";
    /**
     * Prefix of the shared log and trace file names, followed by the log id.
     */
    private static final String JMT_FRAMWORK = "JMT_FRAMEWORK";
    /**
     * Fixes the processing order: MIGRATION.LST runs before MIGRATIONAUSF.LST.
     */
    private static final String[] MIGRATION_LISTS = {MIGRATION_LIST_FILE, MIGRATION_AUSF_LIST_FILE};

    private LoggerIF log;
    private TracerIF trc = TracerAdmin.getTracer();
    private String logId = "";
    
    /**
     * Configuration read by every run and scan; it is shared with the caller, not copied.
     */
    JMTMigrationProcessorProperties jmtProps;

    /**
     * When false, the migrator is given the JDK home of the standard system's central instance.
     */
    private boolean useProcessJVM = false;

    /**
     * @param logId
     * @param props
     */
    public JMTMigrationProcessor(String logId, JMTMigrationProcessorProperties props) {
        // The logger is not set here; setLogger has to follow.
        this.jmtProps = props;
        this.logId = logId;
    }
    
    /**
     * logId for migration helper classes.
     * @return the log id
     */
    public String getLogId() {
        return logId;
    }

    public void setLogger(LoggerIF logger) {
        this.log = logger;
    }
    
    /**
     * Scans the application packs read from the given file against the shadow system.
     * @param inboxDir location where unextracted archives are stored
     * @param f File
     * @throws DiagException 
     */
    public void scanContentForMigrationControllers(File f, String filter, String ct, String inboxDir) throws DiagException {
        // Applies when no filter string is given; otherwise the string is parsed into a filter.
        ApplPackFilterIF p = ApplPackFilter.UPGRADE_REQUEST_APPL_PACKS;
        if (filter != null) {
            p = ApplPackFilter.parseApplPackFilter(filter);
        }
        ApplPackListIF aplist = ApplPackFactory.get(f, p);
        // Passing false selects the shadow system's components and version.
        scanContentForMigrationControllers(aplist, false, ct, inboxDir);
    }
    
    /**
     * Scans the application packs against the standard or shadow system.
     * @param inboxDir location where unextracted archives are stored
     * @param isStandart true to use the standard system, false to use the shadow system
     * @throws DiagException 
     */
    public void scanContentForMigrationControllers(ApplPackListIF aplist,boolean isStandart,String ct,String inboxDir) throws DiagException {
        // An empty pack list returns before anything is logged or analyzed.
        if (aplist.size () < 1) {
            return;
        }
        
        aplist.logContent(log);
        
        ManagedComponentIF[] comps = null;
        String targetVer = "";
        // The components and the target version always come from the same system, so the analyzer
        // never mixes the two systems.
        if(isStandart){
            comps = jmtProps.getJ2eeDataModel().getRootJ2EEElement().getStandardSystem().getManagedComponents();
            targetVer = jmtProps.getJ2eeDataModel().getRootJ2EEElement().getStandardSystem().getVersion();
        }else{
            comps = jmtProps.getJ2eeDataModel().getRootJ2EEElement().getShadowSystem().getManagedComponents();
            targetVer = jmtProps.getJ2eeDataModel().getRootJ2EEElement().getShadowSystem().getVersion();
        }
        
        scanContentForMigrationControllers(aplist,comps,targetVer,ct,inboxDir);
    }
    
    /**
     * Analyzes and extracts the components of the application packs.
     * @param inboxDir location where unextracted archives are stored
     * @param comps managed components of the target system
     * @param targetVer version of the target system
     * @throws DiagException 
     */
    public void scanContentForMigrationControllers(ApplPackListIF aplist, ManagedComponentIF[] comps,
            String targetVer, String ct, String inboxDir) throws DiagException {
        // A new analyzer is built on every call, so no analysis state carries over between scans.
        DeployArchivesAnalyzer scanner = new DeployArchivesAnalyzer(comps, jmtProps.getFs(), targetVer, log);
        scanner.analizeAndExtractComponents(aplist,ct, inboxDir);
    }
    
    /**
     * Sets whether JVM which executes migration tool should be used in each tool's 
     * process or also as JVM configured for migration
     * @param useProcessJVM
     */
    public void setUseProcessJVM(boolean useProcessJVM) {
        this.useProcessJVM = useProcessJVM;
    }
    
    /**
     * Extracts components of componentType for the specified target version.
     * @param comps
     * @param targetVer
     * @param componentType
     * @param destFld
     * @return the result of the extraction
     * @throws DiagException 
     */
    public String extractUpgradeComponents(ManagedComponentIF[] comps,String targetVer,String componentType,File destFld) throws DiagException{
        // Like the scan path, it builds a fresh analyzer and returns whatever the analyzer's
        // extraction returns.
        DeployArchivesAnalyzer scanner = new DeployArchivesAnalyzer(comps, jmtProps.getFs(), targetVer, log);
        return scanner.extractUpgradeComponents(comps, componentType,destFld);
    }
    
    public void runAllMigrations() throws DiagException {
        trc.entering(getClass(), "execute()");
        
        // The two lists run one after another; an exception from the first list stops the loop, so
        // the second list is not processed.
        for (int i = 0; i < MIGRATION_LISTS.length; i++) {
            // If the location is null, the File constructor treats the list name as a path on its
            // own.
            File migrationList = getMigrationListFile(MIGRATION_LISTS[i], jmtProps.getLocation());
            runMigration(migrationList, jmtProps.getMigrationDir());
        }
        
        trc.exiting(getClass());
    }


    public void runMigration(File listFile, File baseMigrationDir) throws DiagException {
        // A missing list file is skipped silently, so either list, or both, may be absent.
        if (!listFile.exists()) {
            return; // not runned.
        }
        
        MigrationListIF list;
        try {
            trc.info(getClass(), TRC_LOADING_MIG_LIST, listFile.getAbsolutePath());
            list = MigrationListBuilder.loadFromFile(listFile);
            log.info(getClass(), "msg.j2ee.tools.enginemigration.056", listFile.getAbsolutePath());

            // An empty list is logged and ends the run before any extraction or migration.
            if (list.length() == 0) {
                log.info(getClass(), "msg.j2ee.tools.enginemigration.055", listFile.getAbsolutePath());
                return;
            }

        } catch (EngineMigrationException e) {
            // A load failure is wrapped and thrown at once, unlike the two later phases, which
            // collect their errors.
            throw new DiagException("msg.j2ee.tools.enginemigration.057", new String[] { listFile.getAbsolutePath() }, e);
        }
        // Collects failures from both phases so that the migration step still runs after an
        // extraction failure.
        DiagException ex = null;
        
        try {
            // 1. extract migration list...
            trc.info(getClass(), TRC_EXTRACTING_MIG_LIST, listFile.getAbsolutePath());
            // Archiving settings take the tool name from the properties and the root, exe and log
            // ids from the file system.
            ArchivingFactoryProperties archProp = new ArchivingFactoryProperties(jmtProps.getName());
            
            archProp.setRootDirectory(jmtProps.getFs().getRootDir());
            archProp.setExeDirectory(jmtProps.getFs().getExeDir());
            archProp.setLogId(getLogId());

            MigrationListExtractor extractor = new MigrationListExtractor();
            extractor.setLogger(log);
            extractor.setLogId(getLogId());
            // The restart flag is passed so the extractor can take it into account for archives it
            // has already handled.
            extractor.extractArchives(list, baseMigrationDir, archProp, jmtProps.isRestart());
            log.info(getClass(), "msg.j2ee.tools.enginemigration.051", listFile.getAbsolutePath());
        } catch (EngineMigrationException e) {
            // Extraction failures are recorded, not thrown, so step 2 runs on whatever items were
            // extracted.
            ex = new DiagException("msg.j2ee.tools.enginemigration.058", new String[] { listFile.getAbsolutePath() });
            ex.addChild(e);
        }
      
        try {
            // 2. run migration...
            trc.info(getClass(), TRC_MIGRATING_LIST, listFile.getAbsolutePath());
            MigrationIF migrator = MigrationFactory.createMigration();
            migrator.setLogger(log);
            migrator.setLogId(getLogId());
            
            // Only when the process JVM is not to be used does the migrator get an explicit JVM
            // home.
            if (!useProcessJVM) {
                migrator.setJVMHomeDirectory(jmtProps.getJ2eeDataModel().getRootJ2EEElement().getStandardSystem().
                    getCentralInstance().getJdkHomeDirectoryAsString());
            }
            
            runMigration(list, migrator);
            log.info(getClass(), "msg.j2ee.tools.enginemigration.059", listFile.getAbsolutePath());
        } catch (EngineMigrationException e) {
            // Reuses the parent from step 1 if there is one, so both failures show up as children
            // of one exception.
            if (ex == null) {
                ex = new DiagException("msg.j2ee.tools.enginemigration.058", new String[] { listFile.getAbsolutePath() });
            }
            ex.addChild(e);
        }
        
        // Thrown only after both phases have run.
        if (ex != null) {
            throw ex;
        }
    }

    private File getMigrationListFile(String listName, String location) {

        return new File(location, listName);

    }
    
    /**
     * Runs every item of the list once for each action, in the order the actions were configured.
     * A failure on one item is logged and collected, and the other items still run. The collected
     * exception is thrown at the end of the action in which it arose, so the actions after it do
     * not run.
     */
    private void runMigration(MigrationListIF list, MigrationIF migrator) throws EngineMigrationException {
        EngineMigrationException ex = null;
        
        // create unique files for all migration run.
        File mtiLogFile = SapLoggingAdmin.getUniqueFile(new File(jmtProps.getFs().getLogDir(), JMT_FRAMWORK
            + getLogId() + ".LOG"));
        File mtiTrcFile = SapLoggingAdmin.getUniqueFile(new File(jmtProps.getFs().getTraceDir(), JMT_FRAMWORK
                + getLogId() + ".TRC"));
        
        // setAction must have been called: the for-each loop needs a non-null array.
        String[] actions = jmtProps.getAction();
        
        for (String migAction : actions) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                MigrationItemIF item = (MigrationItemIF)it.next();
                try {
                    // An item with no extract directory is logged as an error and skipped; no
                    // exception is thrown for it.
                    File dir = item.getExtractDirectory();
                    if (dir != null) {
                        // Macros in the item's property files are resolved before the migrator
                        // reads them.
                        fillMigrationProperties(dir, item);
                        ArrayList<File[]> controllersFiles = new ArrayList<File[]>();
                        // Gathers every controllers.xml at any depth below the extract directory;
                        // only whether the list is empty matters below.
                        fillControllersFile(dir, controllersFiles);

                        // The default-data action is special. It runs the default migration only
                        // for items with no controllers.xml anywhere in their tree and does
                        // nothing for items that have one. Every other action runs the normal
                        // migration.
                        if (migAction.equals("migrate.default.data")) {
                            // default migration only for items without controllers.xml
                            if (controllersFiles.size() == 0) {
                                item.setAction(migAction);
                                // Default migration always runs with downtime set, whatever the
                                // configured downtime flag is.
                                item.setDowntime(true);
                                item.setScenario(jmtProps.getScenario());
                                migrator.setLogFile(mtiLogFile);
                                migrator.setTraceFile(mtiTrcFile);
                                // The last argument is the negation of the standard-connection
                                // flag, so its default of true passes false here.
                                migrator.runDefaultMigration(item,
                                    jmtProps.getJ2eeDataModel(), jmtProps.getFs(), this.jmtProps.getSecureDir(),
                                    jmtProps.getMacroProvider(), jmtProps.getStrategy(),jmtProps.isRestart(),
                                    !jmtProps.isStandardConnection());
                            }
                        } else {
                            item.setAction(migAction);
                            item.setDowntime(jmtProps.isDowntime());
                            item.setScenario(jmtProps.getScenario());
                            // The execution slot and target-system availability are set only on
                            // the normal path.
                            item.setExecutionSlot(jmtProps.getSlot());
                            item.setTargetSystemAvailable(jmtProps.isTargetSysAvailable());
                            migrator.setLogFile(mtiLogFile);
                            migrator.setTraceFile(mtiTrcFile);
                            migrator.runMigration(item,
                                jmtProps.getJ2eeDataModel(), jmtProps.getFs(), this.jmtProps.getSecureDir(),
                                jmtProps.getMacroProvider(), jmtProps.getStrategy(),jmtProps.isRestart(), 
                                !jmtProps.isStandardConnection());
                        }
                    } else {
                        log.error(getClass(), "msg.j2ee.tools.enginemigration.050", item.getSourceArchive().getAbsolutePath());
                    }
                } catch (EngineMigrationException e) {
                    // The item exception names both the source archive and the extract directory.
                    EngineMigrationException itemEx = new EngineMigrationException("msg.j2ee.tools.enginemigration.052", new String[] {
                        item.getSourceArchive().getAbsolutePath(), item.getExtractDirectory().getAbsolutePath() }, e);
                    
                    log.error(getClass(), itemEx);
                    
                    if (ex == null) {
                        // The parent carries no message parameters; its children hold the details
                        // for each item.
                        ex = new EngineMigrationException("msg.j2ee.tools.enginemigration.053", null);
                    }
                    
                    ex.addChild(itemEx);
                }
            }
            
            if (ex != null) {
                throw ex;
            }
        }
 
    }

    /**
     * Fill in migration properties files with macro provider.
     * 
     * @param extractMigDir
     * @param item
     * @throws EngineMigrationException
     */
    private void fillMigrationProperties(File extractMigDir, MigrationItemIF item) throws EngineMigrationException {
        // A missing path or a plain file means there is nothing to prepare.
        if (!extractMigDir.exists() || !extractMigDir.isDirectory()) {
            return;
        }
        String extractDir = extractMigDir.getAbsolutePath();

        // The item's controllers file path is resolved relative to the extract directory.
        File migController = new File(extractDir, item.getControllersFile().getPath());
        if (!migController.exists()) {
            return;
        }
        ArrayList<String> propertyFiles = new ArrayList<String>();
        // Property file names are collected from the controller file first, then resolved one by
        // one below.
        this.fillPropertyFiles(migController, propertyFiles);
        for (int i = 0; i < propertyFiles.size(); i++) {
            File file = new File(extractDir, propertyFiles.get(i));
            // Listed property files that do not exist are skipped without error.
            if (file.exists() && file.isFile()) {
                try {
                    // The same path is passed as source and target, with the configured macro
                    // provider.
                    MigrationPropertyHelper.createMigrationProperiesFile(
                    // source files
                        file.getAbsolutePath(), file.getAbsolutePath(), jmtProps.getMacroProvider());
                } catch (MigrationPropertyException e) {
                    // The first failure stops the loop, so the property files listed after it are
                    // left unprocessed.
                    throw new EngineMigrationException("msg.j2ee.tools.enginemigration.054",
                        new String[] { file.getAbsolutePath() }, e);
                }
            }
        }
    }
    /**
     * Parse controller.xml for specified migration controller file.
     * @param controller
     * @param propertyFiles list of property files.
     * @throws EngineMigrationException 
     */
    private void fillPropertyFiles(File controller, ArrayList<String> propertyFiles) throws EngineMigrationException {
        // Only the direct children of the root element are checked; deeper migration-controller
        // elements are ignored.
        try {
            XMLElementIF rootElem = XMLAdmin.createXMLElement(controller);
            for (Iterator iter = rootElem.getSubElements(); iter.hasNext();) {
                XMLElementIF element = (XMLElementIF)iter.next();
                if (MIGRATION_CONTROLER_ELEM.equalsIgnoreCase(element.getName())) {
                    for (Iterator atributeIter = element.getAttrNames(); atributeIter.hasNext();) {
                        String name = (String)atributeIter.next();
                        if (MIGRATION_PROPERTIES_ATTR.equalsIgnoreCase(name)) {

                            String propertFileName = element.getAttrString(name);
                            // Null or empty attribute values are dropped; duplicate names are kept
                            // and processed again.
                            if (propertFileName != null && propertFileName.length() > 0) {
                                propertyFiles.add(propertFileName);
                            } 
                        }
                    }
                }
            }
        } catch (XMLException xe) {
            // An XML parse failure is wrapped with the path of the controller file.
            throw new EngineMigrationException("msg.j2ee.tools.enginemigration.008", 
                new String[] {controller.getAbsolutePath()}, xe);
        }
    }

    /**
     * Find files with specific name in directory and its subdirectories. 
     * @param file
     * @param controllersFile list of file with specific name.
     * 
     */
    private void fillControllersFile(File file, ArrayList<File[]> controllersFile) 
    {
        // An unreadable directory contributes nothing, and neither does its subtree.
        if (!file.exists() || !file.canRead() || !file.isDirectory()){
            return;
        }
        ControllersXmlFilter xmlFilter = new ControllersXmlFilter();
        // listFiles returns null on an I/O error, which the check below treats as no matches.
        File[] controllersXmlFile = file.listFiles(xmlFilter);
        if (controllersXmlFile != null && controllersXmlFile.length > 0) {
            for(int i= 0; i < controllersXmlFile.length; i++){
                // Each matching file adds one entry, so the list size counts the matches. The
                // caller only reads that size.
                controllersFile.add(controllersXmlFile);
            }
        }
        // Recurses into every subdirectory, so the search covers the whole tree below the starting
        // directory.
        File[] directories = file.listFiles();
        if (directories != null) {
            for (int i = 0; i < directories.length; i++)
            {
                if (directories[i].isDirectory()) {
                    this.fillControllersFile(directories[i], controllersFile);
                }
            }
        }
    }

    /**
     * This class implements functionality of finding a file with specific name.
     * 
     */
    class ControllersXmlFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return name.equals("controllers.xml");
        }
    }
}
