/*
 * Runs one migration step, picked by a mode string, as a command-line process, and reports the
 * outcome mostly through the process exit code. main checks the arguments, loads the properties
 * file and hands them to startTool. startTool sets up logging, status and security properties,
 * loads the data model, opens source and target configuration handlers, loads the controller list
 * and then sends the mode to one worker method. Most workers feed each controller element through
 * the shared execute method with a mode-specific executer, and they count failures in
 * errControllers. The data model is saved after the dispatch, and the failure count and the
 * isMigrationExecuted flag then decide the final exit code.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.command.CommandProcessor;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.mc.DatabaseMigrationExecuter;
import com.sap.sdt.jmt.mc.DefaultMigrationExecuter;
import com.sap.sdt.jmt.mc.DelegationMigrationController;
import com.sap.sdt.jmt.mc.EngineCfgMigrationController;
import com.sap.sdt.jmt.mc.EngineCfgMigrationExecuter;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.EngineDataMigrationExecuter;
import com.sap.sdt.jmt.mc.FileSystemMigrationExecuter;
import com.sap.sdt.jmt.mc.MigratioControllerExecuterIF;
import com.sap.sdt.jmt.mc.MigrationController;
import com.sap.sdt.jmt.mc.MigrationDataExecuter;
import com.sap.sdt.jmt.mc.OnlineDataMigrationExecuter;
import com.sap.sdt.jmt.mc.OnlineEngineMigrationExecuter;
import com.sap.sdt.jmt.mc.StandardCfgMigrationController;
import com.sap.sdt.jmt.mc.StandardDataMigrationController;
import com.sap.sdt.jmt.mc.StandardDelegationMigrationController;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.RootJMTElement;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.sdt.jmt.secstore.SecurePropertiesFactory;
import com.sap.sdt.util.diag.DiagException;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Properties;

public class MigrationToolImport {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/MigrationToolImport.java#1 $";
	
	private final static String SWITCH_PROPERTIES_FILENAME = "switch.properties";
	
	private final static String MODE_MIGRATE_DEFAULT = "migrate.default.data";
	
	private static final String MTI_PROPERTIES = "mti.properties";
	
	private static final String MTI_LOG_PROPERTIES = "mti_log.properties";
	

	/**
	 * Migration mode from the first argument; startTool compares it against fixed mode strings to
	 * choose one branch.
	 */
	private String mode;
	
	private boolean isRestart;
		
	/**
	 * Settings loaded from the properties file; nearly every step reads its required keys from
	 * here.
	 */
	private Properties modeParams;
	
	private boolean startInDowntime;
	
	private boolean isScenarioCalculated = false;
		
	private String fileSystem;
	
	private String srcEngineVersionNumber;
	
	private String targetEngineVersionNumber;
	
	/**
	 * Controller elements read from the file in "controllers.file.name"; they stay null in
	 * migrate.default.data mode, so only migrateDefaultSettings may run with them unset.
	 */
	private ArrayList migControllers;
	
	private ConfigurationHandlerFactory sourceCfgHandlerFactory;

	private ConfigurationHandlerFactory targetCfgHandlerFactory;
	
	private ConfigurationHandler sourceCM;
	
	private ConfigurationHandler targetCM;
		
	private String statusLocation;

	private InetAddress serverAddress;

	private int port;
	
	private Socket socket = null;
		
	private InputStream in = null;
	
	private OutputStream out = null;
	
	private String logProperties;
	
	private Properties logProps;

	private String systemName;

	private String secStoreFSFilePath;

	private String secStoreFSKeyFilePath;
	
	/**
	 * Falls back to an empty string when "controllers.work.dir" is absent; in the code shown it
	 * appears only in the id_035 log message.
	 */
	private String controllersWorkDir = null;
	
	/**
	 * Handed unchanged to every executer; main overrides it only when a seventh, non-empty
	 * argument is given.
	 */
	private String executionSlot = "empty.slot";
	
	/**
	 * Count of controllers that failed to initialize or execute; any value above zero makes
	 * startTool exit with 202.
	 */
	private int errControllers = 0;

	private JMTDataModel jmtModel = null;
	
	EngineCfgMigrationController standardCfgController = new StandardCfgMigrationController();
	
	EngineDataMigrationController standardDataController = new StandardDataMigrationController();
	
	DelegationMigrationController standardDelegationController = new StandardDelegationMigrationController();
	
	private Properties jmtSecProperties = null;

	private String mcSdaName = null;
	
	private JMTLogger logger;
	
	/**
	 * Set only once a controller is accepted or default property files are found; if it stays
	 * false, startTool exits with 123.
	 */
	private boolean isMigrationExecuted = false;
	
	public MigrationToolImport(String mode, boolean isRestart, Properties modeParams, boolean startInDowntime) {
		// Uses the defaults: scenario not calculated, no data model path, and slot "empty.slot".
		this(mode, isRestart, modeParams, startInDowntime, false, null, "empty.slot");
	}
	
	public MigrationToolImport(String mode, boolean isRestart, Properties modeParams, boolean startInDowntime, 
									boolean isScenarioCalculated, String fileSystem, String executionSlot) {	
		this.mode = mode;
		this.modeParams = modeParams;
		this.startInDowntime = startInDowntime;
		this.isRestart = isRestart;
		this.isScenarioCalculated = isScenarioCalculated;
		this.fileSystem = fileSystem;
		this.executionSlot = executionSlot;
	}
	
	
	/**
	 * Order matters here: logging must exist before the logger is made, the security properties
	 * must be read before the data model, and the model must be loaded before the JSPM mode can be
	 * read. Setup failures end the JVM through System.exit with a code for each step. Any other
	 * Exception or Error is logged and rethrown to main.
	 */
	public void startTool(PrintWriter jmt_error) throws Throwable {
		//check logger properties
		logProperties = MigrationToolUtils.getRequiredString(modeParams, "log.properties");
		logProps = new Properties();
		try {
			// A load failure is only written to the error log, and the factory then gets the empty
			// properties.
			logProps.load(new FileInputStream(logProperties));
		} catch (IOException ioe) {
			jmt_error.println("Cannot create log properties: " + logProperties);
		}
		
		String logLocation = MigrationToolUtils.getRequiredString(modeParams, "log.location");
		
		//creating LoggingFactory which will be used each time a logger is needed.
		LoggingFactory.createFactory(logLocation, logProps);
		
		mcSdaName = MigrationToolUtils.getRequiredString(modeParams, "sda.controller.name");
		// The controller deployment name is stored in MigrationToolUtils before any controllers
		// are loaded.
		MigrationToolUtils.setSDAComponent(mcSdaName);
		
		logger = LoggingFactory.createJMTLogger(this.getClass().getPackage().getName());
		try {
			MigrationToolUtils.setJMTLogger(logger);
				
			statusLocation = MigrationToolUtils.getRequiredString(modeParams, "status.location");
			// The status factory reuses the category and location of the logger built just above.
			StatusFactory.createFactory(statusLocation, logger.getCategory(), logger.getLocation());
	
			srcEngineVersionNumber = MigrationToolUtils.getRequiredString(modeParams, "src.version");
	
			targetEngineVersionNumber = MigrationToolUtils.getRequiredString(modeParams, "target.version");
	
			try {
				controllersWorkDir = MigrationToolUtils.getRequiredString(modeParams, "controllers.work.dir"); 
			} catch (IllegalArgumentException iae) {
				controllersWorkDir = new String(); // if no workdir is provided, then current directory is used
			}
				
			String jarsDir = MigrationToolUtils.getProperty(modeParams, "jars.dir", "./lib");
	
			// These static fields receive every "src.cm." and "target.cm." entry, which the
			// configuration factory getters presumably read later.
			MigrationToolUtils.srcCMProperties = MigrationToolUtils.getProperties(modeParams, "src.cm.");
	
			MigrationToolUtils.targetCMProperties = MigrationToolUtils.getProperties(modeParams, "target.cm.");
	
			try{
				// This call also sets systemName from "src.cm.system.name", which getJMTDataModel
				// needs when the model has no SID.
				jmtSecProperties = getJMTSecurityProperties();
			} catch(Exception e){
				logger.errorT("id_053", e);
				System.exit(401);
			}
			
			try {
				jmtModel = getJMTDataModel(fileSystem);
				
			}catch(Exception me){
				logger.errorT("id_004", new Object[]{me.getMessage()}, me);
				System.exit(210);
			}
			
			// Configuration handlers are skipped only in migrate.database mode outside JSPM
			// "check"; in that case both factories stay null when they reach the database
			// executer.
			if (!mode.equals("migrate.database") || (((RootJMTElementIF)jmtModel.getRoot()).getJSPMMode()).equals("check")) {
				//ConfigurationHandlerFactory providers are instantiated through the jar files from the jarsDir folder. 
				ConfigurationHandlerFactoryManager cfgHandlerFactoryManager  = new ConfigurationHandlerFactoryManager(jarsDir);	
				
				//Check whether the versions are multisystem
				boolean isSource630 = isVersion630(srcEngineVersionNumber);
				// Both flags are true only for "6.30" or "7.00" and choose the kind of factory
				// loaded from jarsDir.
				boolean isTarget630 = isVersion630(targetEngineVersionNumber); 
				
				try{
					sourceCfgHandlerFactory = MigrationToolUtils.getSourceConfigurationFactory(cfgHandlerFactoryManager, isSource630);
		
					if (sourceCfgHandlerFactory == null){
						logger.errorT("id_002");
						System.exit(98);
					}	
					boolean isTargetSystemAvailable = true;//default
					// "target.system.available" defaults to true; any value other than "true"
					// (ignoring case) turns it off, as Boolean.valueOf does.
					if (MigrationToolUtils.getProperty(modeParams,"target.system.available") != null) {
						isTargetSystemAvailable = Boolean.valueOf(MigrationToolUtils.getProperty(modeParams,"target.system.available")).booleanValue();
					}
					
					sourceCM = sourceCfgHandlerFactory.getConfigurationHandler();
					
					// A separate target handler is opened only when the versions differ and the
					// target is reachable. For example, src "7.00" and target "7.00" share the
					// source handler, and the target version is overwritten with the source one so
					// later steps see one version.
					if (!areVersionsEqual(srcEngineVersionNumber, targetEngineVersionNumber) && isTargetSystemAvailable){
		
						targetCfgHandlerFactory = MigrationToolUtils.getTargetConfigurationFactory(cfgHandlerFactoryManager , isTarget630);
							
						if (targetCfgHandlerFactory == null){
							logger.errorT("id_002");
							System.exit(98);
						}
						targetCM = targetCfgHandlerFactory.getConfigurationHandler();
					} else {
						targetCfgHandlerFactory = sourceCfgHandlerFactory;
						targetCM = sourceCM;
						targetEngineVersionNumber = srcEngineVersionNumber;
					} 	
		
				} catch (ConfigurationException ce)	{
					logger.errorT("id_002", ce);
					System.exit(98);
				}
			}
			
			// migrate.default.data scans property files instead of a controllers file, so no list
			// is loaded for it.
			if (!mode.equals(MODE_MIGRATE_DEFAULT)) {
				try {
						migControllers = MigrationToolUtils.loadMigrationControllers(modeParams.getProperty("controllers.file.name"));
				} catch (MigrationException me) {
					logger.errorT("id_102", me);
					 System.exit(99);
				}catch (Exception ex) {
					logger.errorT("id_003", ex);
					 System.exit(99);
				}
			}
				
			// A bad host or port is only logged; the mode still runs, and only lock and unlock use
			// the connection.
			try {
				serverAddress = InetAddress.getByName(modeParams.getProperty("mte.host"));
	
				port = MigrationToolUtils.getRequiredInteger(modeParams, "mte.port");
	
				logger.infoT("id_104", new String[]{serverAddress.toString(), String.valueOf(port) });
			} catch (IOException ioe) {
				logger.errorT("id_004", new Object[]{ioe.getMessage()}, ioe);
			}
			
			// Modes that match no branch run nothing and fall through to the save and the exit
			// code checks.
			try{		
				if (mode.equals("request.online.data")){
					logger.infoT("id_005");		
					migrateOnlineData(true);	
				} else	if (mode.equals("migrate.engine.data")){	
					logger.infoT("id_006");		
					migrateEngineDataAndCfg();
					logger.infoT("id_043");
				} else if (mode.equals("migrate.deploy")){
					logger.infoT("id_007");					
					migrateDeploy();
					logger.infoT("id_042");
				} else if (mode.equals("migrate.online.data")){
					logger.infoT("id_008");			
					migrateOnlineData(false);
				} else if (mode.equals("export.switch")){
					logger.infoT("id_010");	
				} else if (mode.equals("import.switch")){
						logger.infoT("id_011");
						Properties switchData = new Properties();
						// The switch file is read into a local Properties object that this branch
						// does not use again.
						loadSwitchProperties(switchData);
						
				} else if (mode.equals("lock")){
					logger.infoT("id_012");
					
					try {
						// The lock command carries every configuration path from the engine data
						// controllers, joined by allConfigurationsToLock.
						sendCommand(CommandProcessor.getLockConfigurationCommand(srcEngineVersionNumber, allConfigurationsToLock(), logger.getLocation(), logger.getCategory()));
					} catch	(IOException e) {
						logger.errorT("id_014", new Object[]{e.getMessage()}, e);			
						System.exit(301);
					}
				} else if (mode.equals("unlock")) {
					logger.infoT("id_013");
					
					try {
						sendCommand(CommandProcessor.getUnlockConfigurationCommand());
					} catch	(IOException e) {
						logger.errorT("id_014", new Object[]{e.getMessage()}, e);
						System.exit(301);
					}
				} else if (mode.equals("migrate.database")) {
					logger.infoT("id_028");
					migrateDatabase();	
					logger.infoT("id_041");
				} else if (mode.equals(MODE_MIGRATE_DEFAULT)) {
					logger.infoT("id_034");
					migrateDefaultSettings();
					logger.infoT("id_040");
				} else if (mode.equals("migrate.filesystem.data")) {
					logger.infoT("id_045");
					migrateMigrationControllerData("filesystem.mc");
					logger.infoT("id_046");
				} else if (mode.equals("migrate.online.engine.data")) {
					logger.infoT("id_047");
					migrateMigrationControllerData("online.engine.mc");
					logger.infoT("id_048");
				} else if (mode.equals("migrate.data")) {
					logger.infoT("id_049");
					migrateMigrationControllerData("data.mc");
					logger.infoT("id_050");
				}
			} finally {
				// The data model is saved even when a branch throws. System.exit inside a branch
				// ends the JVM before this finally block runs.
				saveJMTDataModel(mode);
			}
			if(errControllers > 0){
				logger.errorT("id_031", new Object[]{""+errControllers});
				System.exit(202);
			} else if (!isMigrationExecuted) {
				logger.infoT("id_103", new String[]{mode});
					System.exit(123);
			}
		}catch (Exception ex) {
			logger.errorT( ex);
			throw ex;
		}catch (Error e) {
			logger.logErrorTrace(e);
			throw e;
		} 
	}
		
	
	/**
	 * Runs the default executer once for each properties file found under the working directory.
	 * It returns false when no file is found or when a check-mode validation fails, and in both
	 * cases it stops there. A file whose initilaieze call returns false is skipped without
	 * counting as an error.
	 */
	private boolean migrateDefaultSettings() throws MigrationException {
		// The search starts at the process working directory, not at controllersWorkDir.
		File file = new File("."); // MTI_properties files
		DefaultMigrationExecuter migDaefaultExecuter = new DefaultMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime,
																	logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory, sourceCM, targetCM, isScenarioCalculated, isRestart );
		if (file.exists() && file.canRead()) {
			ArrayList propertiesFilesList = new ArrayList();
			fillPropertiesFiles(file, propertiesFilesList);
			
			if (propertiesFilesList == null || propertiesFilesList.size() <= 0){
				logger.errorT("id_035", new String[]{ controllersWorkDir});
				errControllers++;
				return false;
			} else {
				logger.infoT("id_036", new String[]{ ""+propertiesFilesList.size(), file.getAbsolutePath() });
				// The flag is set once files are found, even if every later initialization fails.
				isMigrationExecuted = true;
				for ( int i = 0; i < propertiesFilesList.size(); i++){
					File propertiesFile = (File)propertiesFilesList.get(i);
					migDaefaultExecuter.setPropertiesFile(propertiesFile);
					
					//in "Check" mode the engine database focus element is being validated
					if((((RootJMTElementIF)jmtModel.getRoot()).getJSPMMode()).equals("check")){
						if(!migDaefaultExecuter.validateMigrationControllers(null)){
							return false;
						}
					}
					
					if (migDaefaultExecuter.initilaieze(null))
						if (!migDaefaultExecuter.execute())
							errControllers++;				
				}
			}
		}
		return true;
	}	
	
	/**
	 * Collects every file ending in ".properties" under the given directory, searching
	 * subdirectories depth first. Files named mti.properties or mti_log.properties are skipped at
	 * any depth. The method does nothing if the start path is missing, unreadable or not a
	 * directory.
	 */
	private void fillPropertiesFiles(File file, ArrayList propertiesFiles){
		if (!file.exists() || !file.canRead() || !file.isDirectory() )
			return ;
		PropertiesFilter propsFilter = new PropertiesFilter();
		File[] propsList = file.listFiles(propsFilter);
		if (propsList != null && propsList.length > 0){
			for (int i = 0; i < propsList.length; i++){
				// The tool's own settings and log settings files are excluded by exact name.
				if ( !MTI_PROPERTIES.equals(propsList[i].getName()) &&  !MTI_LOG_PROPERTIES.equals(propsList[i].getName())){
					propertiesFiles.add(propsList[i]);
				}
			}
		}
		// This second listing has no filter, so every subdirectory is searched again for more
		// files.
		File[] directories = file.listFiles();
		for (int i = 0; i< directories.length; i++){
			if (directories[i].isDirectory()){
				fillPropertiesFiles(directories[i], propertiesFiles);
			}
		}
	}

	/**
	 * Runs each controller through the executer that matches its type. "engine.cfg.mc" uses the
	 * configuration executer, "engine.data.mc" uses the data executer, and other types are not
	 * run. Controllers are processed in list order.
	 */
	private void migrateEngineDataAndCfg() throws MigrationException {		
		
		//MigrationController's types. They are used to select controllers of the selected type only.
		//Keep in mind the order in which they are loaded from the xml.
		
		MigratioControllerExecuterIF migCfgEnginrExecuter = new EngineCfgMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime,
				logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory, sourceCM, targetCM, isScenarioCalculated, isRestart);
		
		MigratioControllerExecuterIF migDataEngineExecuter = new EngineDataMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime, 
				logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
	
		for (int i = 0; i< migControllers.size(); i ++){
			MigrationControllerElement migController = (MigrationControllerElement)migControllers.get(i);
			String mcType = migController.getControllerType();
			if (mcType.equals("engine.cfg.mc")){
				if (!execute(migCfgEnginrExecuter, migController))
					errControllers++;
			} if (mcType.equals("engine.data.mc")){
				if (!execute(migDataEngineExecuter, migController))
					errControllers++;
			}
		}
	}
	
	
	/**
	 * Every controller, whatever its type, is offered to the engine data executer; the executer's
	 * accept decides which ones run.
	 */
	private void migrateDeploy() throws MigrationException {
		
		MigratioControllerExecuterIF migDataEngineExecuter = new EngineDataMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime, 
				logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
		
		for (int i = 0; i< migControllers.size(); i ++){
			if (!execute(migDataEngineExecuter, (MigrationControllerElement)migControllers.get(i)))
				errControllers++;
		}
	}
	
	/**
	 * Returns true when the controller succeeded or was not accepted, and false when it failed. In
	 * JSPM "check" mode it only validates, and a MigrationException stops the whole run. A
	 * rejected element counts as success, and a failed initialize counts as failure without
	 * calling execute.
	 */
	private boolean execute(MigratioControllerExecuterIF executer, MigrationControllerElement element)
	throws MigrationException {	
		//in "Check" mode the engine database focus element is being validated
		if((((RootJMTElementIF)jmtModel.getRoot()).getJSPMMode()).equals("check")){
			try{
				executer.validateMigrationControllers(element);
				return true;
			}catch(MigrationException me){
				logger.errorT("id_061", new Object[]{me.getMessage()}, me);
				throw me;
			}
		}
		if(!executer.accept(element))	{
			return true;
		}
		isMigrationExecuted = true;
		if (executer.initialize(element)) {
			return executer.execute();
		}
		return false;
	}
	
	
	/**
	 * requestOnly is accepted but not read; the behavior depends on mode instead. Only
	 * "migrate.online.data" opens a handler through the secure store, and request mode passes a
	 * null handler to the executer.
	 */
	private void migrateOnlineData(boolean requestOnly) throws MigrationException {
		
		ConfigurationHandler onlineCfgHandler = null;
		//used to initialize the P4 properties connection
		if (mode.equals("migrate.online.data")) {
			systemName = MigrationToolUtils.getRequiredString(modeParams, "system.name");
			secStoreFSFilePath = MigrationToolUtils.getRequiredString(modeParams, "secstore.path");
			secStoreFSKeyFilePath = MigrationToolUtils.getRequiredString(modeParams, "secstore.keyfile.path");
			
			try {
				onlineCfgHandler  = new P4PropertiesFactory(systemName, secStoreFSFilePath,
					            secStoreFSKeyFilePath).getCfgHandler();
			}catch(Exception e){
				logger.errorT("id_001", e);				
				// A handler failure exits with 97 before any controller runs.
				System.exit(97);
			}
		}					
	
	
		MigratioControllerExecuterIF migExecuter = new OnlineDataMigrationExecuter(modeParams, 
																				   mode, executionSlot,  startInDowntime, onlineCfgHandler, 
																				   logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
	
		for (int i = 0; i< migControllers.size(); i++){
			if (!execute(migExecuter, (MigrationControllerElement)migControllers.get(i))) {
				errControllers++;
			}
		}
		//finally closing the connection
		((OnlineDataMigrationExecuter)migExecuter).terminate();
	
	}
	
	private void migrateDatabase() throws MigrationException {	
		MigratioControllerExecuterIF migDataEngineExecuter = new DatabaseMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime, 
				logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory,  isRestart);
		
		for (int i = 0; i< migControllers.size(); i ++){	
			if (!execute(migDataEngineExecuter, (MigrationControllerElement)migControllers.get(i))) {
					errControllers++;
			}
		}
	}
	
	
	/**
	 * Each command opens a new socket and closes it in finally, so even a failed send never leaves
	 * the in and out fields connected.
	 */
	private void sendCommand(byte[] command) throws IOException {
		try {
			initializeConnection(serverAddress, port);
			logger.traceT("Connection initialized.");
			MigrationToolUtils.sendData(out, command);
			logger.traceT("Command sent succesfully.");
		}
		finally {	
			closeConnection();
		}
	}

	
	/**
	 * Fills the shared socket and stream fields that sendCommand writes to and closeConnection
	 * releases.
	 */
	private void initializeConnection(InetAddress host, int port) throws IOException {
		socket = new Socket(host,port);

		in = socket.getInputStream();
		out = socket.getOutputStream();
	}

	
	/**
	 * Each resource is closed on its own, so a failure on one does not stop the others from
	 * closing.
	 */
	private void closeConnection() {
		if (in != null) {
			try{
				in.close();
			}catch (IOException ioe) {
				logger.traceT("Connection initialized.");
			}
		}

		if (out != null) {
			try {
				out.close();
			} catch (IOException ioe) {
				logger.traceT("Connection initialized.");
			}
		}

		if (socket != null) {
			try {
				socket.close();
			}catch (IOException ioe) {
				logger.errorT(ioe);
			}
		}
	}

	/**
	 * Reads switch.properties from the working directory into the caller's object. A missing or
	 * unreadable file is logged at info level, and the object is left as it was.
	 */
	private void loadSwitchProperties(Properties props) {
		BufferedInputStream in = null;

		try {
			in = new BufferedInputStream(new FileInputStream(SWITCH_PROPERTIES_FILENAME));
			props.load(in);
			in.close();
		}catch (IOException ioe) {
			logger.infoT("id_016", new Object[]{SWITCH_PROPERTIES_FILENAME, ioe.getMessage()});
		}
	}
	
	
	/**
	 * Joins every non-empty configuration path of the engine data controllers, each followed by
	 * "@". For example, paths {"cfgA", "", "cfgB"} give "cfgA@cfgB@". A controller that cannot be
	 * obtained, or that is typed "engine.data.mc" but is not an EngineDataMigrationController,
	 * counts as an error, and any error exits with 202.
	 */
	private String allConfigurationsToLock( ) {
		String lockConfigs = "";
		Object obj;

		// A local counter that is separate from the errControllers field.
		int errControllers = 0;
	
		for (int i = 0; i < migControllers.size(); i ++){
			MigrationControllerElement migControllerEl =  ((MigrationControllerElement)migControllers.get(i));
			// The element holds either a ready controller object or a class name that is loaded
			// from its classpath directory.
			obj = migControllerEl.getClassName();
		
			MigrationController migController =null; 
			if( obj != null && (obj instanceof MigrationController)){
				migController = (MigrationController)obj;
			}
			else if (obj != null && (obj instanceof String)) {
				migController = MigrationToolUtils.getMigrationController(migControllerEl.getClasspathDir(), (String)obj);
			}				
		
			if (migController == null) {
				errControllers ++;
				logger.errorT("id_030", new Object[]{migControllerEl.getControllerName()});
			}
			else if (migControllerEl.getControllerType().equals("engine.data.mc")) {
				if (!(migController instanceof EngineDataMigrationController)) {
					logger.errorT("id_027", new Object[]{migController.getClass().getName(), migControllerEl.getControllerType(), EngineDataMigrationController.class.getName()});					
					errControllers++;
				} else {
					EngineDataMigrationController engineMc = (EngineDataMigrationController)migController;
					String[] allLockConfigs = engineMc.getConfigurationPaths();
				
					for (int j = 0; j < allLockConfigs.length; j++) {
						if (!allLockConfigs[j].equals("")) {
							lockConfigs += allLockConfigs[j] + "@" ;
						}
					}
				}
			}
		}
	
		//if one of the controllers is wrong
		if (errControllers > 0) {
			logger.errorT("id_031", new Object[]{""+errControllers});
			System.exit(202);
		}	
	
		return lockConfigs;			
	}
	
	
	/**
	 * The arguments passed are:
	 * <ul>
	 * 	<li> mode: the migration mode, e.g. request.online.data, migrate.engine.data, migrate.deploy,
	 *		migrate.online.data, export.switch, import.switch, lock, unlock, migrate.database,
	 *		migrate.default.data, migrate.filesystem.data, migrate.online.engine.data, migrate.data
	 * 	<li> restart: restart or resume
	 * 	<li> downtime: downtime or uptime
	 * 	<li> propertiesFile: name of the file holding MTI properties 
	 * 	<li> scenario: calculated or all
	 * 	<li> path to the data model
	 * 	<li> optional execution slot
	 * </ul>
	 * @param args - the arguments passed at MTI startup
	 */
	public static void main(String[] args) {
		// Failures before startTool go to ../JMT.log, which is appended to and flushed after each
		// line.
		PrintWriter jmt_error = null;
		try {
			File err = new File("../JMT.log");
			if (!err.exists()){
				err.createNewFile();
			}
			jmt_error = new PrintWriter(new BufferedWriter(new FileWriter(err, true)), true);
			// Six arguments are required and the seventh, the execution slot, is optional;
			// anything else exits with 4.
			if (args.length != 6 && args.length != 7){
				jmt_error.println("Usage: MigrationToolImport <mode> <restart|resume> <downtime|uptime> <properties_file_name> <calculated|all> <path_to_datamodel>");
				jmt_error.close();
				System.exit(4);
			} else {
				jmt_error.println("Start JMT framework args.lenght=" + args.length + " " + args[0] + " " + args[1] + " " + args[2] + " " + args[3] + " " + args[4]  + " " + args[5] );
				String mode = args[0];
				
				// Anything other than the exact word "resume" means restart; likewise only
				// "downtime" and "calculated" turn on their flags.
				boolean isRestart = !(args[1].equals("resume")); //only processses for which resume is expected are resumed
				
				boolean startInDowntime = args[2].equals("downtime");
			
				String propsFileName = args[3];
				
				Properties modeParams = new Properties();
				
				try {
					modeParams.load(new BufferedInputStream(new FileInputStream(propsFileName)));
				}catch (IOException ioe) {
					jmt_error.println("Could not load MTI properties file " + propsFileName + " - " + ioe.getMessage());
					jmt_error.close();
					System.exit(1);
				}
				
				boolean isScenarioCalculated = false;
				isScenarioCalculated =  ("calculated".equals(args[4])? true : false);
				
				String fileSystem = args[5];
				
				try {
					
					File file = new File(fileSystem);
					// Exits with 1 only when the path both does not exist and cannot be read.
					if (!(file.exists()) && !(file.canRead())) {
						jmt_error.println("Path :" + fileSystem + " does not exist or can not be read.");
						jmt_error.close();
						System.exit(1);
					}
				} catch (Exception exc) {
						jmt_error.println("Could not create file " + fileSystem + " - " + exc.getMessage());
						jmt_error.close();
						System.exit(1);
				}
	
				String executionSlot = "empty.slot";
				if ((args.length == 7) && (args[6] != null) && args[6].length() > 0){
					executionSlot = args[6];
				}
				
				// startTool ends the JVM itself through System.exit on its own error paths, so the
				// codes below cover only a normal return or a thrown Throwable.
				new MigrationToolImport(mode, isRestart, modeParams, startInDowntime, isScenarioCalculated, fileSystem,  executionSlot).startTool(jmt_error);
			}
		} catch(Throwable e) {
			if (jmt_error != null) {
				jmt_error.println("Error executing Migration Tool Import");
				e.printStackTrace(jmt_error);
				jmt_error.close();
			}

			// Any Throwable from setup or startTool becomes exit code 2 after its stack trace is
			// written to the error log.
			System.exit(2);
		}
		finally {
			if (jmt_error != null) {
				jmt_error.close();
			}			
		}
		System.exit(0);
	}

	/**
	 * Plain string equality, so "7.0" and "7.00" count as different versions; a null version
	 * throws and names which side is null.
	 */
	private boolean areVersionsEqual (String sourceVer, String targetVer){
		if (sourceVer == null || targetVer == null)
			throw new IllegalArgumentException ("The " + ((targetVer == null)? "target" : "source") +" version is null!!");
		return sourceVer.equals(targetVer);
	}
	
	private boolean isVersion630(String version){
		return (version.equals("6.30") || version.equals("7.00"));
	}
	
	
	/**
	 * The model is built and loaded only on the first call, and the security properties are passed
	 * in, possibly as null. An empty or missing SID is filled from systemName, which
	 * getJMTSecurityProperties must already have set.
	 */
	private JMTDataModel getJMTDataModel(String fileSystem) throws Exception {
		if (jmtModel == null) { 
			jmtModel = new JMTDataModel(fileSystem, "JMT", jmtSecProperties);
			jmtModel.load();
		}
		String sid = (((RootJMTElement)jmtModel.getRoot()).getSystemSID());
		if (sid == null || sid.length() == 0){
			(((RootJMTElement)jmtModel.getRoot())).setSystemSID(systemName);
		}
		return jmtModel;
	}
	
	/**
	 * Returns null when either path property is missing or empty, or when the properties file does
	 * not exist; the model then receives null. Otherwise the store is opened with the source
	 * version and jar directory.
	 */
	private Properties getJMTSecurityProperties() throws Exception {
		systemName = MigrationToolUtils.getRequiredString(modeParams, "src.cm.system.name");
		
		String jmtSecPropFilePath = MigrationToolUtils.getProperty(modeParams, "jmt.sec.prop.file");
		String jmtSecPropKeyFilePath = MigrationToolUtils.getProperty(modeParams, "jmt.sec.key.file");
		
		Properties secProperties = null;
		if (jmtSecPropFilePath == null || jmtSecPropFilePath.length() == 0 || jmtSecPropKeyFilePath == null
				|| jmtSecPropKeyFilePath.length() == 0) {
			return null;
		}

		File jmtSecFile = new File(jmtSecPropFilePath);
		if (!jmtSecFile.exists()) {
			return null;
		}
		
		String jarsDir = MigrationToolUtils.getProperty(modeParams, "jars.dir", "./lib");
		SecurePropertiesFactory secFactory = new SecurePropertiesFactory(systemName, jmtSecPropFilePath, jmtSecPropKeyFilePath, jarsDir, srcEngineVersionNumber);	
		
		// get the jmt layer for the source system!
    	secProperties = secFactory.getJMTStoreProperties();
    	
    	return secProperties;
	}

	/**
	 * Picks the executer for the given type, then runs every controller through execute. An
	 * unknown type returns at once without running anything or counting errors.
	 */
	private void migrateMigrationControllerData(String migControllerType) throws MigrationException{
		MigratioControllerExecuterIF migExecuter;
		if (migControllerType.equals("online.engine.mc")){
			migExecuter = new OnlineEngineMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime,
															logger, jmtModel, sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
		}else if (migControllerType.equals("filesystem.mc")){
			migExecuter = new FileSystemMigrationExecuter(modeParams, mode, executionSlot,  startInDowntime, logger, jmtModel, 
					sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
	
		}else if (migControllerType.equals("data.mc")){
			migExecuter = new MigrationDataExecuter(modeParams, mode, executionSlot,  startInDowntime, logger, jmtModel, 
					sourceCfgHandlerFactory, targetCfgHandlerFactory,  isRestart);
		} else {
			return;
		}
		for (int i = 0; i< migControllers.size(); i++){
			if (!execute(migExecuter, (MigrationControllerElement)migControllers.get(i))) {
				errControllers++;
			}
		}
	}
	
	/**
	 * A save failure exits with 300; name is the mode string and is used only in the log messages.
	 */
	private void saveJMTDataModel(String name) {
		try {
			logger.infoT("id_059", new Object[] {name});
			jmtModel.saveDataModel();
			logger.infoT("id_060", new Object[] {name});
		} catch (DiagException e) {
			logger.errorT("id_038", new Object[] {name, e.getMessage()} , e);
			System.exit(300);
		}
	}

	
	/**
	 * Matches by name suffix only and is case-sensitive, so a directory whose name ends in
	 * ".properties" also passes.
	 */
	class PropertiesFilter implements FilenameFilter
	{
	    public boolean accept(File dir, String name)
	    {
	      return name.endsWith(".properties");
	    }

	}
}
