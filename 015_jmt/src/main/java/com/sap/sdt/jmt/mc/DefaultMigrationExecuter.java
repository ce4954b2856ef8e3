/*
 * Chooses and runs one of three migration controllers for a single properties file, based on the
 * file's migrationtype entry. validateMigrationControllers compares the file's assign.number with
 * a value computed from the file name. initilaieze reloads the file, picks the controller, records
 * its kind and fetches the per-file status store. execute then builds a logger and migration
 * context when needed and hands the controller to an engine-data, database or engine-cfg executer.
 * setPropertiesFile must come first and initilaieze before execute, because execute reads the
 * controller, flags and status store that initilaieze sets.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.migrationtool.LoggingFactory;
import com.sap.sdt.jmt.migrationtool.StatusFactory;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.MigrationControllerInfo;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.sdt.jmt.status.Status;
import com.sap.sdt.util.misc.KeyCheckUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.Properties;

/**
 * This class calls the  DefaultRootMigrationController, StandardDatabaseMigrationController or
 * DefaultServiceMigrationController according to the migrationtype entry
 * in the properties file  If migrationtype=rootconfiguration then DefaultRootMigrationController is called
 * 
 */
public class DefaultMigrationExecuter extends AbstractMigrationControllerExecuter {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/DefaultMigrationExecuter.java#1 $"; //$NON-NLS-1$

	/**
	 * Property keys read from the loaded file; the value under ASSIGN_NUMBER is compared with the
	 * digits computed from the file name.
	 */
	private static String ASSIGN_NUMBER = "assign.number";

	private static String MIGRATION_TYPE = "migrationtype";

	private static String CSN_COMPONENT = "csn.component";

	/**
	 * Mode name used for the MC logger, the status key prefix and the controller info built in
	 * validateMigrationControllers.
	 */
	private final static String MODE_MIGRATE_DEFAULT = "migrate.default.data";

	/**
	 * Properties file this executer works on; it is set through setPropertiesFile and read by
	 * every public step.
	 */
	private File propertiesFile;

	/**
	 * Class name of the controller for which the MC logger and context were last built; it starts
	 * empty, so the first execute always builds them.
	 */
	private String controllerName = "";
	private String csnComponent ;

	/**
	 * Contents of propertiesFile, cleared and reloaded by both validateMigrationControllers and
	 * initilaieze; execute passes it to the controller's initialize.
	 */
	private Properties propsFile = new Properties();
	/**
	 * Set by initilaieze from migrationtype; at most one of the two is true, and both false
	 * selects the engine-cfg path.
	 */
	boolean isRootMigration = false;
	boolean isDatabaseMigration = false;
	private Properties modeParams;
	private String executionSlot;
	private boolean startInDowntime;
//  For merging engine.cfgs through default controllers
	private ConfigurationHandler sourceCM;
	/**
	 * These handlers and the scenario flag are only forwarded to EngineCfgMigrationExecuter.
	 */
	private ConfigurationHandler targetCM;
	private boolean isScenarioCalculated;
	
	/**
	 * Created in initilaieze and handed to whichever sub-executer runs the controller.
	 */
	private MigrationControllerInfo migrationInfo = null;

	/**
	 * Per-file status store fetched in initilaieze; execute skips a controller class whose entry
	 * is already 0.
	 */
	private Status defControllerStatus;
	
	// true on restart
	private boolean isRestart;

	/**
	 * Keeps its own copies of the arguments the superclass also receives, because each
	 * sub-executer is built from these same values.
	 */
	public DefaultMigrationExecuter(Properties modeParams, String mode, String executionSlot,
			boolean startInDowntime, JMTLogger jmtLogger, JMTDataModel jmtModel,
			ConfigurationHandlerFactory sourceCfgHandlerFactory,
			ConfigurationHandlerFactory targetCfgHandlerFactory, ConfigurationHandler sourceCM,
			ConfigurationHandler targetCM, boolean isScenarioCalculated, boolean isRestart) {

		super(modeParams, mode, executionSlot, startInDowntime, jmtLogger, jmtModel,
				sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);

		this.modeParams = modeParams;
		this.executionSlot = executionSlot;
		this.startInDowntime = startInDowntime;
		this.sourceCM = sourceCM;
		this.targetCM = targetCM;
		this.isScenarioCalculated = isScenarioCalculated;
		this.isRestart = isRestart;
	}

	/**
	 * Here is the execution of the DefaultRootMigrationController,
	 * StandardDatabaseMigrationController or
	 * DefaultServiceMigrationController according to the migrationtype entry in
	 * the properties file. If migrationtype=rootconfiguration then
	 * DefaultRootMigrationController is called using EngineDataMigrationExecuter
	 * (calls it indirect), if migrationtype=migrate.database then
	 * StandardDatabaseMigrationController is called using DatabaseMigrationExecuter,
	 * else DefaultServiceMigrationController is called using
	 * EngineCfgMigrationExecuter(calls it indirect)
	 * 
	 */
	public boolean execute() throws MigrationException {
		// The body runs only on restart or when this controller's entry is not yet 0; isRestart is
		// tested first, so a restart never reads the status store.
		if(isRestart || defControllerStatus.getStatus(getController().getClass().getName()) != 0) {
			// recreate the MC-Logger and the migration context when a new controller begins
			Status mcStatus = null;
			// The database path always rebuilds the logger and context, which also guarantees that
			// mcStatus is non-null for the completion check below.
			if (!getController().getClass().getName().equals(controllerName) || isDatabaseMigration) {
				this.controllerName = getController().getClass().getName();
				setMcLogger(LoggingFactory
						.createMCLogger(getLogLocation(), getTrcLocation(), getController().getClass().getPackage().getName(),
								getMcSdaName(), MODE_MIGRATE_DEFAULT));
				
				StandardMCResourceAccessor accessor = new StandardMCResourceAccessor();
				// The key joins the prefix, the controller class and the file name with no
				// separator between the last two, e.g.
				// migrate.default.data-com.sap.sdt.jmt.mc.StandardDatabaseMigrationControllerx.properties.
				mcStatus = StatusFactory.getFactory().getStatus("migrate.default.data-"+getController().getClass().getName()+propertiesFile.getName(), false);
				this.setMigrationContext(createMigrationContext(accessor, mcStatus));
			}
			

			getJMTLogger().infoT("id_044", // $JL-LOG$ 
					new Object[] { propertiesFile.getAbsolutePath(), csnComponent});
			getMcLogger().infoT("id_057", // $JL-LOG$ 
					new Object[] { propertiesFile.getAbsolutePath(), csnComponent});

			// check if database migration is already completed
			if (isDatabaseMigration && mcStatus.getStatus(getController().getClass().getName()) == 0) {
				getMcLogger().infoT("id_056", new Object[] { propertiesFile.getAbsolutePath() }); // $JL-LOG$ 
				return true;
			}

			// The controller gets the properties loaded by the most recent initilaieze or
			// validateMigrationControllers call.
			getController().initialize(propsFile);
			if (!executeSpecificControllerExecuter()) {
				return false;
			}
			// Reached only on success; marking the controller 0 makes a later non-restart execute
			// skip it.
			defControllerStatus.setStatus(getController().getClass().getName(), (byte) 0);
		}
		return true;
	}

	/**
	 * Runs the current controller through the executer that matches its
	 * migration type.
	 * 
	 */
	private boolean executeSpecificControllerExecuter() throws MigrationException {

		// Each branch builds a new sub-executer from the same settings and the current context's
		// factories, gives it this executer's logger, context and migrationInfo, and returns its
		// result unchanged.
		if (isRootMigration) {
			EngineDataMigrationExecuter executer = new EngineDataMigrationExecuter(modeParams,
					getMode(), executionSlot, startInDowntime, getJMTLogger(), getJmtModel(),
					getMigrationContext().getSourceCfgFactory(),
					getMigrationContext().getTargetCfgFactory(), isRestart);
			executer.setMcLogger(getMcLogger());
			executer.setMigrationContext(getMigrationContext());
			executer.setMigrationInfo(migrationInfo);

			return executer.executeMigrationController(getController());
		} else if (isDatabaseMigration) {
			DatabaseMigrationExecuter executer = new DatabaseMigrationExecuter(modeParams,
					getMode(), executionSlot, startInDowntime, getJMTLogger(), getJmtModel(),
					getMigrationContext().getSourceCfgFactory(),
					getMigrationContext().getTargetCfgFactory(), isRestart);
			executer.setMcLogger(getMcLogger());
			executer.setMigrationContext(getMigrationContext());
			executer.setMigrationInfo(migrationInfo);

			return executer.executeMigrationController(getController());
		} else {
			// Only the engine-cfg path also receives the source and target handlers and the
			// scenario flag.
			EngineCfgMigrationExecuter executer = new EngineCfgMigrationExecuter(modeParams,
					getMode(), executionSlot, startInDowntime, getJMTLogger(), getJmtModel(),
					getMigrationContext().getSourceCfgFactory(),
					getMigrationContext().getTargetCfgFactory(), sourceCM, targetCM,
					isScenarioCalculated, isRestart);
			executer.setMigrationContext(getMigrationContext());
			executer.setMcLogger(getMcLogger());
			executer.setMigrationInfo(migrationInfo);

			return executer.executeMigrationController(getController());
		}
	}

	/**
	 * Assign number is checked to avoid wrong execition of the properties in
	 * the execution phase
	 * 
	 */
	public boolean validateMigrationControllers(MigrationControllerElement migElement) {

		// Open the properties file
		propsFile.clear();
		// A missing or unreadable file is only logged. The properties then stay empty, so the
		// service controller is chosen and assign.number falls back to N/A, which returns false.
		try (FileInputStream in = new FileInputStream(propertiesFile)) {
			propsFile.load(in);
		} catch (Exception exc) {
			getJMTLogger().errorT("id_015", new Object[] {}, exc); // $JL-EXC$
		}
		String props = propsFile.getProperty(MIGRATION_TYPE, null);
		// This local shadows the field, so validation leaves unchanged the csnComponent that
		// execute logs.
		String csnComponent = propsFile.getProperty(CSN_COMPONENT, "N/A");
		MigrationController controller = null;

		// Values are trimmed before comparison; any other value, or none, selects
		// DefaultServiceMigrationController.
		if (props != null && props.trim().equals("rootconfiguration")) {
			controller = (MigrationController) new DefaultRootMigrationController();
		} else if (props != null && props.trim().equals("migrate.database")) {
			controller = (MigrationController) new StandardDatabaseMigrationController();
		} else {
			controller = (MigrationController) new DefaultServiceMigrationController();
		}
		// The info here is keyed by the controller class name, whereas initilaieze uses the file
		// name.
		MigrationControllerInfo migrateControllerInfo = createMigratioInfo(
				controller.getClass().getName(), MODE_MIGRATE_DEFAULT);
		migrateControllerInfo.setCSNComponent(csnComponent);

		// Read the assign number from the properties files
		String assign = propsFile.getProperty(ASSIGN_NUMBER, "N/A");
		migrateControllerInfo.setValidationStatus("execute");
		// A missing assign.number marks the file unassigned and fails validation.
		if (assign.equals("N/A")) {
			migrateControllerInfo.setAssign(false);
			getJMTLogger().infoT("id_064", new Object[] { // $JL-LOG$ 
					getMcSdaName()
							+ "/"
							+ propertiesFile.getName() + "/" + controller.getClass().getName(),
					"not" });
			return false;
		}
		long assignNumber = 0;
		try {
			// A non-numeric value such as assign.number=abc fails in the same way as a missing
			// one.
			assignNumber = Long.parseLong(assign);
		} catch (NumberFormatException ex) {
			migrateControllerInfo.setAssign(false);
			getJMTLogger().infoT("id_064", new Object[] { // $JL-LOG$ 
					getMcSdaName()
							+ "/"
							+ propertiesFile.getName() + "/" + controller.getClass().getName(),
					"not" });
			return false;
		}
		// calculate the digits of the properties file name
		long value = KeyCheckUtils.calculateDigits(new String[] { propertiesFile
			.getName() });
		// The file passes only when the stored number equals the value KeyCheckUtils derives from
		// the file name; the last log argument is empty on success and "not" otherwise.
		if (value == assignNumber) {
			migrateControllerInfo.setAssign(true);
			getJMTLogger().infoT("id_064", new Object[] { // $JL-LOG$ 
					getMcSdaName()
							+ "/"
							+ propertiesFile.getName() + "/" + controller.getClass().getName(),
					"" });
			return true;
		} else {
			migrateControllerInfo.setAssign(false);
			getJMTLogger().infoT("id_064", new Object[] { // $JL-LOG$ 
					getMcSdaName()
							+ "/"
							+ propertiesFile.getName() + "/" + controller.getClass().getName(),
					"not" });
			return false;
		}
	}

	/**
	 * Prepares the executer for one properties file: it reloads the file, resets both type flags
	 * so the previous file's type cannot carry over, then sets the controller and migrationInfo
	 * and fetches the status store. In execute mode it returns false, without a status store, when
	 * the info is not assigned.
	 */
	public boolean initilaieze(MigrationControllerElement migController) {
		getJMTLogger().infoT("id_039", new String[] { // $JL-LOG$
					propertiesFile.getName() });

		propsFile.clear();
		try (FileInputStream in = new FileInputStream(propertiesFile)) {
			propsFile.load(in);
		} catch (Exception exc) {
			getJMTLogger().errorT("id_015", new Object[] {}, exc); // $JL-EXC$
		}
		isRootMigration = false;
		isDatabaseMigration = false;

		String props = propsFile.getProperty(MIGRATION_TYPE, null);
		csnComponent = propsFile.getProperty(CSN_COMPONENT, "N/A");
		MigrationController controller = null;
		String mcType = null;

		if (props != null && props.trim().equals("rootconfiguration")) {
			controller = (MigrationController) new DefaultRootMigrationController();
			isRootMigration = true;
			// mcType names the kind of controller info created below.
			mcType = "engine.data.mc";
		} else if (props != null && props.trim().equals("migrate.database")) {
			controller = (MigrationController) new StandardDatabaseMigrationController();
			mcType = "database.mc";
			isDatabaseMigration = true;
		} else {
			controller = (MigrationController) new DefaultServiceMigrationController();
			mcType = "engine.cfg.mc";
		}

		this.setController(controller);

		migrationInfo = this.createMigratioInfo(propertiesFile.getName(), mcType);
		migrationInfo.setCSNComponent(csnComponent);
		// In JSPM execute mode an unassigned controller is refused, and execute must not follow
		// this false return.
		if (((RootJMTElementIF) getJmtModel().getRoot()).getJSPMMode().equals("execute")
				&& !migrationInfo.isAssign()) {
			getJMTLogger().infoT("id_065", new Object[] { // $JL-LOG$
						getMcSdaName() + "/" + getController().getClass().getName() });
			return false;
		}

		// This key has only the prefix and the file name, so there is one store per file holding
		// one entry per controller class.
		defControllerStatus = StatusFactory.getFactory().getStatus(
				"migrate.default.data-" + propertiesFile.getName(), false);
		return true;
	}

	protected void executeController(MigrationController controller)
			throws MigrationException {
		// Always throws, because this executer runs controllers through execute and the
		// sub-executers instead.
		throw new MigrationException(null, "This method is not implemented.", null); // $JL-EXC$
	}

	public File getPropertiesFile() {
		return propertiesFile;
	}

	public void setPropertiesFile(File propertiesFile) {
		this.propertiesFile = propertiesFile;
	}

	/**
	 * 
	 * A filter for the properties files.
	 * 
	 */
	class PropertiesFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			// The match is case-sensitive, so a name ending in .PROPERTIES is rejected.
			return name.endsWith(".properties");
		}

	}

}
