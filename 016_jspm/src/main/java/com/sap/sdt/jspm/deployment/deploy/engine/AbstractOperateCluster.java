/*
 * Controls an engine cluster described by a J2EE data model. It starts, stops, restarts and checks
 * instances, runs OS service actions, and writes and reads the bootstrap mode and action of the
 * central instance. Each instance operation builds a fresh engine controller from the model, so no
 * controller is kept between calls. Instance actions go through operateInstanceSync and service
 * actions through operateOSServiceForInstance, each wrapped in extended logging that a finally
 * block ends. startSystem and stopSystem chain these steps in a fixed order, and setLogger should
 * be called before any operation because the logger field starts as null.
 */
package com.sap.sdt.jspm.deployment.deploy.engine;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF;
import com.sap.sdt.j2ee.model.ComputerSystemIF;
import com.sap.sdt.j2ee.model.EngineInstanceIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.tools.ccmsr.CCmsrAgentsController;
import com.sap.sdt.j2ee.tools.configutils.BatchConfigException;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.j2ee.tools.engine.EngineControllerException;
import com.sap.sdt.j2ee.tools.engine.EngineControllerIF;
import com.sap.sdt.j2ee.tools.engine.EngineFactoryIF;
import com.sap.sdt.j2ee.tools.engine.EngineProperties;
import com.sap.sdt.j2ee.tools.instpropertiesreader.InstancePropertiesReaderIF;
import com.sap.sdt.j2ee.tools.kernel.EngineHandlerException;
import com.sap.sdt.j2ee.tools.osservices.OSServicesException;
import com.sap.sdt.j2ee.tools.osservices.OSServicesFactoryIF;
import com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF;
import com.sap.sdt.j2ee.tools.osservices.OSServicesProperties;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.fmgr.FactoryManagerException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses construct it through the protected constructor and reuse the protected start, stop,
 * check and service helpers; the public methods cover the whole system and the bootstrap mode.
 */
public abstract class AbstractOperateCluster implements OperateClusterIF, MsgIdConstants, OperateClusterTracerIF
{
  /**
   * Revision information.
   */
  public static final String RCSINFO = //NOPMD
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/engine/AbstractOperateCluster.java#1 $"; //NOPMD

  /**
   * Property key of the bootstrap mode.
   */
  private static final String BOOTSTRAP_MODE_KEY = "instance.runMode";

  /**
   * Property key of the bootstrap action.
   */
  private static final String BOOTSTRAP_ACTION_KEY = "instance.runAction";

  /**
   * Default value of property BOOTSTRAP_MODE.
   */
  private static final String BOOTSTRAP_MODE_DEFAULT =
    OperateClusterIF.BootstrapModeEnum.NORMAL.toString();

  /**
   * Default value of property BOOTSTRAP_ACTION.
   */
  private static final String BOOTSTRAP_ACTION_DEFAULT =
    OperateClusterIF.BootstrapActionEnum.NONE.toString();

  /**
   * Instance id reported for the SapOsCol service.
   */
  private static int INSTANCE_NUMBER_SAPOSCOL = -1;

  /**
   * Holds Java-specific part of the data model.
   */
  protected J2EEDataModelIF j2eeDataModel;
  /**
   * Writes the engine mode and action of the central instance in setBootstrap. It is built once in
   * the constructor and receives the logger in setLogger.
   */
  private ConfigUtilsIF bootstrapController = null;
  /**
   * Reads instance.runMode and instance.runAction below the central instance's J2EE directory for
   * isInSafeMode, isInNormalMode and isInNoneAction.
   */
  private InstancePropertiesReaderIF bootstrapModeDetector = null;
  /**
   * Created in the constructor while logger is still null; setLogger later passes the logger on to
   * it.
   */
  private CCmsrAgentsController ccmsrController = null;
  /**
   * Passed to the start and wait-for-start calls; restart and reboot get the sum of this and
   * systemStopTimeout.
   */
  private int systemStartTimeout;
  /**
   * The constructor always sets this equal to systemStartTimeout; it is used for stop and
   * wait-for-stop calls.
   */
  private int systemStopTimeout;
  /**
   * Null until setLogger is called; operateInstanceSync, setBootstrap and the service methods call
   * it directly, so it must be set first.
   */
  private LoggerIF logger = null;
  /**
   * Starts as the global tracer from TracerAdmin; setTracer replaces it.
   */
  protected TracerIF tracer =
   TracerAdmin.getTracer();

  /**
   * The maximum time to wait for starting SAP OS services.
   *
   * @see OperateClusterProperties#getServicesStartTimeout()
   */
  protected int servicesStartTimeout;

  /**
   * The delay time used when restarting services.
   *
   * @see OperateClusterProperties#getRestartServicesDelayTime()
   */
  protected int restartServicesDelayTime;

  /**
   * The timeout used when restarting services.
   *
   * @see OperateClusterProperties#getRestartServicesTimeout()
   */
  protected int restartServiceTimeout;
  /**
   * When true, an instance whose host name equals the central instance host name (ignoring case)
   * gets no SID admin user in its engine or OS service properties.
   */
  private boolean useTrustedConnection;

  protected AbstractOperateCluster(
    OperateClusterProperties properties) throws OperateClusterException {

    restartServicesDelayTime = 540;
    restartServiceTimeout = 5;
    // Assigned before the create helpers below, because each of them reads j2eeDataModel.
    j2eeDataModel = properties.getJ2eeDataModel();

    // Fails with OperateClusterException if the configuration library can't be obtained, so
    // construction stops without a bootstrap controller.
    bootstrapController = createBootstrapController(
      j2eeDataModel, properties.getJumpDataModel());
    bootstrapModeDetector = createBootstrapModeDetector();
    ccmsrController = createCcmsrController();

    systemStartTimeout = properties.getSystemStartTimeout();
    // Stop operations reuse the start timeout value read from the properties.
    systemStopTimeout = systemStartTimeout;
    servicesStartTimeout = properties.getServicesStartTimeout();
    restartServicesDelayTime = properties.getRestartServicesDelayTime();
    restartServiceTimeout = properties.getRestartServicesTimeout();
    useTrustedConnection = properties.isUseTrustedConnection();
  }

  /**
   * Builds a new engine controller for one instance, combining the central instance's run and J2EE
   * directories with the instance's own host, working directory and profiles. Every required value
   * is checked non-null through SDT.check before the properties are built, and the controller gets
   * the current logger field.
   */
  private EngineControllerIF createEngineController(EngineInstanceIF instance)
  {
    EngineControllerIF engineController = null;

    // The standard system supplies the version, SID, executable directory and central instance
    // shared by all instances of the cluster.
    J2EEEngineClusterIF engine =
                 j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    // engine properties:
    String engineVersion = engine.getVersion();
    String SID = engine.getSapSystemName();
    J2EEEngineInstanceIF centralInstance = engine.getCentralInstance();
    String instanceNumber = instance.getInstanceID();
    // 1 - central services instance, 0 - other instance
    int instanceType = instance instanceof BCCentralServicesInstanceIF
      ? 1
      : 0;
    String hostName = instance.getInstanceHost().getHostName();
    File exeDir = engine.getExecutableDirectory().asFile();
    // A run directory is passed only when it exists as a directory; otherwise ctRunDir stays null
    // and is set as null below.
    File ctRunDir =
      centralInstance.getCtRunDirectory().isDirectory()
        ? centralInstance.getCtRunDirectory() : null;
    File workDirInstance = instance.getWorkingDirectory();
    File j2eeDirCluster = centralInstance.getJ2EEDirectory();
    File startProfile = instance.getStartProfilePath();
    File instanceProfile = instance.getInstanceProfilePath();

    String logId = "";

    // The controller factory is looked up by the cluster's engine version.
    EngineFactoryIF factoryEngine = J2eeFactoryManager.getEngineFactory(engineVersion);
    SDT.check(factoryEngine != null,
      "factoryEngine!= null; the cause of this is J2eeFactoryManager");
    SDT.check(SID != null, "SID!= null");
    SDT.check(instanceNumber != null, "instanceNumber!= null");
    SDT.check(hostName != null, "hostName!= null");
    SDT.check(exeDir != null, "exeDirInstance!= null");
    SDT.check(workDirInstance != null, "workDirInstance!= null");
    SDT.check(j2eeDirCluster != null, "j2eeDirCluster!= null");
    SDT.check(startProfile != null, "startProfile!= null");
    SDT.check(instanceProfile != null, "instanceProfile!= null");

    EngineProperties engineProp = new EngineProperties(
                        SID,
                        instanceNumber,
                        instanceType,
                        hostName,
                        exeDir,
                        workDirInstance,
                        j2eeDirCluster,
                        startProfile,
                        instanceProfile,
                        logId);
    // Set after construction because the EngineProperties constructor doesn't take it.
    engineProp.setCtRunDir(ctRunDir);
    // Host names are compared ignoring case, so hypothetical names "HostA" and "hosta" both count
    // as the central host.
    String ciHost = centralInstance.getInstanceHost().getHostName();
    //when useTrustedConnection property is set and instance host is the central instance host, skip SID admin user
    if (useTrustedConnection && hostName.equalsIgnoreCase(ciHost)) {
      // This path needs logger to be set already; it logs the instance name instead of setting an
      // admin user.
      logger.info(
        this.getClass(),
        "msg.jspm.deployment.deploy.engine.107",
        instance.getInstanceName());
    } else {
      engineProp.setSidAdminUser(
      j2eeDataModel.getRootJ2EEElement().getSidAdminUser());
    }

    // additional engine properties:
    engineProp.setRestartServiceTimeout(restartServiceTimeout);
    engineProp.setRestartServiceDelayTime(restartServicesDelayTime);

    // Each call yields a separate controller, so callers never share controller state between
    // operations.
    engineController = factoryEngine.createEngineController(engineProp);
    SDT.check(engineController != null, "engineController!= null");
    engineController.setLogger(logger);
    return engineController;
  }

  /**
   * Fills ConfigUtilsProperties from the SCS secure store settings, the jump model's temp and lib
   * directories and the local JDBC driver classpath, then asks the versioned factory for the
   * configuration utilities. A FactoryManagerException is wrapped in OperateClusterException, and
   * a null result fails the SDT.check at the end.
   */
  private ConfigUtilsIF createBootstrapController(J2EEDataModelIF j2eeDataModel,
                                                  JumpDataModelIF jumpDataModel)
    throws OperateClusterException
  {
    ConfigUtilsIF bootstrapController = null;

    J2EEEngineClusterIF engine =
                 j2eeDataModel.getRootJ2EEElement().getStandardSystem();

    ConfigUtilsProperties cup = new ConfigUtilsProperties();
    cup.setSapSid(engine.getSapSystemName());
    cup.setSecStoreProps(engine.getJ2EEEngineSCS().getSecFile());
    cup.setSecStoreKey(engine.getJ2EEEngineSCS().getKeyFile());
    cup.setSecStoreLibDir(engine.getJ2EEEngineSCS().getLibDir());
    // The temp directory is passed as an absolute path string, not as a File.
    cup.setTmpDir(jumpDataModel.getFileSystem().getTempDir().getAbsolutePath());
    cup.setDbDriverClasspath(j2eeDataModel.getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
    cup.setUsageTemplate("Usage_Type_All_in_One");
    cup.setAdditionalProperty("jars.dir",
      jumpDataModel.getRootJumpElement().getJumpFileSystem().getLibDir());
    boolean configured=false;

    try
    {
      // The boolean true is passed to the factory lookup along with the engine version.
      ConfigUtilsFactoryIF cuFactory =
        J2eeFactoryManager.getConfigUtilsFactory(engine.getVersion(), true);
      SDT.check(cuFactory != null, "onfigUtilsFactory != null");
      bootstrapController = cuFactory.createConfigUtilities(cup);
      configured=bootstrapController != null;
    }
    catch (FactoryManagerException cause)
    {
      throw new OperateClusterException(
                    "It is not possible to set the engine mode and action flags in the DB. "
                    + "Could not obtain interface to configuration library.",
                    new String[0],
                    cause);
    }
    SDT.check(configured, "bootstrapController!= null");
    return bootstrapController;
  }

  /**
   * Creates a properties reader rooted at the absolute path of the central instance's J2EE
   * directory; the reader factory is picked by engine version.
   */
  private InstancePropertiesReaderIF createBootstrapModeDetector()
  {
    InstancePropertiesReaderIF bootstrapModeDetector = null;

    J2EEEngineClusterIF engine =
                 j2eeDataModel.getRootJ2EEElement().getStandardSystem();

    String j2eeDirCluster =
        engine.getCentralInstance().getJ2EEDirectory().getAbsolutePath();
    bootstrapModeDetector =
      J2eeFactoryManager.getInstancePropertiesReaderFactory(engine.getVersion())
        .createInstancePropertiesReader(j2eeDirCluster);
    SDT.check(bootstrapModeDetector != null, "bootstrapModeDetector!= null");
    return bootstrapModeDetector;
  }

  /**
   * Builds the agents controller for the whole engine with the "ALL" selector, no execution status
   * and an empty log id.
   */
  private CCmsrAgentsController createCcmsrController()
  {
    CCmsrAgentsController ccmsrController = null;
    J2EEEngineClusterIF engine =
                 j2eeDataModel.getRootJ2EEElement().getStandardSystem();

    ExecutionStatusIF status = null;
    String logId = "";
    ccmsrController = new CCmsrAgentsController(
        engine,
        status,
        logger,
        logId,
        "ALL");

    SDT.check(ccmsrController != null, "ccmsrController!= null");
    return ccmsrController;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger(LoggerIF logger)
  {
    // Null is rejected; the logger then goes to the two long-lived controllers, while engine and
    // OS service controllers created later take it from the field.
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
    if (bootstrapController != null)
    {
      bootstrapController.setLogger(logger);
    }
    // Both null checks guard the controllers, which the constructor normally sets before this can
    // be called.
    if (ccmsrController != null)
    {
      ccmsrController.setLogger(logger);
    }
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#getLogger()
   */
  public LoggerIF getLogger()
  {
    return logger;
  }

  /**
   * @see OperateClusterTracerIF#setTracer(TracerIF)
   */
  public void setTracer(TracerIF tracer)
  {
    // Rejecting null keeps every later tracer call valid.
    SDT.check(tracer != null, "tracer!= null");
    this.tracer = tracer;
  }

  /**
   * Returns {@link TracerIF tracer} used for trace message.
   *
   * @return applied tracer
   */
  public TracerIF getTracer()
  {
    return tracer;
  }

  protected void startCISync() throws OperateClusterException
  {
    J2EEEngineInstanceIF ci =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
    startInstanceSync(ci);
  }

  protected void startSCSSync() throws OperateClusterException
  {
    BCCentralServicesInstanceIF scs =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralServicesInstance();
    startInstanceSync(scs);
  }

  /**
   * Shared by startCISync and startSCSSync: a new controller per call, then a blocking START that
   * waits up to systemStartTimeout.
   */
  protected void startInstanceSync(EngineInstanceIF instance) throws OperateClusterException
  {
    EngineControllerIF j2eeController =  createEngineController(instance);
    // The instance id is passed only to fill the log and failure messages.
    operateInstanceSync(j2eeController, InstanceActionEnum.START, instance.getInstanceID());
  }

  protected void stopCISync() throws OperateClusterException
  {
    J2EEEngineInstanceIF ci =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
    stopInstanceSync(ci);
  }

  protected void stopSCSSync() throws OperateClusterException
  {
    BCCentralServicesInstanceIF scs =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralServicesInstance();
    stopInstanceSync(scs);
  }

  /**
   * Shared by stopCISync and stopSCSSync: a new controller per call, then a blocking STOP that
   * waits up to systemStopTimeout.
   */
  protected void stopInstanceSync(EngineInstanceIF instance) throws OperateClusterException
  {
    EngineControllerIF j2eeController =  createEngineController(instance);
    operateInstanceSync(j2eeController, InstanceActionEnum.STOP, instance.getInstanceID());
  }

  /**
   * The RESTART action gets systemStopTimeout plus systemStartTimeout inside operateInstanceSync;
   * for example a start timeout of 600 gives 1200.
   */
  protected void restartCISync() throws OperateClusterException
  {
    J2EEEngineClusterIF engine =
                 j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    J2EEEngineInstanceIF ci =
        engine.getCentralInstance();
    String instanceNumber = ci.getInstanceID();
    EngineControllerIF j2eeController =  createEngineController(ci);
    operateInstanceSync(j2eeController, InstanceActionEnum.RESTART, instanceNumber);
  }

  /**
   * Only the central instance is checked; the result is the controller's engineRunning answer.
   */
  protected boolean isCIRunning() throws OperateClusterException
  {
    J2EEEngineInstanceIF ci =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();

    return isInstanceRunning(ci);
  }

  /**
   * True when the central instance's start is reported as not OK.
   */
  protected boolean isCIStartFailed() throws OperateClusterException
  {
    J2EEEngineInstanceIF ci =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();

    return isInstanceStartFailed(ci);
  }

  protected boolean isInstanceRunning(EngineInstanceIF instance) throws OperateClusterException
  {
    EngineControllerIF j2eeController =  createEngineController(instance);
    return operateInstanceSync(j2eeController, InstanceActionEnum.CHECK_STARTED,
      instance.getInstanceID());
  }

  /**
   * operateInstanceSync negates isEngineStartsOK for CHECK_START_FAILED, so true here means the
   * start failed.
   */
  protected boolean isInstanceStartFailed(EngineInstanceIF instance) throws OperateClusterException
  {
    EngineControllerIF j2eeController =  createEngineController(instance);
    return operateInstanceSync(j2eeController, InstanceActionEnum.CHECK_START_FAILED,
      instance.getInstanceID());
  }

  /**
   * Returns the controller's engineStopped answer for the central instance.
   */
  protected boolean isCIStopped() throws OperateClusterException
  {
    J2EEEngineInstanceIF ci =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
    return isInstanceStopped(ci);
  }

  /**
   * Same check as isCIStopped, applied to the central services instance.
   */
  protected boolean isSCSStopped() throws OperateClusterException
  {
    BCCentralServicesInstanceIF scs =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralServicesInstance();
    return isInstanceStopped(scs);
  }

  protected boolean isInstanceStopped(EngineInstanceIF instance) throws OperateClusterException
  {
    EngineControllerIF j2eeController =  createEngineController(instance);
    return operateInstanceSync(j2eeController, InstanceActionEnum.CHECK_STOPPED,
      instance.getInstanceID());
  }

  /**
   * Runs one action against a controller in three steps: choose the progress and failure message
   * ids, execute the action with extended logging active, then log a success message. Only the
   * check actions set result; START, STOP and RESTART return false on success and throw
   * OperateClusterException on failure.
   */
  protected boolean operateInstanceSync(EngineControllerIF engineController,
                                        InstanceActionEnum action,
                                        String instanceNumber) throws OperateClusterException
  {
    SDT.check(engineController != null, "engineController!= null");
    SDT.check(instanceNumber != null, "instanceNumber!= null");

    // The SID is read from the model on each call and fills the messages together with the
    // instance number.
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();

    boolean result = false;
    String messageLog = null;
    String messageLogFail = null;
    String messageLogSuccess = null;

    // CHECK_START_FAILED below uses the same message ids as CHECK_STARTED and CHECK_STOPPED.
    if(action.equals(InstanceActionEnum.START))
    {
      messageLog = "msg.jspm.deployment.deploy.engine.044";
      messageLogFail = "msg.jspm.deployment.deploy.engine.001";
    }
    else if(action.equals(InstanceActionEnum.STOP))
    {
      messageLog = "msg.jspm.deployment.deploy.engine.045";
      messageLogFail = "msg.jspm.deployment.deploy.engine.003";
    }
    else if(action.equals(InstanceActionEnum.RESTART))
    {
      messageLog = "msg.jspm.deployment.deploy.engine.071";
      messageLogFail = "msg.jspm.deployment.deploy.engine.080";
    }
    else if(action.equals(InstanceActionEnum.CHECK_STARTED) ||
            action.equals(InstanceActionEnum.CHECK_STOPPED))
    {
      messageLog = "msg.jspm.deployment.deploy.engine.046";
      messageLogFail = "msg.jspm.deployment.deploy.engine.005";
    }
    else if(action.equals(InstanceActionEnum.CHECK_START_FAILED))
    {
      messageLog = "msg.jspm.deployment.deploy.engine.046";
      messageLogFail = "msg.jspm.deployment.deploy.engine.005";
    }

    String arguments[] = {SID, instanceNumber};
    // getLogger returns the field, so a missing setLogger call fails here before the action runs.
    getLogger().info(this.getClass(), messageLog, arguments);

    // Extended logging takes its output from the engine controller itself and writes it to
    // ENGINE_OPERATION.LOG.
    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
      new JspmExtLoggingProps(engineController, logger, "ENGINE_OPERATION.LOG")
      );

    try
    {
      logMgr.beginExtLogging();

      //proceed engine controller instruction:
      if(action.equals(InstanceActionEnum.START))
      {
        engineController.startEngine(systemStartTimeout);
      }
      else if(action.equals(InstanceActionEnum.STOP))
      {
        engineController.stopEngine(systemStopTimeout);
      }
      else if(action.equals(InstanceActionEnum.RESTART))
      {
        // A restart covers a stop and a start, so both timeouts are added; 300 and 300 give 600.
        engineController.restartEngine(systemStopTimeout + systemStartTimeout);
      }
      else if(action.equals(InstanceActionEnum.CHECK_STARTED))
      {
        result = engineController.engineRunning();
      }
      else if(action.equals(InstanceActionEnum.CHECK_STOPPED))
      {
        result = engineController.engineStopped();
      }
      else if(action.equals(InstanceActionEnum.CHECK_START_FAILED))
      {
        result = !engineController.isEngineStartsOK();
      }
    }
    catch(EngineControllerException cause)
    {
      // A controller failure is rethrown with the action's failure message and the original as
      // child; no success message is logged then.
      OperateClusterException ex =
                new OperateClusterException(messageLogFail, arguments);
      ex.addChild(cause);
      throw ex;
    }
    finally
    {
      // Runs whether the action succeeds or throws, so extended logging is always closed.
      logMgr.endExtLogging();
    }

    //determine the success message:
    if(action.equals(InstanceActionEnum.START))
    {
      messageLogSuccess = "msg.jspm.deployment.deploy.engine.002";
    }
    else if(action.equals(InstanceActionEnum.STOP))
    {
      messageLogSuccess = "msg.jspm.deployment.deploy.engine.004";
    }
    else if(action.equals(InstanceActionEnum.RESTART))
    {
      messageLogSuccess = "msg.jspm.deployment.deploy.engine.072";
    }
    else if((action.equals(InstanceActionEnum.CHECK_STARTED) && result) ||
            (action.equals(InstanceActionEnum.CHECK_STOPPED) && !result))
    {
      messageLogSuccess = "msg.jspm.deployment.deploy.engine.006";
    }
    else if((action.equals(InstanceActionEnum.CHECK_STOPPED) && result) ||
            (action.equals(InstanceActionEnum.CHECK_STARTED) && !result))
    {
      messageLogSuccess = "msg.jspm.deployment.deploy.engine.007";
    }
    else if(action.equals(InstanceActionEnum.CHECK_START_FAILED) && !result)
    {
      messageLogSuccess = "msg.jspm.deployment.deploy.engine.111";
    }
    logger.info(this.getClass(), messageLogSuccess, arguments);

    return result;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#setBootstrap(
   *  com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF.BootstrapModeEnum,
   *  com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF.BootstrapActionEnum)
   */
  public void setBootstrap(BootstrapModeEnum mode, BootstrapActionEnum action)
  throws OperateClusterException
  {
    // Writes mode and action for the central instance through the bootstrap controller, wrapped in
    // extended logging; null arguments fail these checks.
    SDT.check(mode != null, "mode!= null");
    SDT.check(action != null, "action!= null");

    J2EEEngineClusterIF engine =
                 j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    String SID = engine.getSapSystemName();
    // The instance number is the prefix minus its first two characters; for example a prefix
    // "ID12" yields "12" and then the int 12.
    String strCIInstanceID = engine.getCentralInstance().getInstancePrefix().substring("ID".length());

    //determine the logger message:
    logger.info(this.getClass(),"msg.jspm.deployment.deploy.engine.058",
                new String[] { mode.toString(), action.toString(), SID });

    // Here the extended logging source is this object rather than an engine controller.
    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, logger, "ENGINE_OPERATION.LOG")
      );
    try
    {
      logMgr.beginExtLogging();

      //set the bootstrap mode of the central instance:
      int ciInstanceID;
      try
      {
        // Any parse error is traced with the raw text and reported as OperateClusterException
        // before anything is written.
        ciInstanceID = Integer.parseInt(strCIInstanceID);
      }
      catch(java.lang.Exception e)
      {
        tracer.error(this.getClass(), "instance id = \"{0}\"", new Object[]{ strCIInstanceID });
        throw new OperateClusterException("msg.jspm.deployment.deploy.engine.081",
                                          new String[0],
                                          new JavaException(e));
      }
      // The enum names are written as plain strings; a BatchConfigException from this write
      // becomes OperateClusterException below.
      bootstrapController.setEngineMode(ciInstanceID, mode.toString(), action.toString());
    }
    catch(BatchConfigException cause)
    {
      throw new OperateClusterException("msg.jspm.deployment.deploy.engine.012",
        new String[] { mode.toString(), action.toString(), SID },
        cause);
    }
    finally
    {
      // Ends extended logging on success, on a parse error and on a write error alike.
      logMgr.endExtLogging();
    }

    //determine the success message:
    logger.info(this.getClass(),"msg.jspm.deployment.deploy.engine.013",
                new String[] { mode.toString(), action.toString(), SID });
  }

  /**
   * Wraps operateOSServices(START) with a begin and an end message; the end message is logged only
   * when no exception occurred.
   */
  protected void startServices() throws OperateClusterException
  {
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.038", new String[] { SID });

    //start all services:
    operateOSServices(ServiceActionEnum.START);

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.039", new String[] { SID });
  }

  /**
   * Same pattern as startServices with the STOP action.
   */
  protected void stopServices() throws OperateClusterException
  {
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.036", new String[] { SID });

    //stop all services:
    operateOSServices(ServiceActionEnum.STOP);

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.037", new String[] { SID });
  }

  /**
   * Restarts the services of the given instances that do not reside on the
   * central instance host.
   *
   * @param instances
   * @throws EngineHandlerException
   */
  public void restartRemoteServices(EngineInstanceIF[] instances)
  throws EngineHandlerException
  {
    restartServices(instances, true);
  }

  /**
   * Restarts the services of all given instances.
   *
   * @param instances
   * @throws EngineHandlerException
   */
  public void restartServices(EngineInstanceIF[] instances)
  throws EngineHandlerException
  {
    restartServices(instances, false);
  }


  /**
   * Restarts the services of the given instances one after another.
   *
   * @param instances the instances whose services are restarted
   * @param excludeCentralHost if true, exclude for restart services running on the central instance host
   * @throws EngineHandlerException
   */
  private void restartServices(
    EngineInstanceIF[] instances, boolean excludeCentralHost)
  throws EngineHandlerException
  {
    // Restarts the services of the given instances one at a time; the first failure is wrapped in
    // EngineHandlerException and ends the loop, so later instances are not restarted.
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.097", new String[] { SID });

    // The central instance host is the reference for deciding which instances count as remote.
    ComputerSystemIF centralInstanceHost =
      j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstanceHost();
    for (EngineInstanceIF instance : instances)
    {
      SDT.check(instance.getInstanceHost() != null, "instance.getInstanceHost()!= null");
      // Because && binds tighter than ||, this reads as (has a host name and is on another host)
      // or not excluding. With excludeCentralHost false every instance is restarted; with true
      // only instances with a host name on another host are.
      if ((instance.getInstanceHost().getHostName() != null)
        && !instance.getInstanceHost().isSameHost(centralInstanceHost)
        || !excludeCentralHost)
      {
        try
        {
          operateOSServiceForInstance(ServiceActionEnum.RESTART, instance, SID);
        }
        catch (OperateClusterException e)
        {
          throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.109", e);
        }
      }
      else
      {
        tracer.debug(this.getClass(),
            "Skip restarting service on local instance ({0}), host {1}.",
            instance.getInstanceID(),
            instance.getInstanceHost().getHostName()
            );
      }
    }

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.098", new String[] { SID });
  }

  /**
   * Same pattern as startServices with ENABLE; disableServices below uses DISABLE.
   */
  protected void enableServices() throws OperateClusterException
  {
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.089", new String[] { SID });

    //enable all services:
    operateOSServices(ServiceActionEnum.ENABLE);

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.090", new String[] { SID });
  }

  protected void disableServices() throws OperateClusterException
  {
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.091", new String[] { SID });

    //disable all services:
    operateOSServices(ServiceActionEnum.DISABLE);

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.092", new String[] { SID });
  }


  /**
   * Runs one service action on the central instance and possibly the SCS inside extended logging
   * that is always ended.
   */
  protected void operateOSServices(ServiceActionEnum action) throws OperateClusterException
  {
    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, logger, "ENGINE_OPERATION.LOG")
      );
    try
    {
      logMgr.beginExtLogging();

      // With a remote SCS only the central instance's service is handled (type J2EE); otherwise
      // type ALL covers both the central instance and the SCS.
      if (j2eeDataModel.getRootJ2EEElement().getStandardSystem().isRemoteScs())
      {
        operateOSService(action, ServiceTypeEnum.J2EE);
      }
      else
      {
        operateOSService(action, ServiceTypeEnum.ALL);
      }
    }
    catch(OperateClusterException ex)
    {
      throw ex;
    }
    finally
    {
      logMgr.endExtLogging();
    }
  }

  /**
   * Returns mask of instance types that should be reflected by the OS service operation.
   *
   * @param type the service type
   * @return the instances type mask: 1 - J2EE, 2 - SCS, 4 - OSCOL, 3 - J2EE and SCS, 7- ALL
   */
  protected byte determineInstancesToOperate(ServiceTypeEnum type)
  {
    // An unknown type leaves the mask at 0, and operateOSService then acts on no instance.
    byte instanceTypeMask = 0;

    if(type.equals(ServiceTypeEnum.J2EE))
    {
      instanceTypeMask = 1;
    }
    else if(type.equals(ServiceTypeEnum.SCS))
    {
      instanceTypeMask = 2;
    }
    else if(type.equals(ServiceTypeEnum.OSCOL))
    {
      instanceTypeMask = 4;
    }
    else if(type.equals(ServiceTypeEnum.J2EESCS))
    {
      instanceTypeMask = 3;
    }
    else if(type.equals(ServiceTypeEnum.ALL))
    {
      // ALL gives 7, which operateOSService treats like 3 because it tests only bits 1 and 2.
      instanceTypeMask = 7;
    }

    return instanceTypeMask;
  }

  /**
   * Starts the system in order: enable and start the central services, restart services on remote
   * hosts, start the SCS and wait, start all J2EE instances and wait, then restart the services of
   * every given instance. An OperateClusterException is wrapped with one message;
   * EngineHandlerExceptions from the steps pass through unchanged.
   */
  public void startSystem(EngineInstanceIF[] instances) throws EngineHandlerException
  {
    J2EEEngineClusterIF engine =
      j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    String sid = engine.getSapSystemName();
    tracer.path(this.getClass(), "entering startSystem({0})", Arrays.toString(instances));
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.047", sid);
    try
    {
      // Services are enabled before they are started, the reverse of stopSystem, which stops and
      // then disables them.
      enableServices();
      startServices();
      restartRemoteServices(instances);
      startSCSSync();
      startJ2EEInstancesSync(instances);
      restartServices(instances);
    }
    catch (OperateClusterException e)
    {
      throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.026", e);
    }
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.048", sid);
    tracer.path(this.getClass(), "leaving startSystem({0})", Arrays.toString(instances));
  }

  /**
   * Starts the J2EE instances of the cluster.
   * Returns after all started instances were waited for.
   *
   * @param instances the instances of the cluster
   * @throws EngineHandlerException aggregate exception containing causing
   * details for the start failure of the single instances. Returned only after all
   * cluster instances were tried to be started.
   */
  private void startJ2EEInstancesSync(EngineInstanceIF[] instances) throws EngineHandlerException
  {
    // single, aggregating exception
    boolean isStartFailed = false;
    // Gathers the failures of every instance so that all instances are tried before one aggregate
    // exception is thrown.
    EngineHandlerException masterEx = new EngineHandlerException("msg.jspm.deployment.deploy.engine.082",
        new String[] { j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName() });

    List<EngineControllerIF> controllers = null;

    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.101", SID);

    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, logger, "ENGINE_OPERATION.LOG")
      );
    logMgr.beginExtLogging();
    try
    {
      // trigger startup of all instances first
      controllers = new ArrayList<EngineControllerIF>(instances.length);
      for (EngineInstanceIF instance : instances)
      {
        // only J2EE instances
        if (instance instanceof BCCentralServicesInstanceIF)
        {
          continue;
        }
        try
        {
          EngineControllerIF controller = createEngineController(instance);
          // The call without a timeout only triggers the start; waiting happens in the second
          // loop.
          controller.startEngine();
          controllers.add(controller);
        }
        catch (EngineControllerException e)
        {
          masterEx.addChild(e);
          isStartFailed = true;
        }
      }
      tracer.debug(this.getClass(), "Waiting for instances to start completely...");

      // Phase two waits on each triggered controller in turn with the full systemStartTimeout
      // each, so waits add up: three slow instances at 600 each may take up to 1800.
      for (EngineControllerIF controller : controllers)
      {
        try
        {
          controller.waitEngineStart(systemStartTimeout);
        }
        catch (EngineControllerException e)
        {
          masterEx.addChild(e);
          isStartFailed = true;
        }
      }
    }
    finally
    {
      logMgr.endExtLogging();
    }
    // Thrown only after both phases have run and extended logging has ended.
    if (isStartFailed)
    {
      logger.error(this.getClass(), "msg.jspm.deployment.deploy.engine.103", SID);
      throw masterEx;
    }
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.102", SID);
  }

  /**
   * Stops in the reverse order of startSystem: J2EE instances, then the SCS, then stop and disable
   * the services. The result lists the J2EE instances that were running plus the SCS.
   */
  public EngineInstanceIF[] stopSystem() throws EngineHandlerException
  {
    List<EngineInstanceIF> stoppedInstances;
    try
    {
      J2EEEngineClusterIF engine =
        j2eeDataModel.getRootJ2EEElement().getStandardSystem();
      tracer.path(this.getClass(), "entering stopSystem()");
      logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.049", engine.getSapSystemName());
      // stop J2EE instances
      stoppedInstances = stopJ2EEInstancesSync();
      // StopSCS
      stopSCSSync();
      // The SCS is appended whether or not it was running, since stopSCSSync is called without a
      // prior check.
      stoppedInstances.add(engine.getCentralServicesInstance());
      stopServices();
      disableServices();

      logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.050", engine.getSapSystemName());
      tracer.path(this.getClass(), "stopSystem() returning {0}", stoppedInstances);
    }
    catch (OperateClusterException cause)
    {
      throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.027", cause);
    }
    // Returns an array copy of the list; an OperateClusterException from any step is wrapped above
    // and nothing is returned.
    return stoppedInstances.toArray(new EngineInstanceIF[0]);
  }

  /**
   * Stops the J2EE instances of the cluster (except SCS).
   *
   * @return the instances that were running and have been stopped
   * @throws EngineHandlerException aggregate exception containing causing
   * details for the stop failure of the single instances. Returned only after all
   * cluster instances were tried to be stopped.
   */
  private List<EngineInstanceIF> stopJ2EEInstancesSync() throws EngineHandlerException
  {
    // list of stopped instances
    List<EngineInstanceIF> stoppedInstances = new ArrayList<EngineInstanceIF>();
    // single, aggregating exception
    boolean isStopFailed  = false;
    // Takes the instances from the engine model rather than from a caller, and returns only those
    // it actually triggered to stop.
    J2EEEngineClusterIF engine =
                      j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    String sid = engine.getSapSystemName();
    EngineHandlerException masterEx =
        new EngineHandlerException("msg.jspm.deployment.deploy.engine.083", new String[]{sid});

    List<EngineControllerIF> controllers = new ArrayList<EngineControllerIF>();

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.104", sid);

    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, logger, "ENGINE_OPERATION.LOG")
      );
    logMgr.beginExtLogging();
    try
    {
      // trigger stop of all instances first
      tracer.debug(this.getClass(), "Triggering stop of instances {0}...", Arrays.toString(engine.getJ2eeEngineInstances()));
      // Each instance that is already stopped is traced, skipped and left out of the result.
      for (EngineInstanceIF instance : engine.getJ2eeEngineInstances())
      {
        try
        {
          EngineControllerIF controller = createEngineController(instance);
          // The stop state is checked first so an idle instance gets no stop call and no wait.
          if (!controller.engineStopped())
          {
            controller.stopEngine();
            controllers.add(controller);
            // An instance counts as stopped once its stop is triggered; if a wait later fails, the
            // method throws instead of returning the list.
            stoppedInstances.add(instance);
          }
          else
          {
            tracer.info(this.getClass(), "Instance {0} already stopped", instance);
          }
        }
        catch (EngineControllerException e)
        {
          masterEx.addChild(e);
          isStopFailed = true;
        }
      }
      tracer.debug(this.getClass(), "Waiting for instances to stop completely...");
      // Each wait gets the full systemStopTimeout, so total time grows with the number of
      // instances.
      for (EngineControllerIF controller : controllers)
      {
        try
        {
          controller.waitEngineStop(systemStopTimeout);
        }
        catch (EngineControllerException e)
        {
          masterEx.addChild(e);
          isStopFailed = true;
        }
      }
    }
    finally
    {
      logMgr.endExtLogging();
    }
    if (isStopFailed)
    {
      logger.error(this.getClass(), "msg.jspm.deployment.deploy.engine.106", sid);
      throw masterEx;
    }
    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.105", sid);
    return stoppedInstances;
  }

  /**
   * Only the central instance decides the answer. Exceptions other than OperateClusterException,
   * runtime ones included, are logged with the SCS service instance id and wrapped; a
   * DiagException serves as the cause directly, anything else is wrapped in JavaException.
   */
  public boolean isSystemRunning()
    throws EngineHandlerException
  {
    boolean isEngineRunning = false;
    J2EEEngineClusterIF engine =
                           j2eeDataModel.getRootJ2EEElement().getStandardSystem();

    try
    {
      // A new controller is built for this check, so it reflects the state at the time of the
      // call.
      isEngineRunning = isCIRunning();
      String sid = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
      if(isEngineRunning)
      {
        logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.063", sid);
      }
      else
      {
        logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.084", sid);
      }
    }
    catch (OperateClusterException cause)
    {
      throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.028",
                                       new String[0],
                                       cause);
    }
    catch(Exception e)
    {
      logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.062",
        engine.getCentralServicesInstance().getServiceInstanceId());
      DiagException cause = null;
      if(e instanceof DiagException)
      {
        cause = (DiagException) e;
      }
      else if(e instanceof java.lang.Exception)
      {
        cause = new JavaException(e);
      }
      throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.028", new String[0], cause);
    }
    return isEngineRunning;
  }

  /**
   * Mirrors isSystemRunning for the start-failed check; the first message is logged when the start
   * did not fail and the second when it did.
   */
  public boolean isSystemStartFailed()
    throws EngineHandlerException
  {
    boolean isEngineStartFailed = false;
    J2EEEngineClusterIF engine =
                         j2eeDataModel.getRootJ2EEElement().getStandardSystem();

    try
    {
      isEngineStartFailed = isCIStartFailed();

      String sid = engine.getSapSystemName();

      if(!isEngineStartFailed)
      {
        logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.063", sid);
      }
      else
      {
        logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.084", sid);
      }
    }
    catch (OperateClusterException cause)
    {
      throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.028",
                                       new String[0],
                                       cause);
    }
    catch(Exception e)
    {
      logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.062",
        engine.getCentralServicesInstance().getServiceInstanceId());
      DiagException cause = null;
      if(e instanceof DiagException)
      {
        cause = (DiagException) e;
      }
      else if(e instanceof java.lang.Exception)
      {
        cause = new JavaException(e);
      }
      throw new EngineHandlerException("msg.jspm.deployment.deploy.engine.028", new String[0], cause);
    }
    return isEngineStartFailed;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#switchInNormalNone()
   */
  public void switchInNormalNone() throws OperateClusterException
  {
    // Normal mode with no action; like every switch, this reboots the central instance.
    switchMode(BootstrapModeEnum.NORMAL,
               BootstrapActionEnum.NONE);
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#switchInSafe(com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF$BootstrapActionEnum)
   */
  public void switchInSafe(BootstrapActionEnum action) throws OperateClusterException
  {
    switchMode(BootstrapModeEnum.SAFE, action);
  }

  /**
   *  @see OperateClusterIF#switchMode(BootstrapModeEnum, BootstrapActionEnum)
   */
   public void switchMode(BootstrapModeEnum mode,
          BootstrapActionEnum action) throws OperateClusterException
   {
    // Writes mode and action first through setBootstrap, then reboots the central instance with
    // stop plus start timeout; a reboot failure becomes OperateClusterException naming SID, mode
    // and action.
    String SID = j2eeDataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName();
    //switch bootstrap mode:
    logger.info(this.getClass(),
                "msg.jspm.deployment.deploy.engine.055",
                new String[] { SID, mode.toString(), action.toString() });

    // A write failure throws here, so no reboot is tried with the old settings.
    setBootstrap(mode, action);

    //reboot central instance:
    J2EEEngineInstanceIF ci =
             j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
    EngineControllerIF controller = createEngineController(ci);
    try
    {
      // The reboot is given both timeouts added, as restart is in operateInstanceSync.
      controller.rebootJavaInstance(systemStopTimeout + systemStartTimeout);
    }
    catch(EngineControllerException e)
    {
      throw new OperateClusterException(
          "msg.jspm.deployment.deploy.engine.014",
          new String[] { SID, mode.toString(), action.toString() },
          e);
    }

    //mode switched:
    logger.info(this.getClass(),
                "msg.jspm.deployment.deploy.engine.015",
                new String[] { SID, mode.toString(), action.toString() });
   }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#isInSafeMode()
   */
  public boolean isInSafeMode()
  {
    // Reads the run mode from the instance properties; if the read fails a warning is logged and
    // NORMAL is assumed, so the answer is false.
    boolean isClusterInSafeMode = false;

    String bootstrapMode = null;
    try
    {
      bootstrapMode = bootstrapModeDetector.readProperty(BOOTSTRAP_MODE_KEY);
    }
    catch(SdtFileException cause)
    {
      logger.warning(this.getClass(), "msg.jspm.deployment.deploy.engine.070", new String[]{});
      bootstrapMode = BOOTSTRAP_MODE_DEFAULT;
    }
    // The compare ignores case, so a stored "safe" also counts.
    if(bootstrapMode.equalsIgnoreCase(BootstrapModeEnum.SAFE.toString()))
    {
      isClusterInSafeMode = true;
    }

    return isClusterInSafeMode;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#isInNormalMode()
   */
  public boolean isInNormalMode()
  {
    // Same read as isInSafeMode; a failed read falls back to NORMAL, so this returns true then.
    boolean isClusterInNormalMode = false;

    String bootstrapMode = null;
    try
    {
      bootstrapMode = bootstrapModeDetector.readProperty(BOOTSTRAP_MODE_KEY);
    }
    catch(SdtFileException cause)
    {
      logger.warning(this.getClass(), "msg.jspm.deployment.deploy.engine.070", new String[]{});
      bootstrapMode = BOOTSTRAP_MODE_DEFAULT;
    }
    if(bootstrapMode.equalsIgnoreCase(BootstrapModeEnum.NORMAL.toString()))
    {
      isClusterInNormalMode = true;
    }

    return isClusterInNormalMode;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#isInNoneAction()
   */
  public boolean isInNoneAction()
  {
    // Reads the run action instead of the mode; a failed read falls back to NONE and returns true.
    boolean isClusterInNoneAction = false;

    String bootstrapAction = null;
    try
    {
      bootstrapAction = bootstrapModeDetector.readProperty(BOOTSTRAP_ACTION_KEY);
    }
    catch(SdtFileException cause)
    {
      logger.warning(this.getClass(), "msg.jspm.deployment.deploy.engine.070", new String[]{});
      bootstrapAction = BOOTSTRAP_ACTION_DEFAULT;
    }
    if(bootstrapAction.equalsIgnoreCase(OperateClusterIF.BootstrapActionEnum.NONE.toString()))
    {
      isClusterInNoneAction = true;
    }

    return isClusterInNoneAction;
  }

  /**
   * Builds an OS services manager for one host from the given values. The password is set only
   * when both the user name and the password are given, and the SID admin user follows the same
   * trusted-connection rule as createEngineController. Restart delay and timeout come from the
   * fields.
   */
  protected OSServicesManagerIF createServiceOSManager(String SID,
                                                       SdtFile exeDirCluster,
                                                       String hostName,
                                                       String engineVersion,
                                                       String serviceUserName,
                                                       String serviceUserPassword,
                                                       String sidAdminUserName,
                                                       int startTimeout,
                                                       EngineInstanceIF instance
  )
  {
    OSServicesManagerIF serviceOsManager = null;

    SDT.check(exeDirCluster != null, "exeDirCluster!= null");
    SDT.check(engineVersion != null, "engineVersion!= null");
    SDT.check(sidAdminUserName != null, "sidAdminUserName!= null");
    //properties:
    OSServicesProperties osServicesProps = new OSServicesProperties();
    osServicesProps.setSapSid(SID);
    osServicesProps.setExecutableDir(exeDirCluster.toString());
    osServicesProps.setOsUserName(serviceUserName);
    if(serviceUserName!= null && serviceUserPassword!= null)
    {
      osServicesProps.setOsPasword(serviceUserPassword);
    }
    osServicesProps.setOsAdminUser(sidAdminUserName);
    osServicesProps.setHostName(hostName);
    osServicesProps.setStartTimeout(startTimeout);

    J2EEEngineClusterIF engine =
                           j2eeDataModel.getRootJ2EEElement().getStandardSystem();

    // The hostName parameter may be null, but the instance's own host name must not be, since it
    // is compared with the central host.
    SDT.check(instance.getInstanceHost().getHostName() != null, "instance.getInstanceHost().getHostName() != null");
    if (useTrustedConnection && instance.getInstanceHost().getHostName().equalsIgnoreCase(engine.getCentralInstance().getInstanceHost().getHostName()))
    {
      logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.107", instance.getInstanceName());
    }
    else
    {
      osServicesProps.setSidAdminUser(
      j2eeDataModel.getRootJ2EEElement().getSidAdminUser());
    }

    /* additional properties */
    osServicesProps.setRestartServiceDelayTime(restartServicesDelayTime);
    osServicesProps.setRestartServiceTimeout(restartServiceTimeout);


    // create os services manager:
    OSServicesFactoryIF factoryOSService =
      J2eeFactoryManager.getOsServicesFactory(engineVersion);
    // The factory is chosen by engineVersion, which was checked non-null above.
    serviceOsManager =
      factoryOSService.createOSServicesManager(osServicesProps);

    // The logger is set here and set again by operateOSServiceForInstance after creation.
    serviceOsManager.setLogger(getLogger());

    return serviceOsManager;
  }

  /**
   * Executes an OS service operation on the central instance and the central
   * services instance, depending on the given service type.
   *
   * @param action the action to perform
   * @param type the type of services which should be affected by the action
   * @throws OperateClusterException action failed on at least one instance
   */
  protected void operateOSService(ServiceActionEnum action, ServiceTypeEnum type)
  throws OperateClusterException
  {
    // Always targets the central instance and the SCS of the standard system; the type decides
    // which of the two are touched.
    J2EEEngineClusterIF engine = j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    operateOSService(
      engine.getSapSystemName(), action, type, engine.getCentralInstance(), engine.getCentralServicesInstance());
  }


  /**
   * Perform service operation on given instance
   *
   * @param action action which should be performed
   * @param instance the instance on which the action should be performed
   * @param SID the sap-system id
   */
  private void operateOSServiceForInstance(ServiceActionEnum action, EngineInstanceIF instance, String SID)
  throws OperateClusterException
  {
    // Creates an OS services manager for the instance and runs one action on its service number.
    // Each action logs a begin and an end message; a service failure is rethrown as
    // OperateClusterException with a message chosen by action.
    RootJ2EEElementIF rootElement = j2eeDataModel.getRootJ2EEElement();
    J2EEEngineClusterIF engine = rootElement.getStandardSystem();

    String engineVersion = engine.getVersion();

    // Null host name means the central instance host; only instances on another host get their own
    // name passed.
    String hostName = null;
    // the host name is only passed for instances not residing on the central instance host
    if (instance.getInstanceHost() != null
     && instance.getInstanceHost().getHostName() != null
     && !instance.getInstanceHost().isSameHost(engine.getCentralInstance().getInstanceHost()))
    {
      hostName = instance.getInstanceHost().getHostName();
    }

    tracer.debug(this.getClass(),
      "Using hostname {0} for service operation.",
      hostName);

    // A null password is passed on as null, and createServiceOSManager then leaves the password
    // unset.
    OSServicesManagerIF serviceOsManager =
               createServiceOSManager(engine.getSapSystemName(),
                                      engine.getExecutableDirectory(),
                                      hostName,
                                      engineVersion,
                                      rootElement.getServiceUser().getUserName(),
                                      rootElement.getServiceUser().getPassword() != null
                                      ? rootElement.getServiceUser().getPassword().toString()
                                      : null,
                                      rootElement.getSidAdminUser().getUserName(),
                                      servicesStartTimeout,
                                      instance
                                      );

    serviceOsManager.setLogger(logger);

    // The id must be numeric or parseInt throws; leading zeros drop, so SID "XYZ" with id "05"
    // gives "XYZ_5".
    int instanceNumber = Integer.parseInt(instance.getInstanceID());
    SdtFile startProfile = instance.getStartProfilePath();
    String instanceString = new StringBuilder()
      .append(SID).append("_").append(instanceNumber).toString();

    try
    {
      if(action.equals(ServiceActionEnum.INSTALL))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.040",
          new String[] { instanceString });

        serviceOsManager.installService(instanceNumber, startProfile.toString());

        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.017",
          instanceString);
      }
      else if(action.equals(ServiceActionEnum.REMOVE))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.041",
          new String[] { instanceString });

        serviceOsManager.removeService(instanceNumber, startProfile.toString());

        getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.engine.019", instanceString);
      }
      else if(action.equals(ServiceActionEnum.START))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.042",
          new String[] { instanceString });

        serviceOsManager.startService(instanceNumber);

        getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.engine.021", instanceString);
      }
      else if(action.equals(ServiceActionEnum.STOP))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.043",
          new String[] { instanceString });

        serviceOsManager.stopService(instanceNumber);

        getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.engine.023", instanceString);
      }
      else if(action.equals(ServiceActionEnum.ENABLE))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.085",
          new String[] { instanceString });

        serviceOsManager.enableService(instanceNumber);

        getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.engine.087", instanceString);
      }
      else if(action.equals(ServiceActionEnum.DISABLE))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.086",
          new String[] { instanceString });

        serviceOsManager.disableService(instanceNumber);

        getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.engine.088", instanceString);
      }
      else if(action.equals(ServiceActionEnum.RESTART))
      {
        getLogger().info(this.getClass(),
          "msg.jspm.deployment.deploy.engine.095",
          new String[] { instanceString });

        serviceOsManager.restartService(instanceNumber);

        getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.engine.096", instanceString);
      }
    }
    catch(OSServicesException cause)
    {
      // The failure message follows the action the exception reports, compared ignoring case, not
      // the requested action.
      String message = null;
      String actionEx = cause.getActionType();
      if (actionEx.equalsIgnoreCase(ServiceActionEnum.INSTALL.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.016";
      }
      else if (actionEx.equalsIgnoreCase(ServiceActionEnum.REMOVE.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.018";
      }
      else if (actionEx.equalsIgnoreCase(ServiceActionEnum.START.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.020";
      }
      else if (actionEx.equalsIgnoreCase(ServiceActionEnum.STOP.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.022";
      }
      else if (actionEx.equalsIgnoreCase(ServiceActionEnum.ENABLE.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.093";
      }
      else if (actionEx.equalsIgnoreCase(ServiceActionEnum.DISABLE.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.094";
      }
      else if (actionEx.equalsIgnoreCase(ServiceActionEnum.RESTART.toString()))
      {
        message = "msg.jspm.deployment.deploy.engine.099";
      }

      // A reported id of -1 stands for the SapOsCol service and is shown by that name instead of a
      // number.
      int instanceNumberEx = cause.getInstanceId();
      String instanceStringEx = new StringBuilder().append(SID).append("_").toString();
      if (instanceNumberEx != INSTANCE_NUMBER_SAPOSCOL)
      {
        instanceStringEx = instanceStringEx + instanceNumberEx;
      }
      else
      {
        instanceStringEx = instanceStringEx + "SapOsCol";
      }

      // The exception names the requested instance and the service exception's log name, with the
      // cause kept as a child.
      OperateClusterException ex =
        new OperateClusterException(message,
          new String[] { instanceString, cause.getLogName() });
      ex.addChild(cause);
      throw ex;
    }

  }

  /**
   * Executes an OS service operation for all defined instances.
   *
   * @param SID the sap-system id
   * @param action the action to perform
   * @param type the type of services which should be affected by the action
   * @param instanceJ2EE the J2EE instance
   * @param instanceSCS the SCS instance
   * @throws OperateClusterException action failed on at least one host
   */
  private void operateOSService(String SID,
                                ServiceActionEnum action,
                                ServiceTypeEnum type,
                                EngineInstanceIF instanceJ2EE,
                                EngineInstanceIF instanceSCS
                                )
  throws OperateClusterException
  {
    // Bit 1 of the mask selects instanceJ2EE and bit 2 selects instanceSCS; J2EESCS gives 3 and
    // runs the action on both, the central instance first. A failure on the first stops before the
    // second.
    SDT.check(action != null, "action!= null");
    SDT.check(type != null, "type!= null");

    byte instanceTypeMask = determineInstancesToOperate(type);

    // OS service of J2EE central instance:
    if((instanceTypeMask & 1) != 0)
    {
      operateOSServiceForInstance(action, instanceJ2EE, SID);
    }

    // OS service of SCS central instance:
    if((instanceTypeMask & 2) != 0)
    {
      operateOSServiceForInstance(action, instanceSCS, SID);
    }
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#waitEngineStart()
   */
  public boolean waitEngineStart() throws EngineHandlerException
  {
    // Returns true once the central instance has started within systemStartTimeout; a failure
    // throws, so it never returns false.
    boolean isStarted = false;
    J2EEEngineInstanceIF ci =
             j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
    EngineControllerIF controller = createEngineController(ci);

    EngineHandlerException masterEx = new EngineHandlerException(
        "msg.jspm.deployment.deploy.engine.108", new String[] { ci.getInstanceName(), "start" });
    try
    {
      // Unlike waitJ2EEEngineStart, this wait runs without extended logging.
      controller.waitEngineStart(systemStartTimeout);
      isStarted = true;
    }
    catch (EngineControllerException e)
    {
      masterEx.addChild(e);
      throw masterEx;
    }
    return isStarted;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#waitEngineStop()
   */
  public boolean waitEngineStop() throws EngineHandlerException
  {
    // Same as waitEngineStart but waits for the stop with systemStopTimeout and labels the failure
    // "stop".
    boolean isStopped = false;
    J2EEEngineInstanceIF ci =
             j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
    EngineControllerIF controller = createEngineController(ci);

    EngineHandlerException masterEx = new EngineHandlerException(
        "msg.jspm.deployment.deploy.engine.108", new String[] { ci.getInstanceName(), "stop" });
    try
    {
      controller.waitEngineStop(systemStopTimeout);
      isStopped = true;
    }
    catch (EngineControllerException e)
    {
      masterEx.addChild(e);
      throw masterEx;
    }
    return isStopped;
  }

  public boolean waitJ2EEEngineStart() throws EngineHandlerException
  {
    return waitJ2EEEngineStart(false);
  }

  /**
   * Same as waitJ2EEEngineStart but calls the controller's minimal wait.
   */
  public boolean waitJ2EEEngineStartMinimal() throws EngineHandlerException
  {
    return waitJ2EEEngineStart(true);
  }

  /**
   * Logs the central instance name and host, then waits with extended logging that the finally
   * block ends even when the wait throws. It returns true or throws.
   */
  private boolean waitJ2EEEngineStart(boolean minimal) throws EngineHandlerException
  {
    J2EEEngineInstanceIF ci =
             j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();

    logger.info(this.getClass(), "msg.jspm.deployment.deploy.engine.110",
                ci.getInstanceName(), ci.getInstanceHost().getHostName());

    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, logger, "ENGINE_OPERATION.LOG")
      );
    logMgr.beginExtLogging();
    try
    {
      boolean isStarted = false;

      EngineControllerIF controller = createEngineController(ci);
      EngineHandlerException masterEx = new EngineHandlerException(
          "msg.jspm.deployment.deploy.engine.108", new String[] { ci.getInstanceName(), "start" });
      try
      {
        if (minimal)
        {
          controller.waitJ2EEEngineStartMinimal(systemStartTimeout);
        }
        else
        {
          controller.waitJ2EEEngineStart(systemStartTimeout);
        }
      }
      catch (EngineControllerException e)
      {
        masterEx.addChild(e);
        throw masterEx;
      }
      // Reached only when the wait returned without an exception.
      isStarted = true;
      return isStarted;
    }
    finally
    {
      logMgr.endExtLogging();
    }
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF#waitJ2EEEngineStop()
   */
  public boolean waitJ2EEEngineStop() throws EngineHandlerException
  {
    // Like the start wait but with systemStopTimeout and "stop" in the failure message; extended
    // logging begins before the controller is created.
    JspmExtLoggingManagerIF logMgr =
      LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, logger, "ENGINE_OPERATION.LOG")
      );
    logMgr.beginExtLogging();
    try
    {
      boolean isStopped = false;
      J2EEEngineInstanceIF ci =
               j2eeDataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance();
      EngineControllerIF controller = createEngineController(ci);

      EngineHandlerException masterEx = new EngineHandlerException(
          "msg.jspm.deployment.deploy.engine.108", new String[] { ci.getInstanceName(), "stop" });
      try
      {
        controller.waitJ2EEEngineStop(systemStopTimeout);
        isStopped = true;
      }
      catch (EngineControllerException e)
      {
        masterEx.addChild(e);
        throw masterEx;
      }
      return isStopped;
    }
    finally
    {
      logMgr.endExtLogging();
    }
  }
}
