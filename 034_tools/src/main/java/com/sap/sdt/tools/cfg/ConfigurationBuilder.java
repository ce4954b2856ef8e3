package com.sap.sdt.tools.cfg;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.vers.PackageInfoIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Configuration builder
 * 
 */
public class ConfigurationBuilder implements ConfigurationBuilderIF,
                                             MsgIdConstants {
   
    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/ConfigurationBuilder.java#1 $";

    /**
     * Global version number for configuration file
     */
    public static final String VERSION = "1.0"; //$NON-NLS-1$

    // --- Configuration file XML meta data
    /**
     * Name of the root element for SDT configuration files
     */
    private static final String ROOT_ELEMENT_NAME       = "configuration"; //$NON-NLS-1$
    /**
     * Name of the task element
     */
    private static final String TASK_ELEMENT_NAME       = "task"; //$NON-NLS-1$
    /**
     * Name of the description element
     */
    private static final String DESCRIPTION_ELEMENT_NAME = "description"; //$NON-NLS-1$
    /**
     * Name of the package element
     */
    private static final String PACKAGE_ELEMENT_NAME     = "package"; //$NON-NLS-1$
    /**
     * Name of the version attribute
     */
    private static final String VERSION_ATTR_NAME        = "version"; //$NON-NLS-1$
    /**
     * Name of the OS attribute
     */
    private static final String OS_ATTR_NAME             = "os"; //$NON-NLS-1$
    /**
     * Name of the DB attribute
     */
    private static final String DB_ATTR_NAME             = "db"; //$NON-NLS-1$
    /**
     * Name of the ER attribute
     */
    private static final String ER_ATTR_NAME             = "er"; //$NON-NLS-1$
    /**
     * Name of the NAME attribute
     */
    private static final String NAME_ATTR_NAME           = "name"; //$NON-NLS-1$
    /**
     * Name of the task's NAME attribute
     */
    private static final String TASK_NAME                = "taskName"; //$NON-NLS-1$
    /**
     * Name of the task's DATA attribute
     */
    private static final String TASK_DATA                = "taskData"; //$NON-NLS-1$
    /**
     * Name of the TASKTYPE attribute
     */
    private static final String TASK_TYPE                = "taskType" ; //$NON-NLS-1$
    // --- end: configuration file XML meta data
    
    // --- Logging and tracing
    /**
     * Tracer
     */
    private static TracerIF trc  = TracerAdmin.getTracer();
    // --- end: logging and tracing
    
    // --- Internal data members
    /**
     * Unique class instance (singleton)
     */
    private static ConfigurationBuilderIF instance = null;
    /**
     * Configuration version assigned to this builder instance
     */
    private VersionIF version = null;
    /**
     * Task builder instance
     */
    private TaskBuilderIF taskBuilder = null;
    /**
     * Logger for builder
     */
    private LoggerIF log = new NullLogger();
    // --- end: internal data members
    
    /**
     * Private constructor of class
     * 
     * @param version Configuration version assigned to this builder instance (= highest
     *                version supported)
     * @param taskBuilder Task builder for tasks in configuration
     */
    private ConfigurationBuilder(VersionIF version, TaskBuilderIF taskBuilder) {
        // check parameters
        SDT.check(version != null, "version != null"); //$NON-NLS-1$
        // Both collaborators are required, because every build step reads the version or delegates
        // to the task builder.
        SDT.check(taskBuilder != null, "taskBuilder != null"); //$NON-NLS-1$
        
        // save parameters
        this.version = version;
        this.taskBuilder = taskBuilder;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#getVersion()
     */
    public VersionIF getVersion() {
        // This is the highest configuration format version accepted; files declaring a higher
        // version are rejected in checkVersion.
        return version;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#getTaskBuilder()
     */
    public TaskBuilderIF getTaskBuilder() {
        return taskBuilder;
    }

    /**
     * @throws BuildException 
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#buildGlobalConfiguration(com.sap.sdt.tools.io.SdtFile, com.sap.sdt.util.parse.MacroProviderIF, com.sap.sdt.util.comp.OSCode, com.sap.sdt.util.comp.DBCode, Map)
     */
    public ConfigurationIF buildGlobalConfiguration(SdtFile inputFile,
                                                    MacroProviderIF macroProvider,
                                                    OSCode os, DBCode db, Map info) 
    		throws BuildException 
    {
    	// A null ER code means no ER-specific file is looked up and no ER consistency check is
    	// made.
    	return buildGlobalConfiguration(inputFile,macroProvider,os,db,null,info);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#buildGlobalConfiguration(com.sap.sdt.tools.io.SdtFile, com.sap.sdt.util.parse.MacroProviderIF, com.sap.sdt.util.comp.OSCode, com.sap.sdt.util.comp.DBCode, com.sap.sdt.util.comp.ERCode, Map)
     */
    public ConfigurationIF buildGlobalConfiguration(SdtFile inputFile,
                                                    MacroProviderIF macroProvider,
                                                    OSCode os, DBCode db, ERCode erCode, 
                                                    Map info) 
        throws BuildException 
    {
        // check parameters
        SDT.check(inputFile != null,
                  "inputFile != null"); //$NON-NLS-1$
        
        // log and trace
        String dbCode = db == null ? "null" : db.toString(); //$NON-NLS-1$
        // The literal "null" keeps the trace array and the conflict messages readable when a code
        // was not given.
        String osCode = os == null ? "null" : os.toString(); //$NON-NLS-1$
        String erString = erCode == null ? "null" : erCode.toString(); //$NON-NLS-1$
        trc.entering(this.getClass(),
                     "buildGlobalConfiguration()",  //$NON-NLS-1$
                     new String[] { inputFile.toString(),
                                    osCode,
                                    dbCode,
                                    erString});
        trc.info(this.getClass(),
                 "Building global configuration from input file \"{0}\" ...",  //$NON-NLS-1$
                 inputFile.toString());
      
        // figure out possible input files to be processed
        trc.info(this.getClass(),
                 "Building a list of all input files to be processed ...", //$NON-NLS-1$
                 inputFile.toString());
        // always process base configuration
        // in addition (if specified) process:
        // - OS-specific configuration
        // - DB-specific configuration
        // - OS- and DB-specific configuration
        // - ER-specific configuration
        ArrayList inputFiles = new ArrayList();
        inputFiles.add(inputFile); // always required
        // Every derived local file is looked up in the same directory as the base file, with the
        // same extension.
        String parent = inputFile.getParent();
        String nameOnly = inputFile.getNameOnly();
        String extension = inputFile.getExtension();
        // The list order sets the merge order: base, then OS, then DB, then OS+DB, then ER. For
        // base "setup.xml" with os and db given, the candidates are setup.xml, setup_<os>.xml,
        // setup_<db>.xml and setup_<os>_<db>.xml.
        if (os != null) 
            inputFiles.add(new SdtFile(parent, composeName(nameOnly,
                                                           extension,
                                                           os,
                                                           null)));
        if (db != null)
            inputFiles.add(new SdtFile(parent, composeName(nameOnly,
                                                           extension,
                                                           null,
                                                           db)));
        // The combined file is only a candidate when both codes are given. A file with only one of
        // them in its name is covered above.
        if (os != null && db != null)
            inputFiles.add(new SdtFile(parent, composeName(nameOnly,
                                                           extension,
                                                           os,
                                                           db)));
        
        // add file for error config
        if(erCode != null)
        	        inputFiles.add(new SdtFile(parent, composeName(nameOnly,
        	                                                       extension,
        	                                                       erCode))); 

        // now build all configurations
        trc.info(this.getClass(),
                 "Building a list of specific configurations ...", //$NON-NLS-1$
                 inputFile.toString());
        // Holds the built configurations in the same order as inputFiles, minus the files that do
        // not exist.
        ArrayList configs = new ArrayList();
        // Every local file must declare the same configuration name as the first one found,
        // otherwise MSG_CFG_15 is thrown.
        String name = null; // remembers the name of the configuration (must be
                            // all the same in all local configurations!)
        for (int i = 0; i < inputFiles.size(); i++) {
            SdtFile file = (SdtFile) inputFiles.get(i);
            // A candidate file that does not exist is skipped silently, including the base file
            // itself.
            if (file.exists() == true) {
                // actual configuration file was found on file system
                // --> build configuration from it
                ConfigurationIF config = buildConfiguration(file, 
                                                            macroProvider,
                                                            info);
                SDT.check(config != null,
                          "config != null"); //$NON-NLS-1$
                configs.add(config);
                
                // check name
                if (name == null) 
                    name = config.getName();
                else if (config.getName().equals(name) == false)
                    throw new BuildException(MSG_CFG_15, 
                                             new String[] { name,
                                                            config.getName(),
                                                            file.toString()
                                             });
                
                // check OS specified in parameter against OS specified in configuration (if any)
                if (os != null && config.getOSCode() != null && config.getOSCode().equals(os) == false) {
                    // A configuration without an OS code is OS-independent and is accepted for any
                    // requested OS. Only two different non-null codes conflict.
                    String cfgOSCode = config.getOSCode().toString();
                    throw new BuildException(MSG_CFG_13, 
                                             new String[] { osCode,
                                                            cfgOSCode,
                                                            file.toString() });
                }
                // check DB specified in parameter against DB specified in configuration (if any)
                if (db != null && config.getDBCode() != null && config.getDBCode().equals(db) == false) {
                    String cfgDBCode = config.getDBCode().toString();
                    throw new BuildException(MSG_CFG_14, 
                                             new String[] { dbCode,
                                                            cfgDBCode,
                                                            file.toString() });
                }
                // Same rule for the ER code: a conflict needs both the parameter and the file to
                // carry a code, and the two must differ.
                if (erCode != null && config.getErCode() != null && config.getErCode().equals(erCode) == false) {
                    String cfgERCode = config.getErCode().toString();
                    throw new BuildException(MSG_CFG_23, 
                                             new String[] { erString,
                                                            cfgERCode,
                                                            file.toString() });
                }
            }
        }

        // now handle all configurations:
        // - select global one (= the first one found)
        // - add all all operations of all configurations to the global configuration (but only
        //   in tasks previously defined in base configuration, i.e. all tasks with OS- or
        //   DB-specific names not defined in a previous configuration will be ignored!!]
        
        if (configs.size() == 0)
            throw new BuildException(MSG_CFG_18,
                                     new String[] { inputFile.toString() });
        // Always true here, because an empty list was rejected just above with MSG_CFG_18.
        SDT.check(configs.size() > 0, 
                  "configs.size() > 0"); //$NON-NLS-1$
        
        // The first existing file becomes the global configuration. If the base file is missing,
        // the first existing specific file takes its place.
        ConfigurationIF globalConfig = (ConfigurationIF) configs.get(0);
        // Merging is needed only when more than one file was found. globalConfig cannot be null
        // here, since each entry was checked when it was added.
        if (globalConfig != null && configs.size() > 1) {
            
            // iterate over all tasks in first (= global) configuration
            TaskIF[] globalTasks = globalConfig.getTasks();
            // Only tasks already defined in the global configuration receive operations. Tasks
            // that appear only in later files are dropped.
            for (int i = 0; i < globalTasks.length; i++) {
                TaskIF globalTask = globalTasks[i];
                
                // iterate over all other configurations, and add all operations to task
                // in global configuration in same order as task appears in
                // in these configurations
                for (int j = 1; j < configs.size(); j++) {
                    ConfigurationIF config = (ConfigurationIF) configs.get(j);
                    // Returns null when the local configuration has no task of that name, in which
                    // case nothing is merged from it.
                    TaskIF task = config.getTask(globalTask.getName());
                    if (task != null) {
                        // task found with same name in current configuration:
                        // append all operations found in this task to those
                        // in global task
                        OperationIF[] ops = task.getOperations();
                        // Operations are appended after the global task's own operations, file by
                        // file in the order OS, DB, OS+DB, ER, keeping their order within each
                        // task. The cast requires global tasks to be Task instances.
                        for (int k = 0; k < ops.length; k++) {
                            OperationIF op = ops[k];
                            ((Task) globalTask).addOperation(op);
                        }
                    }
                }
            }             
        } // if (globalConfig != null && configs.size() > 1)
        
        // return result
        log.info(this.getClass(), MSG_CFG_20, inputFile.toString());
        // Reached only on success; when an exception is thrown, no exit is traced.
        trc.exiting(this.getClass());
        return globalConfig;
    }

    /**
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#buildConfiguration(com.sap.sdt.tools.io.SdtFile, com.sap.sdt.util.parse.MacroProviderIF, Map)
     */
    public ConfigurationIF buildConfiguration(SdtFile inputFile, MacroProviderIF macroProvider, Map info)
    		throws BuildException 
    {
    	// check parameters
        SDT.check(inputFile != null && inputFile.exists() == true,
                  "inputFile != null && inputFile.exists()"); //$NON-NLS-1$
            
        // The caller must pass an existing file; the global builder guarantees this by checking
        // exists() first.
        trc.entering(this.getClass(), "buildConfiguration()", new String[] { inputFile.toString() }); //$NON-NLS-1$
        ConfigurationIF config = null;
        try {
            // --- create configuration from input file:
            // --- - parse XML configuration file and create morph tree for it
            // --- - build configuration object from morph tree
            trc.info(this.getClass(), 
                     "Building specific configuration from input file \"{0}\" ...", 
                     inputFile.toString());
            XMLElementFactoryIF xmlFactory = null;
            // Macros are expanded only when a provider is given. Otherwise the file is parsed as
            // plain XML.
            if (macroProvider != null) {
                // can perform macro processing only, if macro provider is available
                xmlFactory = ParserAdmin.getNewElementFactory(macroProvider,
                                                              true);
            }
            else {
                // no macroprocessing requested for this configuration file
                xmlFactory = XMLAdmin.getNewElementFactory();
                trc.info(this.getClass(), 
                         "No macroprocessing will be performed on configuration input file \"{0}\"", 
                         inputFile.toString());
            }
            // The file's root element must be named "configuration".
            XMLElementIF rootElem = xmlFactory.createXMLElement(inputFile);
            SDT.check(rootElem != null && rootElem.getName().equals(ROOT_ELEMENT_NAME),
                      "rootElem != null && rootElem.getName().equals(ROOT_ELEMENT_NAME)"); //$NON-NLS-1$
           
            config = buildConfiguration(rootElem, 
                                        macroProvider,
                                        info);
            log.info(this.getClass(), MSG_CFG_21, inputFile.toString());
        }
        catch (Exception e) {
            // Every exception, including a BuildException from the tree builder, is rewrapped as
            // MSG_CFG_01 with the file name and the original message. The original is kept as the
            // cause.
            throw new BuildException(MSG_CFG_01,
                                     new String[] { inputFile.toString(),
                                                    e.getMessage() },
                                     e);
        }
        trc.exiting(this.getClass());
        return config;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#exportXML(Set, String, String, String, String, String, String, String)
     */
    public XMLElementIF exportXML(Set tasks, String name, String version, String description, String packageName, 
                                  String osCode, String dbCode, String erCode) 
       throws BuildException
    {
        // Name and version are mandatory because the configuration parser rejects a root element
        // missing either attribute.
        SDT.check(name != null,"Configuration name is null");
        SDT.check(version != null,"Configuration version is null");
        trc.entering(this.getClass(),"exportXML(tasks,{0},{1},..)",new String[] { name, version });
        XMLElementIF config = XMLAdmin.createXMLElement();
        config.setName(ROOT_ELEMENT_NAME);
        config.setAttr(NAME_ATTR_NAME, name);
        // The same version string is also written onto the package element below.
        config.setAttr(VERSION_ATTR_NAME, version);
        // OS, DB and ER attributes are written only when given, so the export stays OS-, DB- and
        // ER-independent by default.
        if (osCode != null)
            config.setAttr(OS_ATTR_NAME, osCode);
        if (dbCode != null)
            config.setAttr(DB_ATTR_NAME, dbCode);
        if (erCode != null)
        	config.setAttr(ER_ATTR_NAME, erCode);
        if (packageName != null) {
            XMLElementIF packageElem = XMLAdmin.createXMLElement();
            packageElem.setName(PACKAGE_ELEMENT_NAME);
            packageElem.setAttr(NAME_ATTR_NAME, packageName);
            packageElem.setAttr(VERSION_ATTR_NAME, version);
            config.add(packageElem);
        }
        // The description is written as element content, matching how buildConfiguration reads it
        // back with getContent().
        if (description != null) {
            XMLElementIF desc = XMLAdmin.createXMLElement();
            desc.setName(DESCRIPTION_ELEMENT_NAME);
            desc.setContent(description);
            config.add(desc);
        }
        
        // now tasks
        Iterator it = tasks.iterator();
        // Each entry of tasks must be a Map holding taskName, taskType and a Set under taskData.
        // Tasks are exported in the set's iteration order.
        while (it.hasNext()) {
            Map childElem = (Map) it.next();
            String taskName = childElem.get(TASK_NAME).toString();
            String taskType = childElem.get(TASK_TYPE).toString();
            SDT.check(taskName != null || taskType != null, "Task name is null || Task type is null ");
            // A missing or non-Set taskData entry aborts the whole export with MSG_CFG_26, naming
            // the configuration.
            if (!childElem.containsKey(TASK_DATA) || !(childElem.get(TASK_DATA) instanceof Set)) {
                throw new BuildException(MSG_CFG_26,new String[] {name});
            }
            Set taskData = (Set) childElem.get(TASK_DATA);
            // Building the task element is delegated to the task builder, which receives the raw
            // task data set.
            XMLElementIF task = taskBuilder.exportTask(taskData, taskName, taskType);
            config.add(task);
        }
        trc.exiting(this.getClass());
        return config;
    }
    
    
    /**
     * Build configuration from in-memory XML tree representation.
     * 
     * @param elem XML tree representation
     * @param macroHandler Macro handler
     * @return configuration
     * @throws BuildException
     */
    public ConfigurationIF buildConfiguration(XMLElementIF elem, MacroProviderIF macroHandler, Map info) throws BuildException {
        // Accepts only a tree whose root is named "configuration", the same rule the file variant
        // applies.
        SDT.check(elem != null && elem.getName().equals(ROOT_ELEMENT_NAME), 
                  "elem != null && elem.getName().equals(ROOT_ELEMENT_NAME)"); //$NON-NLS-1$
        trc.entering(this.getClass(), "buildConfiguration()", new String[] { elem.getName() }); //$NON-NLS-1$
        
        // --- process configuration file 

        // --- part 1: read mandatory configuration attributes (name, file format version)
        // name of configuration
        String name = elem.getAttrStringNull(NAME_ATTR_NAME);
        SDT.check(name != null, "name != null"); //$NON-NLS-1$
        
        // version number
        String versionString = elem.getAttrStringNull(VERSION_ATTR_NAME);
        SDT.check(versionString != null, 
                  "versionString != null"); //$NON-NLS-1$
        // Throws when the version string cannot be parsed or is higher than the version this
        // builder supports.
        checkVersion(versionString);

        // check OS, DB and ER attributes (if any)
        String osString = elem.getAttrStringNull(OS_ATTR_NAME);
        String dbString = elem.getAttrStringNull(DB_ATTR_NAME);
        String erString = elem.getAttrStringNull(ER_ATTR_NAME);
        // A null code means the configuration is independent of OS, DB or ER. The global builder
        // relies on this when comparing codes.
        OSCode osCode = null;
        DBCode dbCode = null;
        ERCode erCode = null;
        try {
            if (osString != null)
                osCode = OSCode.parseOSCode(osString);
        } 
        catch (CodeFormatException e) {
            throw new BuildException(MSG_CFG_07,
                                     new String[] { osString },
                                     e);
        }
        try {
            if (dbString != null)
                dbCode = DBCode.parseDBCode(dbString);
        } 
        catch(CodeFormatException e) {
            throw new BuildException(MSG_CFG_08,
                                     new String[] { dbString },
                                     e);
        }
        try {
        	if (erString != null)
        		erCode = ERCode.parseERCode(erString);
        }
        catch(CodeFormatException e) {
        	throw new BuildException(MSG_CFG_08,
        			new String[] { erString },
        			e);
        }
        // The codes are stored as parsed. They are compared against the requested codes only in
        // buildGlobalConfiguration.
        ConfigurationIF config = 
            new Configuration(name, osCode, dbCode, erCode); 
      
        // --- part 2: process configuration body (-> global tasks, optional description, 
        //             optional package versions)
        Iterator it = elem.getSubElements();
        while (it.hasNext()) {
            XMLElementIF childElem = (XMLElementIF) it.next();
            String childName = childElem.getName();
            // Any child element other than task, description or package fails this check.
            SDT.check(childName.equals(TASK_ELEMENT_NAME) ||
                      childName.equals(DESCRIPTION_ELEMENT_NAME) ||
                      childName.equals(PACKAGE_ELEMENT_NAME),
                      "childName.equals(TASK_ELEMENT_NAME) || childName.equals(DESCRIPTION_ELEMENT_NAME) || childName.equals(PACKAGE_ELEMENT_NAME)"); //$NON-NLS-1$
            
            // Tasks are added in document order, which later sets the order in which they are
            // merged.
            if (childName.equals(TASK_ELEMENT_NAME)) {
                // build task
                TaskIF task = taskBuilder.buildTask(childElem, macroHandler, info);
                ((Configuration) config).addTask(task);
            }
            else if (childName.equals(DESCRIPTION_ELEMENT_NAME)) {
                // Every description element is passed to addDescription, so a file may contain
                // more than one.
                String desc = childElem.getContent();
                ((Configuration) config).addDescription(desc);
            }
            else if (childName.equals(PACKAGE_ELEMENT_NAME)) {
                // A package element stores nothing in the configuration. It only makes the build
                // fail if the required package version is not available.
                String packageName = childElem.getAttrStringNull(NAME_ATTR_NAME);
                SDT.check(packageName != null, "packageName != null"); //$NON-NLS-1$
                String packageVersionString = childElem.getAttrStringNull(VERSION_ATTR_NAME);
                SDT.check(packageVersionString != null, 
                          "packageVersionString != null"); //$NON-NLS-1$
                // check package version
                checkPackageVersion(packageName, packageVersionString);
            } // else: will not happen (no other elements allowed)
        } // while (it.hasNext())
        
        trc.exiting(this.getClass());
        return config;
    }
    
    /**
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#getLogger()
     */
    public LoggerIF getLogger() {
        return log;
    }

    /**
     * @see com.sap.sdt.tools.cfg.ConfigurationBuilderIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(LoggerIF logger) {
        // The logger is passed on to the task builder so that both log through the same sink. log
        // starts as a NullLogger until this is called.
        this.log = logger;
        taskBuilder.setLogger(logger);
    }
    
    /**
     * Returns unique instance (singleton pattern) of this class
     * 
     * @return unique instance of this class
     *
     */
    public static ConfigurationBuilderIF getInstance() {
        // The instance is created lazily on the first call and reused afterwards. Operation
        // initialization therefore also runs only once.
        if (instance == null) {
            // create version object reflecting actual configuration file processor version
            VersionIF version = VersionFactory.createVersion(VERSION);
            OperationInitializer.initialize();
            // create internal task builder
            TaskBuilderIF taskBuilder = TaskBuilder.getInstance();
            instance = new ConfigurationBuilder(version, taskBuilder);
        }
        return instance;
    }         

    /**
     * Check version of configuration file against version supported by SDT.
     * 
     * @param versionString String representation of version number given in
     *                      configuration file
     * @throws BuildException thrown in case of an error
     */
    private void checkVersion(String versionString) throws BuildException {
        SDT.check(versionString != null, "versionString != null"); //$NON-NLS-1$
        // createVersion returns null for a string it cannot parse, which is reported as an
        // unsupported version.
        VersionIF version = VersionFactory.createVersion(versionString);
        if (version == null) {
            // string representation of version is not supported
            throw new BuildException(MSG_CFG_04,
                                     new String[] { versionString });
        }
        else {
            // string representation is syntactically correct
            // now check that version represented by version string is not higher than
            // version supported by SDT
            try {
                // Only a strictly higher version is rejected. A file declaring "1.0" passes
                // against the builder's "1.0", and so does a lower version.
                if (version.isHigher(this.version)) {
                    // current version is higher than version supported by SDT
                    throw new BuildException(MSG_CFG_05,
                                             new String[] { version.toString(),
                                                            this.version.toString() });
                }
            }
            catch (VersionNotComparableException e) {
                // should not happen as version types should be equal
                throw new BuildException(MSG_CFG_06,
                                         new String[] { version.toString(),
                                                        this.version.toString() },
                                         e);
            }
            trc.info(this.getClass(),
                     "The configuration format version \"{0}\" successfully checked against the highest supported version \"{1}\"",  //$NON-NLS-1$
                     version.toString(),
                     this.version.toString());
        }         
    }
    
    /**
     * Check package version required by a configuration against the actual version available.
     * Every package required must include a class PackageInfo in the respective package
     * providing information on the version available.
     * 
     * @param name Name of package with class PackageInfo
     * @param versionString Required version of package
     * @throws BuildException thrown in case of an error
     */
    private void checkPackageVersion(String name, String versionString) 
        throws BuildException 
    {
        SDT.check(name != null, "name != null"); //$NON-NLS-1$
        SDT.check(versionString != null, 
                  "versionString != null"); //$NON-NLS-1$
        VersionIF version = VersionFactory.createVersion(versionString);
        if (version == null) {
            // invalid package version
            throw new BuildException(MSG_CFG_09,
                                     new String[] { versionString,
                                                    name });
        }
        String vers = version.toString();
        
        // get PackageInfo from specified package
        PackageInfoIF pi = null;
        try {
            // The package name is turned into a class name by appending ".PackageInfo", e.g. "a.b"
            // becomes "a.b.PackageInfo". Its public static field "info" is read with a null
            // receiver.
            Class c = Class.forName(name + ".PackageInfo"); //$NON-NLS-1$
            Field f = c.getField("info"); //$NON-NLS-1$
            pi = (PackageInfoIF) f.get(null); // static field
        }
        catch (ClassNotFoundException e) {
            // class not found
            throw new BuildException(MSG_CFG_10,
                                     new String[] { name },
                                     e);
        }
        catch (NoSuchFieldException e) {
            // should not happen as PacakgeInfo class must always have a public static
            // field info
            SDT.check(false, "false", "A PackageInfo class must always have a public static field info."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (IllegalAccessException e) {
            // should not happen as PacakgeInfo class must always have a public static
            // field info
            SDT.check(false, "false", "A PackageInfo class must always have a public static field info."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // pi stays null only if the reflective lookup failed without throwing.
        SDT.check(pi != null, "pi != null"); //$NON-NLS-1$
        String piVers = pi.getVersion().toString();
        try {
            // The check fails only when the available version is below the required one; an equal
            // or higher available version passes.
            if (pi.getVersion().isLower(version)) {
                // available package version is lower than version required by configuration
                throw new BuildException(MSG_CFG_11,
                                         new String[] { vers,
                                                        piVers,
                                                        name });
            }
        }
        catch (VersionNotComparableException e) {
            // should not happen as version types for comparison should be equal
            throw new BuildException(MSG_CFG_12,
                                     new String[] { vers,
                                                    piVers,
                                                    name }, 
                                     e);
        }
        trc.info(this.getClass(),
                 "The required version \"{0}\" successfully checked against the actual version \"{1}\" for package \"{2}\"",  //$NON-NLS-1$
                 new String[] { vers,
                                piVers,
                                name });
    }
    
    /**
     * Helper function to compose name of configuration file to be read.
     * 
     * @param nameOnly Name part of filename without path and extension
     * @param extension Extension of file name
     * @param os OS code to append to name of file (may be null if no OS code
     *           is to be appended)
     * @param db DB code to append to name of file (may be null if no DB code
     *           is to be appended)
     * @return composed name
     */
    private static String composeName(String nameOnly,
                                       String extension,
                                       OSCode os,
                                       DBCode db) {
        // Appends each non-null code with a leading underscore before the extension, e.g. "setup",
        // "xml", os only gives "setup_" + os + ".xml". With both codes null, the result is the
        // plain "setup.xml".
        return nameOnly +
               (os != null ? "_" + os.toString() : "" ) + //$NON-NLS-1$//$NON-NLS-2$
               (db != null ? "_" + db.toString() : "" ) + //$NON-NLS-1$ //$NON-NLS-2$
               "." + extension; //$NON-NLS-1$
    }         

    /**
     * Helper function to compose name of configuration file to be read.
     * 
     * @param nameOnly Name part of filename without path and extension
     * @param extension Extension of file name
     * @param erCode ER code to append to name of file
     * @return composed name
     */
	private static String composeName(String nameOnly, String extension,
			ERCode erCode) {
		// With a null ER code this returns the base file name unchanged. Otherwise it yields
		// "setup_" + erCode + ".xml".
		return nameOnly + (erCode != null ? "_" + erCode.toString() : "")
				+ "." + extension;
	}
}
