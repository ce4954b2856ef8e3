package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.migrationtool.LoggingFactory;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.migrationtool.ResourceAccessorFactory;
import com.sap.sdt.jmt.migrationtool.StatusFactory;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.MigrationControllerInfo;
import com.sap.sdt.jmt.model.MigrationWarning;
import com.sap.sdt.jmt.model.MigrationWarningIF;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.sdt.jmt.status.Status;
import com.sap.sdt.jmt.version.J2EEEngineVersion;
import com.sap.sdt.jmt.version.Versions;
import com.sap.sdt.jmt.version.VersionsImpl;
import com.sap.sdt.util.misc.KeyCheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Abstract class that will be used as a base class for all the classes, that will be used for the
 * execution of one concrete migration controller type.
 * For example if we must execute the DatabaseMigrationControllers the class DatabaseMigrationExecuter
 * extends this one and handles the specific behavior for DatabaseMigrationControllers.
 * The main job of a concrete class, that extends this one is to execute the loaded migration controller
 * in the way its type requires, so different types of controllers get different execution logic.
 *
 */

abstract public class AbstractMigrationControllerExecuter implements MigratioControllerExecuterIF {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/AbstractMigrationControllerExecuter.java#1 $";

    /**
     * One set of standard controllers per executer, handed to every context it builds through
     * MigrationToolUtils.getStandardFactory.
     */
    EngineCfgMigrationController standardCfgController = new StandardCfgMigrationController();

    EngineDataMigrationController standardDataController = new StandardDataMigrationController();
    
    DelegationMigrationController standardDelegationController = new StandardDelegationMigrationController();

    private Properties modeParams;

    private MigrationControllerElement migController;

    private Status status;

    private MigrationController controller = null;

    private JMTLogger jmtLogger;

    private String mode;

    private boolean startInDowntime;

    /**
     * Marker for the default slot: in accept() it matches only elements whose own execution slot
     * is empty.
     */
    private String executionSlot = "empty.slot";

    private JMTLogger mcLogger;

    private String logLocation;

    private String trcLocation;

    private String mcSdaName;
    
    private Versions sourceVersion;

    private Versions targetVersion;
    
    private boolean isRestart;
    
    private ConfigurationHandlerFactory sourceCfgHandlerFactory;
    
    private ConfigurationHandlerFactory targetCfgHandlerFactory;

    private JMTDataModel jmtModel = null;

    private String controllersWorkDir = null;

    private String srcEngineVersionNumber;

    private String targetEngineVersionNumber;

    private MigrationControllerInfo migrationInfo;

    private MigrationContextImpl migrationContext;

    private static Map MIGRATION_CONTROLLER_INTERFACES = null;

    private static Map MIGRATION_CONTROLLERS_MODE_TYPE_RELATION = null;

    static {
        // Maps each controller type to the interface its controller must implement, which
        // initialize() checks. "deploy.mc" shares the engine data interface, so deploy controllers
        // must implement EngineDataMigrationController.
        Map migrationControllerInterfaces = new HashMap();
        migrationControllerInterfaces.put("engine.cfg.mc", com.sap.sdt.jmt.mc.EngineCfgMigrationController.class);
        migrationControllerInterfaces.put("engine.data.mc", com.sap.sdt.jmt.mc.EngineDataMigrationController.class);
        migrationControllerInterfaces.put("deploy.mc", com.sap.sdt.jmt.mc.EngineDataMigrationController.class);
        migrationControllerInterfaces.put("database.mc", com.sap.sdt.jmt.mc.DatabaseMigrationController.class);
        migrationControllerInterfaces.put("filesystem.mc", com.sap.sdt.jmt.mc.FileSystemMigrationController.class);
        migrationControllerInterfaces.put("data.mc", com.sap.sdt.jmt.mc.MigrationDataController.class);
        migrationControllerInterfaces.put("online.data.mc", com.sap.sdt.jmt.mc.OnlineDataMigrationController.class);
        migrationControllerInterfaces.put("online.engine.mc", com.sap.sdt.jmt.mc.OnlineEngineMigrationController.class);
        MIGRATION_CONTROLLER_INTERFACES = Collections.unmodifiableMap(migrationControllerInterfaces);

        // Maps a mode to the one controller type it runs; two modes share "online.data.mc".
        // "migrate.engine.data" is absent because accept() handles it in a separate branch
        // covering two types.
        Map migrationControllerTypes = new HashMap();
        migrationControllerTypes.put("migrate.data", "data.mc");
        migrationControllerTypes.put("migrate.database", "database.mc");
        migrationControllerTypes.put("migrate.deploy", "deploy.mc");
        migrationControllerTypes.put("migrate.online.data", "online.data.mc");
        migrationControllerTypes.put("migrate.online.engine.data", "online.engine.mc");
        migrationControllerTypes.put("request.online.data", "online.data.mc");
        migrationControllerTypes.put("migrate.filesystem.data", "filesystem.mc");
        MIGRATION_CONTROLLERS_MODE_TYPE_RELATION = Collections.unmodifiableMap(migrationControllerTypes);
    }

    /**
     * The constructors of the classes extending this class should always include all the parameters
     * defined in that signature
     *
     * @param modeParams
     *            - the parameters of the current mode
     * @param mode
     *            - the current mode
     * @param executionSlot
     *            - the slot this executer must execute
     * @param startInDowntime
     *            - flag indicating whether the migration is started in downtime
     * @param jmtLogger
     *            - a logger that can be used for logging some common information.
     * @param jmtModel
     *            - a data model containing data for the jmt tool
     * @param sourceCfgHandlerFactory 
     *            - a handler factory for the source configuration data provider
     * @param targetCfgHandlerFactory 
     *            - a handler factory for the target configuration data provider      
     * @param isRestart 
     *            - to identify if the execution is result of restart of the migration
     */
    public AbstractMigrationControllerExecuter(Properties modeParams, String mode, String executionSlot,
        boolean startInDowntime, JMTLogger jmtLogger, JMTDataModel jmtModel, 
        ConfigurationHandlerFactory sourceCfgHandlerFactory, ConfigurationHandlerFactory targetCfgHandlerFactory,
        boolean isRestart) {
        this.modeParams = modeParams;
        this.mode = mode;
        this.executionSlot = executionSlot;
        this.startInDowntime = startInDowntime;
        // The status is kept per mode and holds one entry per controller class name; 0 marks a
        // controller that succeeded. Both execute() and dependenciesOk() read it, and only
        // executeMigrationController() writes 0.
        this.status = StatusFactory.getFactory().getStatus(mode, false);
        this.logLocation = MigrationToolUtils.getRequiredString(modeParams, "log.location");
        this.trcLocation = MigrationToolUtils.getRequiredString(modeParams, "trc.location");
        this.mcSdaName = MigrationToolUtils.getRequiredString(modeParams, "sda.controller.name");
        this.jmtLogger = jmtLogger;
        this.jmtModel = jmtModel;
        this.sourceCfgHandlerFactory = sourceCfgHandlerFactory;
        this.targetCfgHandlerFactory = targetCfgHandlerFactory;
        srcEngineVersionNumber = MigrationToolUtils.getRequiredString(modeParams, "src.version");
        // Boolean.valueOf is true only for "true" in any letter case. A missing or other value
        // makes the target version equal to the source version, and "target.version" is then not
        // read.
        String isTargetSystemAvailableStr = MigrationToolUtils.getProperty(modeParams, "target.system.available");
        boolean isTargetSystemAvailable = Boolean.valueOf(isTargetSystemAvailableStr).booleanValue();
        if (isTargetSystemAvailable) {
            targetEngineVersionNumber = MigrationToolUtils.getRequiredString(modeParams, "target.version");
        } else {
            targetEngineVersionNumber = srcEngineVersionNumber;
        }
        this.sourceVersion = createVersion(srcEngineVersionNumber);
        this.targetVersion = createVersion(targetEngineVersionNumber);
        this.isRestart = isRestart;
    }
    
    /**
     * Wraps the version string in a one-entry Versions keyed "J2EE Engine"; the migration context
     * is built from these source and target Versions.
     */
    private Versions createVersion(String versionString){
        HashMap versionsMap = new HashMap(1);
        versionsMap.put("J2EE Engine" , new J2EEEngineVersion(versionString));
        VersionsImpl versions = new VersionsImpl(versionsMap);
        return versions;
    }

    /**
     * Sets the migration controller, that this executer will execute and checks whether this migration controller
     * can be executed in the provided mode. If the controller cannot be executed in this mode then false is returned
     * as a result of the method call. If the provided controller can be executed in the particular mode, then true
     * is returned.
     *
     * @param migElement -
     *            migration controller to be executed
     */
    public boolean initialize(MigrationControllerElement migElement) {
        migController = migElement;
        Object obj = migController.getClassName();
        // loadMigrationController also assigns the controller field, so this result is what
        // execute() later runs.
        controller = loadMigrationController(obj, migController.getClasspathDir());
        if (controller == null) {
            jmtLogger.errorT("id_030", new Object[] { migController.getControllerName() });
            return false;
        }
        // Both checks are needed: the type must be registered, and the loaded class must implement
        // the interface mapped to it. Otherwise id_027 is logged and the controller is not run.
        if (MIGRATION_CONTROLLER_INTERFACES.containsKey(migController.getControllerType())
            && ((Class) MIGRATION_CONTROLLER_INTERFACES.get(migController.getControllerType())).isInstance(controller)) {
            migrationInfo = createMigratioInfo(migController.getControllerName(), migController.getControllerType());
            migrationInfo.setCSNComponent(controller.getCSNComponent());
            // In JSPM mode "execute", a controller runs only if it is assigned and its validation
            // status is "execute". Both values come from an earlier validateMigrationControllers()
            // call on the same info entry.
            if (((RootJMTElementIF)jmtModel.getRoot()).getJSPMMode().equals("execute")) {
                if (!(migrationInfo.isAssign()) || !(migrationInfo.getValidationStatus().equals("execute"))){
                    jmtLogger.infoT("id_065", new Object[] { mcSdaName + "/" + migController.getClass().getName() });
                    return false;
                }
            }
            return true;
        } else {
            jmtLogger.errorT("id_027", new Object[] { controller.getClass().getName(),
                migController.getControllerType() });
            return false;
        }
    }

    /**
     * Accepts an element only if its type fits the mode, it needs no downtime or the run is in
     * downtime, its slot fits, and all its dependencies have succeeded. dependenciesOk() comes
     * last, so its error is logged only for otherwise matching elements.
     */
    public boolean accept(MigrationControllerElement migElement) {
        if (MIGRATION_CONTROLLERS_MODE_TYPE_RELATION.containsKey(mode) && ((String) MIGRATION_CONTROLLERS_MODE_TYPE_RELATION
            .get(mode)).equals(migElement.getControllerType()) && ((!migElement.getDownTime() || startInDowntime))
            && ((executionSlot.equals("empty.slot") && migElement.getExecutionSlot().equals("")
                || (executionSlot.equals(migElement.getExecutionSlot())))) && dependenciesOk(migElement, status)) {
            return true;
        }

        // "migrate.engine.data" takes both engine configuration and engine data controllers, which
        // the mode table cannot express with its single type per mode.
        if (mode.equals("migrate.engine.data") && ((migElement.getControllerType().equals("engine.cfg.mc")) || (migElement
            .getControllerType().equals("engine.data.mc"))) && ((!migElement.getDownTime() || startInDowntime))
            && ((executionSlot.equals("empty.slot") && migElement.getExecutionSlot().equals("") || (executionSlot
                .equals(migElement.getExecutionSlot())))) && dependenciesOk(migElement, status)) {
            return true;
        }

        return false;
    }

    /**
     * Executes the current migration controller, unless it has already finished successfully and this is
     * not a restart. After the execution the status of the controller is set according to the result.
     *
     * @throws MigrationException
     *             - thrown if exceptions are occurred while trying to initialize a migration controller and to execute
     *             it
     */

    public boolean execute() throws MigrationException {
        boolean result;
        String mcName = controller.getClass().getName();
        jmtLogger.traceT("entering into AbstractMigrationControllerExecuter.execute() method");
        // A controller already at status 0 is skipped and counted as successful, unless this is a
        // restart. In that case no logger or context is created.
        if (isRestart || status.getStatus(mcName) != 0) {
            //initialize LOG
            this.mcLogger = LoggingFactory
                .createMCLogger(logLocation, trcLocation, controller.getClass().getPackage().getName(),
                    mcSdaName, migController.getControllerType());
            //initialize resource accessor
            MigrationResourceAccessor accessor = ResourceAccessorFactory.createResourceAccessor(migController
                .getResourceAccessorClassname(), jmtLogger.getCategory(), jmtLogger.getLocation(), migController
                .getClasspathDir());
            jmtLogger.traceT("The migration controller resourse accessor is: " + accessor);
            //set properties to migration controller
            initilaiezeMigrationController();
            // Keyed by mode and class name, so each controller gets its own status separate from
            // the executer's status.
            Status mcStatus = StatusFactory.getFactory().getStatus(mode + "-" + controller.getClass().getName(), false);
            migrationContext = createMigrationContext(accessor, mcStatus);
            result = executeMigrationController(controller);
        } else {
            result = true;
        }
        return result;
    }

    protected void initilaiezeMigrationController() throws MigrationException {
        Properties props = MigrationToolUtils.getMCProperties(migController, controller.getClass().getClassLoader());
        controller.initialize(props);
    }

    protected boolean executeMigrationController(MigrationController controller) throws MigrationException {
        // The execution record is opened before the try, so the finally block can always close it.
        migrationInfo.createAndSetInProcessNewMigExecutionStatus();
        migrationInfo.increaseExecutedCount();
        // Starts as FAILED, so a runtime exception or error escaping executeController() is
        // recorded as FAILED.
        String executionStatus = "FAILED";
        try {
            jmtLogger.infoT("id_032", new Object[] { controller.getClass().getName(), controller.getCSNComponent() });
            mcLogger.infoT("id_032", new Object[] { controller.getClass().getName(), controller.getCSNComponent() });
            executeController(controller);
            mcLogger.infoT("id_058", new Object[] { controller.getClass().getName(), controller.getCSNComponent() });
            executionStatus = "SUCCESS";
            // Only full success writes 0. The warning path returns true without it, so a run
            // ending in warnings does not mark the controller as succeeded for accept() or
            // dependenciesOk().
            this.status.setStatus(controller.getClass().getName(), (byte) 0);
            return true;
        } catch (MigrationException me) {
            mcLogger.errorT("id_015", new Object[] { controller.getClass().getName(), controller.getCSNComponent(),
                me.getMessage() }, me);
            if (me.isCritical()) {
                executionStatus = "FAILED";
                throw me;
            } else {
                executionStatus = "WARNING";
                collectMigrationWarnings(me);
                return true;
            }
        } finally {
            // terminate() runs on every exit, including a rethrown critical exception.
            controller.terminate();
            migrationInfo.setEndTimeAndStatusOfLastCreatedMigExecStatus(executionStatus);
        }
    }

    protected abstract void executeController(MigrationController controller) throws MigrationException;

    /**
     * Appends the exception's problems to the model's warnings, keeping existing ones first and
     * skipping any already present by equals. Descriptions and application names are read at the
     * same index as problem IDs, so those arrays must be at least as long. Nothing happens when
     * there are no problem IDs.
     */
    private void collectMigrationWarnings(MigrationException me) {
        if (me.getProblemIDs() != null) {
            String[] problemIDs = me.getProblemIDs();
            String[] descriptions = me.getProblemDescriptions();
            String[] appNames = me.getApplicationNames();
            MigrationWarningIF warnings[] = ((RootJMTElementIF)jmtModel.getRoot()).getMigrationWarnings();
            ArrayList migrationWarningsList = new ArrayList();
            if (warnings != null && warnings.length > 0) {
                for (int i = 0; i < warnings.length; i++) {
                    migrationWarningsList.add(warnings[i]);
                }
            }
            for (int i = 0; i < me.getProblemIDs().length; i++) {
                MigrationWarningIF migrationWarning = new MigrationWarning(problemIDs[i], descriptions[i], appNames[i]);
                if (!migrationWarningsList.contains(migrationWarning)) {
                    migrationWarningsList.add(migrationWarning);
                }
            }
            warnings = (MigrationWarningIF[])migrationWarningsList.toArray(new MigrationWarningIF[migrationWarningsList
                .size()]);
            ((RootJMTElementIF)jmtModel.getRoot()).setMigrationWarnings(warnings);
        }
    }
    
    

    /**
     * This method does all the validations related to one migration controller.
     * 
     * @param migElement
     *            - the element describing the migration controller
     * @return - true if the validation of the migration controller was completed
     * 
     */
    public boolean validateMigrationControllers(MigrationControllerElement migElement) throws MigrationException {
        migController = migElement;
        // The controller counts as assigned only when its stored assign number equals the value
        // KeyCheckUtils computes from its name; initialize() refuses unassigned controllers in
        // JSPM execute mode.
        long assignNumber = migController.getAssignNumber();
        long value = KeyCheckUtils.calculateDigits(new String[] {migController.getControllerName()});
        // Add migration info for this controller
        migrationInfo = createMigratioInfo(migController.getControllerName(), migController.getControllerType());
        String mcType = migController.getControllerType();
        if (value == assignNumber) {
            migrationInfo.setAssign(true);
        } else {
            migrationInfo.setAssign(false);
        }
        // Fills id_064 with either nothing or "not".
        String assignStatus = migrationInfo.isAssign() ? "" : "not";
        this.getJMTLogger()
                .infoT(
                        "id_064",
                        new Object[] { mcSdaName + "/" + migController.getControllerName(), assignStatus });
        String executionStatus = "CHECKING";
        // obtain controller instance
        Object obj = migController.getClassName();
        // A local variable, but loadMigrationController still overwrites the controller field that
        // execute() uses.
        MigrationController controller = loadMigrationController(obj, migController.getClasspathDir());
        if (controller == null) {
            migrationInfo.setValidationStatus("no information");
            migrationInfo.setEndTimeAndStatusOfLastCreatedMigExecStatus("CHECKED");
            this.getJMTLogger().errorT("id_030", new Object[] { migController.getControllerName() });
            return false;
        }
        migrationInfo.setCSNComponent(controller.getCSNComponent());
        migrationInfo.createAndSetCheckingNewMigExecutionStatus();
        migrationInfo.increaseExecutedCount();
        // Only JSPM controllers can validate. Others get "no information", and their freshly
        // opened checking record is closed as CHECKED.
        if (!(controller instanceof JSPMMigrationControllerIF)) {
            migrationInfo.setValidationStatus("no information");
            migrationInfo.setEndTimeAndStatusOfLastCreatedMigExecStatus("CHECKED");
            this.getJMTLogger().infoT(
                    "id_062", new Object[] { mcSdaName + "/" + migController.getControllerName() });
            return false;
        }
        // create actual validation status
        Status mcStatus = StatusFactory.getFactory().getStatus("validate.execution-" + controller.getClass().getName(),
                false);
        // create logger
        mcLogger = LoggingFactory
                .createMCLogger(logLocation, trcLocation, controller.getClass().getPackage().getName(),
                        mcSdaName, mcType);
        // create accessor
        MigrationResourceAccessor accessor = ResourceAccessorFactory.createResourceAccessor(
                migController.getResourceAccessorClassname(), mcLogger.getCategory(), mcLogger.getLocation(),
                migController.getClasspathDir());
        // set properties
        controller.initialize(MigrationToolUtils.getMCProperties(migController, controller.getClass().getClassLoader()));
        // Unlike createMigrationContext(), validation always sets the directories, whatever the
        // mode.
        MigrationContextImpl ctx = new MigrationContextImpl(sourceVersion, targetVersion, mcLogger.getCategory(),
                mcLogger.getLocation(), accessor, mcStatus, isRestart, controllersWorkDir, 
                MigrationToolUtils.getStandardFactory(standardDataController, standardCfgController, standardDelegationController), 
                sourceCfgHandlerFactory, targetCfgHandlerFactory, jmtModel, modeParams);       
        ctx.setClasspathDir(migController.getClasspathDir());
        ctx.setSourceDirectory(migController.getSourceDirectory());
        ctx.setTargetDirectory(migController.getTargetDirectory());
        try {
            boolean flag = ((JSPMMigrationControllerIF) controller).validate(ctx);
            if (flag) {
                migrationInfo.setValidationStatus("execute");
            } else {
                migrationInfo.setValidationStatus("skip");
            }
            this.getJMTLogger().infoT(
                    "id_063",
                    new Object[] { mcSdaName + "/" + migController.getControllerName(),
                            migrationInfo.getValidationStatus() });
            executionStatus = "CHECKED";
            // True means validate() ran, whether it chose "execute" or "skip". A non-critical
            // exception returns false and a critical one is rethrown.
            return true;
        } catch (MigrationException mexc) {
            mcLogger.errorT("id_015", new Object[] { mcSdaName + "/" + controller.getName(),
                    controller.getCSNComponent(), mexc.getMessage() }, mexc);
            if (mexc.isCritical()) {
                executionStatus = "FAILED";
                throw mexc;
            } else {
                executionStatus = "WARNING";
                collectMigrationWarnings(mexc);
            }
            return false;
        } finally {
            migrationInfo.setEndTimeAndStatusOfLastCreatedMigExecStatus(executionStatus);
        }
    }
    

    protected MigrationContextImpl createMigrationContext(MigrationResourceAccessor accessor, Status mcStatus) {
        MigrationContextImpl ctx = new MigrationContextImpl(sourceVersion, targetVersion, mcLogger.getCategory(),
            mcLogger.getLocation(), accessor, mcStatus, isRestart, controllersWorkDir, 
            MigrationToolUtils.getStandardFactory(standardDataController, standardCfgController, standardDelegationController),
            sourceCfgHandlerFactory, targetCfgHandlerFactory, jmtModel, modeParams);
        // In "migrate.default.data" mode the context gets no classpath, source or target
        // directory.
        if (!mode.equals("migrate.default.data")) {
            ctx.setClasspathDir(migController.getClasspathDir());
            ctx.setSourceDirectory(migController.getSourceDirectory());
            ctx.setTargetDirectory(migController.getTargetDirectory());
        }
        return ctx;
    }

    /**
     * Loads the migration controller, either given directly or by its class name.
     *
     * @param obj - the controller instance or its class name
     * @param classPathDir - the directory to load the controller class from
     * @return the loaded controller, otherwise the current one
     */
    private MigrationController loadMigrationController(Object obj, String classPathDir) {
        // If obj is neither a controller nor a String, the field is left as it is and its current
        // value is returned; that value is null only until a controller has been loaded.
        if (obj != null && obj instanceof MigrationController) {
            controller = (MigrationController) obj;
        } else if (obj != null && obj instanceof String) {
            controller = MigrationToolUtils.getMigrationController(classPathDir, (String) obj);
        }
        return controller;
    }

    /**
     * Checks if all the migration controllers, that the provided migration controller depends on, are executed
     * successfully.
     **/
    private boolean dependenciesOk(MigrationControllerElement migController, Status status) {
        // An empty list passes. The check stops at the first dependency not at status 0, logging
        // only that one.
        ArrayList dependecies = migController.getDependencies();
        for (int i = 0; i < dependecies.size(); i++) {
            if (status.getStatus((String) dependecies.get(i)) != 0) {
                jmtLogger.errorT("id_033", new Object[] { dependecies.get(i) });
                return false;
            }
        }
        return true;
    }
    
    /**
     * @param mcName - name of the corresponding migration controller 
     * @param mcType - type of the corresponding migration controller
     * @return - the migration info for the controller, if such info already it exists , as controller is 
     * executed the first time then new migration info will be added to the model. 
     */
    protected MigrationControllerInfo createMigratioInfo(String mcName,String mcType) {
        // Reuses the info stored in the model under name, type and SDA name, so execution counts
        // and records build up across calls. A new entry is added to the model at once.
        MigrationControllerInfo migrationInfo = (MigrationControllerInfo) ((RootJMTElementIF) jmtModel.getRoot())
                .getMigrationControllerInfo(mcName, mcType, mcSdaName);
        if (migrationInfo == null) {
            migrationInfo = new MigrationControllerInfo();
            migrationInfo.setMcName(mcName);
            migrationInfo.setMcSdaName(mcSdaName);
            migrationInfo.setMcType(mcType);
            ((RootJMTElementIF) jmtModel.getRoot()).addMigrationControllerInfo(migrationInfo);
        }
        return migrationInfo;
    }

    /**
     * @return Returns the jmtModel.
     */
    public JMTDataModel getJmtModel() {
        return jmtModel;
    }

    /**
     * @param jmtModel
     *            The jmtModel to set.
     */
    public void setJmtModel(JMTDataModel jmtModel) {
        this.jmtModel = jmtModel;
    }

    /**
     * @return Returns the mode.
     */
    public String getMode() {
        return mode;
    }

    /**
     * @return Returns the logLocation.
     */
    public String getLogLocation() {
        return logLocation;
    }

    /**
     * @return Returns the trcLocation.
     */
    public String getTrcLocation() {
        return trcLocation;
    }

    /**
     * @return Returns the mcSdaName.
     */
    public String getMcSdaName() {
        return mcSdaName;
    }

    /**
     * @return Returns the mcLogger.
     */
    public JMTLogger getMcLogger() {
        return mcLogger;
    }

    /**
     * @param mcLogger
     *            The mcLogger to set.
     */
    public void setMcLogger(JMTLogger mcLogger) {
        this.mcLogger = mcLogger;
    }

    /**
     * @return Returns the migrationContext.
     */
    public MigrationContextImpl getMigrationContext() {
        return migrationContext;
    }

    /**
     * @param migrationContext
     *            The migrationContext to set.
     */
    public void setMigrationContext(MigrationContextImpl migrationContext) {
        this.migrationContext = migrationContext;
    }

    /**
     * For internal use only
     *
     * @return Returns the status.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * For internal use only
     *
     * @param status
     *            The status to set.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * For internal use only
     *
     * @return Returns the controller.
     */
    public MigrationController getController() {
        return controller;
    }

    /**
     * For internal use only
     *
     * @param controller
     *            The controller to set.
     */
    public void setController(MigrationController controller) {
        this.controller = controller;
    }

    /**
     * @return Returns the jmtLogger.
     */
    public JMTLogger getJMTLogger() {
        return jmtLogger;
    }

    /**
     * @return Returns the migrationInfo.
     */
    public MigrationControllerInfo getMigrationInfo() {
        return migrationInfo;
    }

    /**
     * @param migrationInfo
     *            The migrationInfo to set.
     */
    public void setMigrationInfo(MigrationControllerInfo migrationInfo) {
        this.migrationInfo = migrationInfo;
    }

    /**
     * @return Returns the srcEngineVersionNumber.
     */
    public String getSrcEngineVersionNumber() {
        return srcEngineVersionNumber;
    }

    /**
     * @return Returns the targetEngineVersionNumber.
     */
    public String getTargetEngineVersionNumber() {
        return targetEngineVersionNumber;
    }

    /**
     * @return the delegation controllers from the controller element, or null if there is no element
     */
    public ArrayList getDelegationControllers() {
        // Null until initialize() or validateMigrationControllers() has set the element.
        return (migController != null) ? migController.getDelegationControllers() : null;
    }

}
