/*
 * Prepares a system for deployment work. The constructor copies collaborators out of a
 * SystemInitializerProperties object. initializeDataModelAndLogging registers log locations and
 * runs the subclass's initializeDataModel inside an extended logging session. Protected helpers
 * then turn settings from getJspmPceContextInfo into property objects for the deployment manager,
 * the deployment facade, the queue preparator and the usage-types library. These helpers share the
 * data models, file system, logger and tracer held in fields, and dereference them without null
 * checks. checkIfLowerOrChangedRuleIsSupported both reads and writes a flag on the data model root
 * node, so a call that sees detected components decides what a later call without them returns.
 */
package com.sap.sdt.jspm.gui;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerCreationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerProperties;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentDetectorIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatcherIF;
import com.sap.sdt.j2ee.tools.igs.IgsPatchManagerIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.KernelPatchManagerIF;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmDetectorIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatcherIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeProperties;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInboxIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.exec.DeploymentOrderActionExecIF;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorProperties;
import com.sap.sdt.jspm.deployment.preparator.QueueValidatorFactory;
import com.sap.sdt.jspm.deployment.preparator.QueueValidatorIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManagerIF;
import com.sap.sdt.jspm.deployment.usages.UsageController;
import com.sap.sdt.jspm.gui.deployment.VersionHelper;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.tools.eval.JspmEvaluation;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.model.DataModelProperty;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.ProgressObserverIF;

import java.io.File;
import java.io.FileFilter;
import java.util.Properties;

/**
 * Base class for system initializers. Sets up logging and the data model and creates
 * the properties needed by the deployment related components.
 */
public abstract class AbstractSystemInitializer implements PhaseLoggingEnabledIF, SystemInitializerIF {
  /**
   * Looked up together with VENDOR among the deployed components; the version of the component
   * found decides whether the lower-or-changed version rule is available.
   */
  private static final String SERVER_CORE_SCA = "SERVERCORE";
  private static final String VENDOR = "sap.com";
  /**
   * Threshold version: the rule counts as supported only when the VersionHelper comparator orders
   * this value strictly before the deployed component's version, so an equal version still gives
   * false.
   */
  private static final String VERSION = "7.10";
  /**
   * Used by log registration, checkAccount and the property helpers; setLogger replaces it for
   * every later call, and createDeploymentFacadeProperties reads the field directly rather than
   * through getLogger.
   */
  private LoggerIF logger;
  private String logID;
  private TracerIF tracer;
  private Properties jspmConfigProperties = null;
  /**
   * Stays null until getJSPMEvaluation first runs, then holds that one instance; being protected,
   * subclasses can also read or assign it directly.
   */
  protected JspmEvaluationIF jspmEvaluation = null;
  private EventListenerIF eventListener;
  private FileSystemIF fileSystem;
  private J2EEDataModelIF j2eeDataModel;
  private JspmDataModelIF jspmDataModel;
  private JspmPceContextInfoIF jspmPceContextInfo;
  private JumpDataModelIF jumpDataModel;
  private OperationInfoProviderIF operationInfoProvider;
  private UseCaseUnit useCaseUnit;
  private UsageController usageController = null;
  private ProgressObserverIF progressObserver;

  /**
   * Each collaborator is copied once; afterwards only setLogger, setTracer and setLogId change
   * these references, so replacing an object inside props later has no effect here.
   */
  public AbstractSystemInitializer(SystemInitializerProperties props) {
    logger = props.getLogger();
    logID = props.getLogID();
    tracer = props.getTracer();
    eventListener = props.getEventListener();
    fileSystem = props.getFileSystem();
    j2eeDataModel = props.getJ2eeDataModel();
    jspmDataModel = props.getJspmDataModel();
    jspmPceContextInfo = props.getJspmPceContextInfo();
    jumpDataModel = props.getJumpDataModel();
    operationInfoProvider = props.getOperationInfoProvider();
    useCaseUnit = props.getUseCaseUnit();
    progressObserver = props.getProgressObserver();
  }

  /**
   * Initializes data models.
   * @throws DiagException 
   */
  public void initializeDataModelAndLogging() throws DiagException{
    // register log files and directories available during the creation of the logger
    registerLogs();

    // start extended logging
    logger.info(getClass(), "msg.jspm.gui.066");
    // Runs after registerLogs, so the log manager is already initialized with the event listener,
    // logger and tracer; this object is passed as the phase-logging source together with the named
    // log file.
    JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(new JspmExtLoggingProps(this, logger, "DETECT_SYSTEM_PARAMETERS.LOG"));
    
    try {
      
      // Because beginExtLogging sits inside the try, endExtLogging in the finally block runs even
      // if beginning the session or initializeDataModel throws.
      logMgr.beginExtLogging();
      
      //call additional things for initialize data model
      initializeDataModel();
      
    } finally {
      // Closes the session in every case; a DiagException from the subclass still propagates after
      // this call.
      logMgr.endExtLogging();
    }
    // Reached only when initializeDataModel finished without throwing, so a missing closing
    // message in the log marks a failed initialization.
    logger.info(getClass(), "msg.jspm.gui.067");

  }

  /**
   * This method is used to call additional things which are put to initializeDataModelAndLogging()
   * in order to fill the data model
   * 
   * It is only necessary for super method initializeDataModelAndLogging()
   */
  protected abstract void initializeDataModel() throws DiagException;

  /**
   * Initializes the log manager.
   */
  private void registerLogs() {

    ((LogManager) LogManager.getInstance()).initialize(eventListener, getLogger( ) , getTracer( ));

    // register the current log directory
    LogManager.getInstance().registerLogDirectory(getFileSystem().getLogDir());

    // register all older log directories and files
    final File logDir = getFileSystem().getLogDir ( );
    // Excludes the current log directory, which was registered on its own just above, so it is not
    // registered a second time among the older entries.
    FileFilter fileFilter = new FileFilter ( ) {

      public boolean accept( File pathname ) {
        return !pathname.equals ( logDir );
      }
    };
    // Lists every entry of the log root except the current directory, files and subdirectories
    // alike; per java.io.File the result is null if the log root is not a readable directory.
    File[] oldFiles = getFileSystem().getLogRootDir().listFiles ( fileFilter );
    // The older entries are registered under the "OldLogs" label, kept apart from the current log
    // directory.
    LogManager.getInstance().registerLogFilesAndDirectories("OldLogs", oldFiles);
  }

  /**
   * @return Returns the fileSystem.
   */
  protected FileSystemIF getFileSystem() {
    return fileSystem;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.jspm.gui.SystemInitializerIF#checkAccount(java.lang.String, java.lang.String)
   */
  public void checkAccount(String username, String password) throws CheckAccountException {
    // The factory is chosen by the standard system's version, so the account is checked with the
    // deployment manager that belongs to that release.
    J2EEEngineClusterIF standardSystem = getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
    DeploymentManagerFactoryIF deployMgrFactory = J2eeFactoryManager.getDeploymentManagerFactory(standardSystem.getVersion());
    try {

      // Properties are built with the same credentials that login receives below, plus the
      // standard system, file system and the logger field.
      DeploymentManagerProperties deploymentManagerProps = deployMgrFactory.createDeploymentManagerProperties(username,
        password,
        getJ2EEDataModel().getRootJ2EEElement().getStandardSystem(),
        getFileSystem(),
        logger);
      DeploymentManagerIF deployMgr = deployMgrFactory.createDeploymentManager(deploymentManagerProps);
      // A successful login is the whole check; nothing is returned, and a failure shows only as an
      // exception.
      deployMgr.login(username, password);
      // The deployment manager's external logs are registered only after a successful login.
      LogManager.getInstance().registerLogFilesAndDirectories(deployMgr.getExternalLogs());

    } catch (ConnectionException e) {
      // A connection failure is traced and rethrown carrying the result of isEngineStoppedByJspm,
      // so the caller learns whether the current queue state would still let the run continue.
      tracer.catching(getClass(), e);
      throw new CheckAccountException(isEngineStoppedByJspm(), e);
    } catch (DiagException e) {
      // Any other DiagException reaching here is rethrown with the flag fixed to false and is not
      // traced.
      throw new CheckAccountException(false, e);
    }
  }

  protected J2EEDataModelIF getJ2EEDataModel() {
    return j2eeDataModel;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.jspm.gui.SystemInitializerIF#isEngineStoppedByJspm()
   */
  public boolean isEngineStoppedByJspm() {
    // Three checks in order: a missing queue, a finished deployment, then the queue's
    // engine-stopped flag; only a queue that passes all three gives true.
    DeploymentQueueIF queue = getJspmDataModel().getJspmRootNode().getDeploymentQueue();
    if ( queue == null ) {
      tracer.debug(getClass(), "No queue => cannot continue");
      return false;
    }
    DeploymentStatus status = queue.getDeploymentStatus();
    // A null status matches neither constant, so it falls through to the engine-stopped check.
    // Example: DEPLOYED_WITH_WARNING returns false even when isEngineStopped would be true.
    if ( DeploymentStatus.DEPLOYED.equals(status) || DeploymentStatus.DEPLOYED_WITH_WARNING.equals(status) ) {
      tracer.debug(getClass(), "Queue already deployed => cannot continue");
      return false;
    }
    // The flag is read from the queue in the data model, not from the running engine.
    boolean engineStopped = queue.isEngineStopped();
    if ( !engineStopped ) {
      tracer.debug(getClass(), "Engine not stopped by JSPM => cannot continue");
      return false;
    }
    tracer.debug(getClass(), "Queue not deployed and engine stopped by JSPM => can continue");
    return true;
  }

  protected JspmDataModelIF getJspmDataModel() {
    return jspmDataModel;
  }

  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * Replaces the logger used by every later helper call in this object.
   */
  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

  protected TracerIF getTracer() {
    return tracer;
  }

  protected void setTracer(TracerIF tracerIF) {
    this.tracer = tracerIF;
  }

  public String getLogId() {
    return logID;
  }

  public void setLogId(String id) {
    this.logID = id;
  }
  
  /**
   * Maps internal deploy version rule values to the DeploymentManagerIF values.
   * @param rule defined internal deploy version rule value: updateAll, updateSameAndLower,
   * updateLowerOnly or updateLowerOrChanged default is updateLowerOrChanged
   * @return corresponding deploy version rule identifier of the DeploymentManagerIF
   */
  protected int mapDeployVersionRule( String rule, DeployedComponentsProviderIF deployedComponentsProvider ){
    // 3 is the starting value, so both "updateLowerOrChanged" and any unrecognized name end with
    // this code or its fallback.
    int deployVersionRule = 3;
    // Support is checked before the rule is parsed, so the data model flag is read or rewritten on
    // every call, whatever rule is passed.
    boolean lowerOrChangedRuleIsSupported = checkIfLowerOrChangedRuleIsSupported ( deployedComponentsProvider );
    
    // rule must be non-null because compareToIgnoreCase is called on it, and case is ignored. The
    // names differ, so at most one branch matches; for example "UpdateAll" gives 0.
    if ( rule.compareToIgnoreCase( "updateAll" ) == 0 ){
      deployVersionRule = 0;
    }

    if ( rule.compareToIgnoreCase ( "updateSameAndLower" ) == 0){
      deployVersionRule = 2;
    }

    if ( rule.compareToIgnoreCase( "updateLowerOnly" ) == 0){
      deployVersionRule = 1;
    }

    if ( rule.compareToIgnoreCase ( "updateLowerOrChanged" ) == 0){
      deployVersionRule = 3;
    }
    
    // Fall back to updateLowerOnly if updateLowerOrChanged is not supported
    if ( deployVersionRule == 3 && !lowerOrChangedRuleIsSupported ){
      deployVersionRule = 1;
      logger.info( getClass(), "msg.jspm.gui.140" );
    }
    
    return deployVersionRule;
  }

  /**
   * Checks whether the new deploy version rule UPDATE_LOWER_OR_CHANGHED/upper_and_lower is supported
   * by the current deploy controller version. 
   * @return true if this rule is supported.
   */
  private boolean checkIfLowerOrChangedRuleIsSupported( DeployedComponentsProviderIF deployedComponentsProvider ){
    // If components are not detected then get the version rule support flag from the data model
    if ( !deployedComponentsProvider.hasDetectedComponents() ){
      // With no detected components the value saved by an earlier call is returned as is, with no
      // version check and no write back.
      boolean supported = getJspmDataModel().getJspmRootNode().isLowerOrChangedRuleSupported();
      tracer.debug( getClass(), "checkIfLowerOrChangedRuleIsSupported: components not detected, use persisted value {0}", Boolean.valueOf(supported) );
      return supported;
    }
    boolean supported = false;
    // A missing component leaves supported false, which is then saved like any other result.
    ManagedComponentIF serverCoreComponent = deployedComponentsProvider.getComponentPossessor().getManagedComponent( SERVER_CORE_SCA, VENDOR );
    if( serverCoreComponent != null ) {
        // Example: if the comparator orders 7.10 before the version read here, the rule is
        // supported; the same version or an earlier one leaves it unsupported.
        String componentVersion = serverCoreComponent.getVersion( );
        tracer.debug(getClass(), "Version of SERVERCORE software component is " + componentVersion + " .");
        //Check if DeployController does supports UPDATE_LOWER_OR_CHANGED version rule.
        if(VersionHelper.createVersionsComparator().compare(VERSION, componentVersion) < 0) {
            tracer.debug(getClass(), "DeployController must supports UPDATE_LOWER_OR_CHANGED version rule.");
            supported = true;
        }
    }
    if (!supported){
      tracer.debug(getClass(), "DeployController does not supports UPDATE_LOWER_OR_CHANGED version rule.");
    }
    // Saved on the root node in both cases, so later calls without detected components reuse this
    // result.
    getJspmDataModel().getJspmRootNode().setLowerOrChangedRuleSupported( supported );
    return supported;
  }

  /**
   * Maps internal deploy error strategy values to the DeploymentManagerIF values.
   * @param rule defined internal deploy error strategy value: skipDepending or skipNonDepending
   * @return corresponding deploy error strategy value of the DeploymentManagerIF
   */
  private int mapDeployErrorStrategy( String rule ){
    // Only "skipDepending", in any case, gives 0; every other non-null value, including a
    // misspelling, gives 1.
    if ( rule.compareToIgnoreCase( "skipDepending" ) == 0){
      return 0;
    }
    return 1;
  }

  /**
   * Maps internal deploy error strategy for deployment prerequisite check values to the DeploymentManagerIF values.
   * @param rule defined internal deploy error strategy for deployment prerequisite check value: skipDepending or skipNonDepending
   * @return corresponding deploy error strategy value of the DeploymentManagerIF
   */
  private int mapDeployPrerequisiteCheckErrorStrategy( String rule ){
    // Same mapping as the deploy error strategy: "skipDepending" in any case gives 0, anything
    // else gives 1; a null rule throws.
    if ( rule.compareToIgnoreCase( "skipDepending" ) == 0){
      return 0;
    }
    return 1;

  }

  /**
   * Maps internal undeploy error strategy values to the DeploymentManagerIF values.
   * @param rule defined internal undeploy error strategy value: skipDepending or skipNonDepending
   * @return corresponding undeploy error strategy value of the DeploymentManagerIF
   */
  private int mapUndeployErrorStrategy( String rule ){
    // "skipDepending" in any case gives 0 and every other value gives 1, so "skipNonDepending" and
    // unknown values are treated alike.
    if ( rule.compareToIgnoreCase( "skipDepending" ) == 0){
      return 0;
    }
    return 1;
  }

  /**
   * Maps internal undeploy dependency rule values to the DeploymentManagerIF values.
   * @param rule defined internal undeploy dependency rule value strict or cascade
   * @return corresponding undeploy dependency rule value of the DeploymentManagerIF
   */
  private int mapUndeployDepenencyRule( String rule ){
    // Only "cascade", case-insensitive, gives 2; "strict" and any other value give 0, so no input
    // yields 1.
    if ( rule.compareToIgnoreCase( "cascade" ) == 0 ){
      return 2;
    }
    return 0;
  }

  /**
   * Puts DeploymentManagerFactory-specific properties and defir into the instance of
   * DeploymentManagerProperties and returns it.
   * @param deployMgrFactory singleton instance of the correct DeploymentManagerFactory
   * @param deploymentUser user to be used by the deployment
   * @param deploymentPassword password to be used by the deployment
   * @return instance of the DeploymentManagerProperties that will be used to obtain a concrete
   * DeploymentManager to be used for deployment.
   * @throws JspmUiException if the prerations for the properties object failed.
   */
  protected DeploymentManagerProperties prepareDeploymentManagerProperties(
    DeploymentManagerFactoryIF deployMgrFactory,
    String deploymentUser,
    String deploymentPassword,
    String jspmConfigPath,
    String forceVersionsMode,
    DeployedComponentsProviderIF deployedComponentsProvider
  ) throws JspmUiException {

    DeploymentManagerProperties deploymentManagerProps;
    try {
      // Base properties come from the factory for the standard system; a creation failure is
      // wrapped in JspmUiException with key msg.jspm.gui.006 and the cause added as a child.
      deploymentManagerProps = deployMgrFactory.createDeploymentManagerProperties(deploymentUser,
      deploymentPassword,
      getJ2EEDataModel().getRootJ2EEElement().getStandardSystem(),
      getFileSystem(),
      getLogger());
    } catch (DeploymentManagerCreationException e) {
      JspmUiException newEx = new JspmUiException("msg.jspm.gui.006");
      newEx.addChild(e);
      throw newEx;
    }

    // Each setting below is applied only when the context returns a non-null string, so otherwise
    // the value the factory put in place stays; jspmConfigPath serves only in the log messages.
    String versionRule = getJspmPceContextInfo().getDeployVersionRule();
    if ( versionRule != null ){
      // Besides mapping, this may downgrade the code to 1 and rewrites the support flag in the
      // data model.
      int versionRuleCode = mapDeployVersionRule( versionRule, deployedComponentsProvider );
      deploymentManagerProps.setDeploymentVersionRule( versionRuleCode );
      getLogger().info( this.getClass(), "msg.jspm.gui.034", versionRule, jspmConfigPath );
    }
    
    String deployErrorStrategy = getJspmPceContextInfo().getDeployErrorStrategy();
    if ( deployErrorStrategy != null ){
      int deployErrorStrategyCode = mapDeployErrorStrategy( deployErrorStrategy );
      deploymentManagerProps.setDeploymentErrorStrategy( deployErrorStrategyCode );
      getLogger().info( this.getClass(), "msg.jspm.gui.124", deployErrorStrategy, jspmConfigPath );
    }

    String prerequisiteCheckErrorStrategy = getJspmPceContextInfo().getDeployPrerequisiteCheckErrorStrategy();
    if ( prerequisiteCheckErrorStrategy != null ){
      int prerequisiteCheckErrorStrategyCode = mapDeployPrerequisiteCheckErrorStrategy( prerequisiteCheckErrorStrategy );
      deploymentManagerProps.setPrerequisiteCheckErrorStrategy( prerequisiteCheckErrorStrategyCode );
      getLogger().info( this.getClass(), "msg.jspm.gui.131", prerequisiteCheckErrorStrategy, jspmConfigPath );
    }

    String undeployErrorStrategy = getJspmPceContextInfo().getUndeployErrorStrategy();
    if ( undeployErrorStrategy != null ){
      int undeployErrorStrategyCode = mapUndeployErrorStrategy( undeployErrorStrategy );
      deploymentManagerProps.setUndeploymentErrorStrategy( undeployErrorStrategyCode );
      getLogger().info( this.getClass(), "msg.jspm.gui.125", undeployErrorStrategy, jspmConfigPath );
    }

    String undeployDepenendcyRule = getJspmPceContextInfo().getUndeployDepenencyRule();
    if ( undeployDepenendcyRule != null ){
      int undeployDepenendcyRuleCode = mapUndeployDepenencyRule( undeployDepenendcyRule );
      deploymentManagerProps.setUndeploymentStrategy( undeployDepenendcyRuleCode );
      getLogger().info( this.getClass(), "msg.jspm.gui.126", undeployDepenendcyRule, jspmConfigPath );
    }

    // Being a primitive, the timeout has no absent case, so it is set and logged on every call.
    int deployTimeout = getJspmPceContextInfo().getDeployTimeout();
    deploymentManagerProps.setDeployTimeout( deployTimeout );
    getLogger().info( this.getClass(), "msg.jspm.gui.132", Integer.valueOf( deployTimeout ), jspmConfigPath );

    // The life-cycle strategy is fixed at 1 and is not read from the context.
    deploymentManagerProps.setDeploymentLifeCycleStrategy( 1 );

    return deploymentManagerProps;
  }

  /**
   * Gets the mode for force on importing Software components
   * @return the currently set mode for force on importing Software components
   */
  protected String getForceMode() {
    // Read from the context on each call, so the result follows the context's current value.
    return getJspmPceContextInfo().getForceMode();
  }

  /**
   * Creates a DeploymentFacadeProperties object based on the analysed context information and according to
   * this sets the properties object.
   * @param deploymentManager singleton instance of a concrete DeploymentManagerIF
   * @param queuePreparator singleton instance of a QueuePreparatorIF to be used for queue exception analysis
   * @param queueManager singleton instance of a QueueManagerIF to be used for queue manipulation
   * @param scenarioQueueManager singleton instance of a ScenarioQueueManagerIF to be used for queue manipulation
   * @param usageController singleton instance of UsageController to be used for usage deployment
   * @return a deployment properties instance with the values from the context information
   * @throws DiagException if some errors occur
   */
  protected DeploymentFacadeProperties createDeploymentFacadeProperties(
    com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF deploymentManager,
    QueuePreparatorIF queuePreparator,
    QueueManagerIF queueManager,
    ScenarioQueueManagerIF scenarioQueueManager,
    UsageController usageController)
    throws DiagException{

    // Only wires the given collaborators and the logger field into a new object; no context
    // settings are read, and nothing here throws despite the declared exception.
    DeploymentFacadeProperties props = new DeploymentFacadeProperties();

    props.setLogger(logger);
    props.setDeploymentManager( deploymentManager );
    props.setQueueManager( queueManager );
    props.setQueuePreparator( queuePreparator );
    props.setUsageController(usageController);
    props.setScenarioQueueManager( scenarioQueueManager );

    return props;
  }

  protected JspmPceContextInfoIF getJspmPceContextInfo()
  {
    return this.jspmPceContextInfo;
  }

  protected JumpDataModelIF getJumpDataModel()
  {
    return this.jumpDataModel;
  }

  /**
   * Creates the evaluation unit if it does not exist and returns it.
   * @return the singleton evaluation unit
   */
  public JspmEvaluationIF getJSPMEvaluation()
  {
    // The first call builds the evaluation from the root and log directories, both data models,
    // three context settings and the logger; later calls return that instance, so context changes
    // made after the first call do not reach it.
    if (jspmEvaluation == null) {
      jspmEvaluation = new JspmEvaluation(getFileSystem().getRootDir(), getFileSystem().getLogDir(), getJspmDataModel(),getJumpDataModel(),
                                          getJspmPceContextInfo().isPatchesIncluded(), getJspmPceContextInfo().getJspmRecorder(),
                                          getJspmPceContextInfo().isShowingEvaluationDetails(), getLogger());
    }
    return jspmEvaluation;
  }

  /**
   * Creates a configuration file reference based on name.
   * @param fileName the file name
   * @return a file based on the configuration directory and this name
   */
  protected File getConfigFile( String fileName ){
    // Only joins the configuration directory and the name; the file need not exist.
    return new File ( getFileSystem().getConfigDir (), fileName );
  }

  protected OperationInfoProviderIF getOperationInfoProvider () {
    return operationInfoProvider;
  }

  public UseCaseUnit getUseCaseUnit () {
    return useCaseUnit;
  }

  protected com.sap.sdt.jspm.deployment.deploy.DeploymentManagerProperties createDeploymentManagerProperties(DeploymentManagerIF deployMgr,
                                                                                                              OperateClusterIF operateCluster,
                                                                                                              DetectKernelComponentIF[] kernelDetectors, 
                                                                                                              DetectIgsComponentIF[] igsDetectors,
                                                                                                              KernelPatchManagerIF kernelMgr,
                                                                                                              IgsPatchManagerIF igsMgr,
                                                                                                              SapJvmPatcherIF jvmPatcher,
                                                                                                              SapHostAgentPatcherIF sapHostAgentPatcher,
                                                                                                              CMSInboxIF cmsInbox,
                                                                                                              File tmpWorkDir,
                                                                                                              File configDir,
                                                                                                              DeploymentOrderActionExecIF actionExec,
                                                                                                              DeploymentOrderProviderIF orderProvider,                                                                                                              
                                                                                                              DeployInfoIF deployInfo,
                                                                                                              DeployedComponentsProviderIF deployedComponentsProvider,
                                                                                                              FunctionalElementsImporterFactoryIF feImporterFactory,
                                                                                                              CoreEngineSlSdaSupportIF slSdaSupportHelper,
                                                                                                              DeploymentOrderProviderIF orderProviderForFutureSupportedDCTypes) {
    // Combines the tools passed in with values read from this object at call time: the data model,
    // jump data model, logger, tracer and several context flags and limits.
    com.sap.sdt.jspm.deployment.deploy.DeploymentManagerProperties props = new com.sap.sdt.jspm.deployment.deploy.DeploymentManagerProperties();
    
    props.setDeploymentTool(deployMgr);
    props.setOperateCluster(operateCluster);
    props.setKernelDetectors(kernelDetectors);
    props.setKernelPatchManager(kernelMgr);
    props.setIgsDetectors(igsDetectors);
    props.setIgsPatchManager(igsMgr);
    props.setSapJvmPatcher(jvmPatcher);
    props.setSapHostAgentPatcher(sapHostAgentPatcher);
    props.setDataModel(getJspmDataModel());
    props.setCmsInboxUtility(cmsInbox);
    props.setTmpDir(tmpWorkDir);
    props.setConfigDir(configDir);
    props.setDeployWorkflowStrategy(getJspmPceContextInfo().getDeployWorkflowStrategy());
    props.setLogger(getLogger());
    props.setTracer(this.getTracer());
    props.setActionExec(actionExec);
    props.setDeploymentOrderProvider(orderProvider);
    props.setDeployInfo(deployInfo);
    props.setDeployedComponentsProvider(deployedComponentsProvider);
    props.setJumpDataModel(getJumpDataModel());
    props.setUndeploymentAllowed(getJspmPceContextInfo().isUndeploymentAllowed());
    props.setFunctionalElementsImporterFactory (feImporterFactory);
    props.setSlSdaSupportHelper(slSdaSupportHelper);
    props.setDeploymentOrderProviderForFutureSupportedDCs(orderProviderForFutureSupportedDCTypes);
    // May create the evaluation unit here if nothing asked for it before, fixing its inputs at
    // this point.
    props.setJspmEvaluation(getJSPMEvaluation());
    props.setSkipErrorFromBootstrapSynch(getJspmPceContextInfo().isSkippBootstrapSynchErrors());
    props.setMinFileSpaceWarningLimit(getJspmPceContextInfo().getMinFileSpaceWarningLimit());
    return props;
  }

  protected QueuePreparatorProperties createQueuePreparatorProperties(DeploymentManagerIF deployMgr,
                                                      DetectKernelComponentIF[] kernelDetectors, 
                                                      DetectIgsComponentIF[] igsDetectors,
                                                      SapJvmDetectorIF jvmDetector,
                                                      SapHostAgentDetectorIF sapHostAgentDetector,
                                                      ComponentValidatorIF componentQueueCheckValidator,
                                                      DeploymentOrderProviderIF orderProvider,
                                                      DeployedComponentsProviderIF deployedComponentsProvider,
                                                      CoreEngineSlSdaSupportIF slSdaSupportHelper,
                                                      DeploymentOrderProviderIF orderProviderForFutureSupportedDCTypes,
                                                      SDUComparatorIF sduComparator,
                                                      LicenseServiceIF licenseService,
                                                      boolean systemDown) throws DiagException {
    // Like the deployment properties, this mixes the detectors and providers passed in with
    // context flags read at call time.
    QueuePreparatorProperties props = new QueuePreparatorProperties();

    props.setDeploymentTool(deployMgr);
    props.setKernelDetectors(kernelDetectors);
    props.setIgsDetectors(igsDetectors);
    props.setSapJvmDetector(jvmDetector);
    props.setSapHostAgentDetector(sapHostAgentDetector);
    props.setComponentValidator(componentQueueCheckValidator);
    props.setDataModel(getJspmDataModel());
    props.setLogger(getLogger());
    props.setTracer(this.getTracer());
    props.setDeploymentOrderProvider(orderProvider);
    props.setCvlCheckSkipped(getJspmPceContextInfo().isCvlCheckSkipped());
    props.setDcDependencyCheckSkipped(getJspmPceContextInfo().isDcDependencyCheckSkipped());
    props.setTargetSystemCheckSkipped(getJspmPceContextInfo().isTargetSystemCheckSkipped());
    props.setDeployedComponentsProvider(deployedComponentsProvider);
    props.setUndeploymentAllowed(getJspmPceContextInfo().isUndeploymentAllowed());
    props.setSlSdaSupportHelper(slSdaSupportHelper);
    props.setDeploymentOrderProviderForFutureSupportedDCs(orderProviderForFutureSupportedDCTypes);
    // The context holds a skip flag, so the active flag stored here is its negation.
    props.setFEDependenciesActive(!getJspmPceContextInfo().isFEDependenciesSkiped());
    props.setSkipDiskSpaceCheck(getJspmPceContextInfo().isSkipDiskSpaceCheck());
    
    // The deployment manager factory is again chosen by the standard system's version.
    String release = getJ2EEDataModel().getRootJ2EEElement().getStandardSystem().getVersion();
    props.setDeploymentManagerFactory(J2eeFactoryManager.getDeploymentManagerFactory(release));
    
    // Wraps the "BatchValidationSupported" entry of the data model root node; it goes to the
    // validator factory together with the systemDown flag.
    DataModelProperty<Boolean> batchValidationProperty = new DataModelProperty<Boolean>(getJspmDataModel().getJspmRootNode() , "BatchValidationSupported");
    // The validator factory receives props as filled so far; the SDU comparator and license
    // service are set only after it returns.
    QueueValidatorIF queueValidator = QueueValidatorFactory.getValidator(props, batchValidationProperty, systemDown);
    
    props.setQueueValidator(queueValidator);
    props.setSDUComparatorIF ( sduComparator );
    props.setLicenseServiceIF( licenseService );
    
    return props;
  }

  
  /**
   * Subclasses supply the security store library paths and may throw SDTFileNotFoundException when
   * they cannot.
   */
  protected abstract String[] getSecStoreLibraries() throws SDTFileNotFoundException;
  
  protected MainInfoIF createUtlInterface( J2EEEngineClusterIF standardSystem, String[] secStoreJars )  throws JspmUiException {
    // The root element reached through the standard system supplies the database settings below.
    RootJ2EEElementIF root = standardSystem.getRootJ2EEElement();
    // The factory lookup sits outside the try, so only a DiagException thrown inside the try block
    // is wrapped.
    UsageTypesLibraryFactoryIF factory = J2eeFactoryManager.getUsageTypesLibraryFactory(standardSystem.getVersion());
    try {
      MainInfoProperties mainProperties = new MainInfoProperties();
      // The JDBC driver classpath and pool key come from the database system; the system name and
      // the security and key files come from the standard system and its getJ2EEEngineSCS entry.
      mainProperties.setJdbcDriverClasspath( root.getDbSystem().getLocalJdbcDriverClasspath() );
      mainProperties.setDataSourceName( root.getDbSystem().getJdbcPoolKey() );
      mainProperties.setSid( standardSystem.getSapSystemName() );
      mainProperties.setSecStoreProps( standardSystem.getJ2EEEngineSCS().getSecFile() );
      mainProperties.setSecStoreKey( standardSystem.getJ2EEEngineSCS().getKeyFile() );
      mainProperties.setSecStoreLibs( secStoreJars );
      mainProperties.setCheckUTDefs( getJspmPceContextInfo().isCheckUTDefsStrongly() );

      // The logger is set on the created object after creation rather than passed through
      // mainProperties.
      MainInfoIF utl = factory.createMainInfo( mainProperties );
      utl.setLogger( getLogger() );
      return utl;
    }

    catch (DiagException e) {
      // Wrapped with message key msg.jspm.gui.130, keeping the original exception as cause.
      throw new JspmUiException ( "msg.jspm.gui.130", e );
    }
  }

  protected ProgressObserverIF getProgressObserver() {
    return progressObserver;
  }
  
}
