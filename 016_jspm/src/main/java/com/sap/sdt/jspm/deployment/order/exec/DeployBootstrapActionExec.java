/*
 * Deploys the bootstrap components of the deployment queue into the central instance's global
 * bootstrap directory, then sets up each engine instance to copy that directory. execute reads the
 * J2EE and JUMP data models from the operation info and lets BootstrapComponentHandler process
 * each accepted development component. Only when at least one component was handled and
 * bootstrap.lst exists does it go on to modifyProfiles. For each instance, modifyProfiles builds a
 * SAPControl manager and adds the sapcpe entry to the instance profile, restarting the instance
 * when the profile changed. It then runs the copy, through SAPControl on hosts other than the
 * central instance's, or as a local sapcpe process on that host. The skipErrorFromBootstrapSynch
 * action parameter lets remote copy failures be logged instead of failing the action.
 */
package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.EngineInstanceIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapComponentHandler;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerIF;
import com.sap.sdt.j2ee.tools.engine.EngineFactoryIF;
import com.sap.sdt.j2ee.tools.kernel.EngineHandlerException;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlException;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlFactoryIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlManagerIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlProperties;
import com.sap.sdt.jspm.JspmFactoryManager;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterException;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterProperties;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionParameterIF;
import com.sap.sdt.jspm.deployment.order.exec.bootstrap.ProfileModifier;
import com.sap.sdt.jspm.deployment.order.exec.bootstrap.ProfileModifierException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.comp.OSType;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class DeployBootstrapActionExec extends AbstractActionExec implements DeploymentOrderExecConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/DeployBootstrapActionExec.java#1 $";
  /**
   * Action param in order to skip the errors thrown by the BS synch
   */
  public static final String SKIP_ERRORS_BOOSTRAP_SYNCH = "skipErrorFromBootstrapSynch";
  /**
   * Action param OperateCluster key
   */
  public final static String ACT_PRM_OPERATE_CLUSTER = "operateCluster";

  /** Resource File for <code>SapControl</code> logging */
  private static final String SAPCONTROL_LOG_FILE = "sapcontrol_rmi_sync_bootstrap.log";

  /**
   * Profile entry value that makes sapcpe copy the files listed in bootstrap.lst from the global
   * bootstrap directory to the cluster bootstrap directory; the paths stay as profile macros here,
   * and modifyProfiles appends the instance profile path after the trailing pf=.
   */
  private static final String SAPCPE_LINE_IN_PROFILE =
      "immediate $(DIR_CT_RUN)$(DIR_SEP)sapcpe$(FT_EXE) list:$(DIR_GLOBAL)$(DIR_SEP)bootstrap$(DIR_SEP)bootstrap.lst" +
      " source:$(DIR_GLOBAL)$(DIR_SEP)bootstrap target:$(jstartup/DIR_CLUSTER)$(DIR_SEP)bootstrap pf=";

  /**
   * The profile entry name is the OS-dependent prefix plus PROP_NAME_DEF_NUMBER, giving
   * Start_Program_01 on NT and Execute_01 elsewhere.
   */
  private static final String PROP_NAME_PREFIX_WIN = "Start_Program_";
  private static final String PROP_NAME_PREFIX_UNX = "Execute_";
  private static final String PROP_NAME_DEF_NUMBER = "01";
  private static final String BOOTSTRAP_LIST = "bootstrap.lst";
  private static final String BOOTSTRAP_DIR = "bootstrap";

  private static final String SAP_CONTROL_VERSION = "710";

  /**
   * Names of the files in the JUMP log directory that receive stdout and stderr of a local sapcpe
   * run.
   */
  private static final String SAPCPE_OUT_LOG_FILE = "SAPCPE.OUT";
  private static final String SAPCPE_ERR_LOG_FILE = "SAPCPE.ERR";
  
  public DeployBootstrapActionExec(DeploymentOrderActionIF action, DeploymentOrderExecProperties properties, LoggerIF logger) {
    super(action, properties);
    this.setLogger(logger);
  }

  /**
   * Deploys the bootstrap components of the queue and synchronizes the
   * bootstrap directory of every instance.
   *  
   * @throws DeploymentOrderExecException
   *    
   */
  public void execute() throws DeploymentOrderExecException {
    // Both data models are read from the shared operation info map by fixed keys; the J2EE model
    // supplies instances and paths, the JUMP model the file system and the OS type.
    J2EEDataModelIF dm = (J2EEDataModelIF)getProperties().getOperationInfo().get("J2EE_DATA_MODEL");
    
    FileSystemIF fs = ((JumpDataModelIF)getProperties().getOperationInfo().get("JUMP_DATA_MODEL")).getFileSystem();
    
    String globalDir = dm.getRootJ2EEElement().getStandardSystem().getCentralInstance().getGlobalDirectoryAsString();
    
    // Bootstrap files are collected in <global dir>/bootstrap of the central instance, the same
    // directory the sapcpe entry names as its source.
    File dataBootstrapDir = new File(globalDir, BOOTSTRAP_DIR);  

    ManagedComponentIF[] mngCopms = null;
    ComponentHandlerIF handler;
    DeploymentQueueIF depQueue = properties.getDeploymentQueue();
    mngCopms = depQueue.getDeploymentManagedComponents(false);
    handler = new BootstrapComponentHandler(logger);
    try {
      // Profiles are touched only when handleBootstrapComponents reports that a component was
      // handled and bootstrap.lst exists.
      if (this.handleBootstrapComponents(dataBootstrapDir, fs.getTempDir().getAbsolutePath(), dm, mngCopms ,handler)) {
        OSType osType = null;
        try {
          // Any failure while reading the OS type, including a null link in this call chain, is
          // reported as exec.012 without the cause.
          osType = ((JumpDataModelIF)getProperties().getOperationInfo().get("JUMP_DATA_MODEL")).getRootJumpElement().getOSInfo().getOsType();
        } catch (Exception e) {
          throw new DeploymentOrderExecException("msg.jspm.deployment.exec.012");
        }
        modifyProfiles(dm, osType);
      }
    } catch (DiagException e) {
      throw new DeploymentOrderExecException("msg.jspm.deployment.exec.014", e);
    }
  }


  /**
   * Returns true only if at least one development component was accepted and handled and the
   * bootstrap directory then holds bootstrap.lst; an empty queue, or a list file with no handled
   * component, yields false.
   */
  private boolean handleBootstrapComponents(File dataBootstrapDir, String tmpFolder,
      J2EEDataModelIF dm, ManagedComponentIF[] mngCopms, ComponentHandlerIF handler) throws DiagException {
    // If the directory cannot be created, the bootstrap.lst check below fails and the method
    // returns false.
    if(!dataBootstrapDir.exists() && !dataBootstrapDir.isDirectory()){
      dataBootstrapDir.mkdir();
    }
    
    boolean componentPresent = false;
    
    //Go through all managed components in order to find the subcomponents
    //accepted by the bootstrap handler
    for (int i = 0; i < mngCopms.length; i++) {
      // Only software components are inspected; other managed components, and software components
      // with no development components, are passed over.
      if (mngCopms[i] instanceof SoftwareComponentIF) {
        SoftwareComponentIF sca = (SoftwareComponentIF) mngCopms[i];
        DevelopmentComponentIF[] devComponents = sca.getDevComponents();

        if(devComponents != null){
	        //now try to find devcomponents accepted by the handler
	        for (DevelopmentComponentIF sda : devComponents) {
	          if(handler.accept(sda)){
							// prepare subcomponent and let the handler process it
							Map params = BootstrapComponentHandler.buildParams(mngCopms[i], sda, tmpFolder, dataBootstrapDir.getAbsolutePath());
	            handler.handle(params);
	            componentPresent = true;
	          }          
	        }          
        }
      }
    }
    
    // Without bootstrap.lst sapcpe has no list to copy, so the info message names the missing file
    // and directory, and the profiles are left untouched.
    if (dataBootstrapDir.isDirectory() && dataBootstrapDir.list() != null && new File(dataBootstrapDir, BOOTSTRAP_LIST).exists()){
      return componentPresent;
    }
    trc.info(this.getClass(), "msg.jspm.deployment.exec.011", new Object[] {
        BOOTSTRAP_LIST, dataBootstrapDir.getAbsolutePath() });
    return false;
  }
  
  /**
   * Adds the sapcpe bootstrap line to every instance profile and
   * synchronizes the bootstrap directory of each instance.
   * 
   * @param dm
   * @param osType
   * @throws ProfileModifierException
   * @throws InfoRetrieverException
   * @throws SAPControlException
   * @throws DiagException 
   */
  private void modifyProfiles(J2EEDataModelIF dm, OSType osType) throws ProfileModifierException, InfoRetrieverException,
      SAPControlException, DiagException {
    // NT uses the Start_Program_ prefix; every other OS type uses Execute_.
    String propNamePref = PROP_NAME_PREFIX_WIN;
    if (osType != OSType.NT) {
      propNamePref = PROP_NAME_PREFIX_UNX;
    }
    J2EEEngineInstanceIF[] instances = dm.getRootJ2EEElement().getStandardSystem().getJ2eeEngineInstances();
    String ciHostName = dm.getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstanceHost().getHostName();
    
    boolean skipErrorsFromBootstrapSynch = false;
    // Only a parameter value equal to true, ignoring case, enables skipping; an absent parameter
    // or any other value keeps remote copy failures fatal.
    DeploymentOrderActionParameterIF param = action.getParameter(SKIP_ERRORS_BOOSTRAP_SYNCH);
    if (param != null) {
      skipErrorsFromBootstrapSynch = Boolean.parseBoolean(param.getValue());
    }
    
    for (J2EEEngineInstanceIF instance : instances) {
      // A new SAPControl manager is built for each instance from that instance's own properties,
      // using the factory for version 710.
      SAPControlFactoryIF sapControlManagerFactory = J2eeFactoryManager.getSAPControlFactory(SAP_CONTROL_VERSION);
      SAPControlProperties controlProps = createSapControlProperties(instance, dm);
      SAPControlManagerIF sapControlManager = sapControlManagerFactory.createSAPControlManager(controlProps);
      sapControlManager.setLogger(this.logger);
      // DIR_PROFILE is resolved through SAPControl for the instance, e.g. DIR_PROFILE /p and
      // profile name X give /p/X on Unix, which becomes the pf= argument.
      String profile = sapControlManager.getParameterValue("DIR_PROFILE") + File.separator
          + instance.getInstanceProfileName();
      ProfileModifier prModifier = new ProfileModifier(instance.getInstanceProfilePath());
      String tmpValue = SAPCPE_LINE_IN_PROFILE + profile;
      // When process reports that the profile was changed, the instance is restarted before the
      // copy below runs.
      if (prModifier.process((propNamePref + PROP_NAME_DEF_NUMBER), tmpValue, propNamePref)) {
        //Restart instance
        restartRemoteInstance(instance);
      }
      try {
        String bootstrapInstallCmd;
        // Host names are compared with the central instance host, ignoring case: other hosts are
        // reached through SAPControl, while the central host runs sapcpe as a local process.
        if (!controlProps.getHostName().equalsIgnoreCase(ciHostName)) {
          try {
            try {
            	// First tries to run the profile entry itself by its $-prefixed name, e.g.
            	// $Execute_01; any exception here falls back to sending the full sapcpe command
            	// built by createCommand.
            	sapControlManager.executeOsProcess("$" + propNamePref + PROP_NAME_DEF_NUMBER, true, 300, SAPCONTROL_LOG_FILE);
            } catch (Exception e) {
              // We will execute sapcpe directly
              logger.error(this.getClass(), "msg.jspm.deployment.exec.019", new Object[]{instance.getInstanceName()});
              bootstrapInstallCmd = createCommand(profile, sapControlManager);
              sapControlManager.executeOsProcess(bootstrapInstallCmd, true, 300, SAPCONTROL_LOG_FILE);
            }
          } catch (SAPControlException sapctrlEx) {
            if (!skipErrorsFromBootstrapSynch) {
              // critical bootstrap synch error
              throw new DiagException("msg.jspm.deployment.exec.013",
                  new String[] { instance.getInstanceName() }, sapctrlEx);
            }
            else {
              logger.error(this.getClass(), "msg.jspm.deployment.exec.018", new Object[]{instance.getInstanceName()});
              TracerAdmin.getTracer().error(this.getClass(), sapctrlEx);             
            }
          }
        } else {
          synchronizeBootsdtrapLocally(profile, sapControlManager);
        }
      } catch (SAPControlException e) {
        throw new DiagException("msg.jspm.deployment.exec.013",
            new String[] { instance.getInstanceName() }, e);
      }
    }
  }
  
  
  /**
   * Prefixes each sapcpe argument with a space and puts the executable path in front, e.g.
   * DIR_EXECUTABLE /e gives "/e/sapcpe pf=... list:... source:... target:...".
   */
  private String createCommand(String profilePath, SAPControlManagerIF sapControlManager) throws InfoRetrieverException, SAPControlException {
    ArrayList<String> args = createCommandArgs(profilePath, sapControlManager);
    String cmd = "";
    for (String arg : args) {
      cmd += " " + arg;
    } 
    cmd = sapControlManager.getParameterValue("DIR_EXECUTABLE") + File.separator + "sapcpe" + cmd;
    return cmd;
  }

  
  /**
   * Gathers the system id, instance number, host, profile paths and the central instance's
   * executable directory into the properties SAPControl needs to reach this instance.
   */
  private SAPControlProperties createSapControlProperties(J2EEEngineInstanceIF instance, J2EEDataModelIF dm) throws InfoRetrieverException {
    J2EEEngineClusterIF engine = dm.getRootJ2EEElement().getStandardSystem();
    String engineVersion = engine.getVersion();
    
    String SID = engine.getSapSystemName();
    J2EEEngineInstanceIF centralInstance = engine.getCentralInstance();
    String instanceNumber = instance.getInstanceID();
    String hostName = instance.getInstanceHost().getHostName();
    File exeDirInstance = centralInstance.getExecutableDirectory();
    File ctRunDir = null;
    // ctRunDir stays null unless the instance's CT run directory exists as a directory.
    if(instance.getCtRunDirectory().isDirectory()){
      ctRunDir = instance.getCtRunDirectory();
    }
    
    File workDirInstance = instance.getWorkingDirectory();
    File j2eeDirCluster = instance.getJ2EEDirectory();
    File startProfile = instance.getStartProfilePath();
    File instanceProfile = instance.getInstanceProfilePath();
    String logId = "";
    
    EngineFactoryIF factoryEngine = J2eeFactoryManager.getEngineFactory(engineVersion);
    // Each required value is checked with SDT.check before the properties are built.
    SDT.check(factoryEngine != null, "factoryEngine!= null; the cause of this is J2eeFactoryManager");
    
    SDT.check(SID != null, "SID!= null");
    SDT.check(instanceNumber != null, "instanceNumber!= null");
    SDT.check(hostName != null, "hostName!= null");
    SDT.check(exeDirInstance != null, "exeDirInstance!= null");
    SDT.check(workDirInstance != null, "workDirInstance!= null");
    SDT.check(j2eeDirCluster != null, "j2eeDirCluster!= null");
    SDT.check(startProfile != null, "startProfile!= null");
    SDT.check(instanceProfile != null, "instanceProfile!= null");

    SAPControlProperties sapControlProps = new SAPControlProperties(SID, instanceNumber, hostName, exeDirInstance, 
        startProfile, instanceProfile, logId);
    
    sapControlProps.setCtRunDir(ctRunDir);
    
    String ciHost = engine.getCentralInstance().getInstanceHost().getHostName();
    // Only instances on a host other than the central one get the sid admin user, as credentials
    // for remote execution.
    if (!hostName.equalsIgnoreCase(ciHost)) {
      // need to set sidadm credentials for remote execution
      sapControlProps.setSidAdminUser(dm.getRootJ2EEElement().getSidAdminUser());
    }
    return sapControlProps;
  }

  /**
   * Builds the four sapcpe arguments from paths resolved by SAPControl: with DIR_INSTALL /i and
   * DIR_INSTANCE /n on Unix they are pf=<profile>, list:/i/global/bootstrap/bootstrap.lst,
   * source:/i/global/bootstrap and target:/n/j2ee/cluster/bootstrap.
   */
  private ArrayList<String> createCommandArgs(String profilePath, SAPControlManagerIF sapControlManager)
      throws InfoRetrieverException, SAPControlException {
    ArrayList<String> params = new ArrayList<String>();
    String dirInstall = sapControlManager.getParameterValue("DIR_INSTALL");
    String dirGlobal = dirInstall + File.separator + "global";
    params.add("pf=" + profilePath);
    params.add("list:" + dirGlobal + File.separator + BOOTSTRAP_DIR + File.separator + BOOTSTRAP_LIST);
    params.add("source:" + dirGlobal + File.separator + BOOTSTRAP_DIR);
    params.add("target:" + sapControlManager.getParameterValue("DIR_INSTANCE") + File.separator + "j2ee" + File.separator + "cluster" + File.separator + BOOTSTRAP_DIR);
    return params;
  }
  

  /**
   * Wraps the same arguments, in the same order, as StringValue objects for the OS process API.
   */
  private ValueIF[] createSapcpeProcessArgs(String profilePath, SAPControlManagerIF sapControlManager) throws InfoRetrieverException, SAPControlException {
    
    ArrayList<String> args = createCommandArgs(profilePath, sapControlManager);
    
    ArrayList<ValueIF> params = new ArrayList<ValueIF>();
    for (String arg : args) {
      params.add(new StringValue(arg));
    }
    return params.toArray(new ValueIF[0]);
  }
  
  /**
   * Runs sapcpe locally to copy the bootstrap files into the instance.
   * 
   * @param profilePath
   * @param sapControlManager
   * @throws InfoRetrieverException
   * @throws SAPControlException
   * @throws DiagException 
   */
  private void synchronizeBootsdtrapLocally(String profilePath, SAPControlManagerIF sapControlManager) throws InfoRetrieverException,
      SAPControlException, DiagException {
    
    // Runs DIR_EXECUTABLE/sapcpe with DIR_EXECUTABLE as the working directory; its output goes to
    // SAPCPE.OUT and SAPCPE.ERR in the JUMP log directory.
    ValueIF[] cmdArgs = createSapcpeProcessArgs(profilePath, sapControlManager);
    
    String dirExec = sapControlManager.getParameterValue("DIR_EXECUTABLE");
    String cmd = dirExec + File.separator + "sapcpe";
    
    FileSystemIF fs = ((JumpDataModelIF)getProperties().getOperationInfo().get("JUMP_DATA_MODEL")).getFileSystem();
    
    OsProcessIF process = null;
    try {
      process = ProcessFactory.createOsProcess(cmd);
    } catch (OsProcessException e) {
      // A failure to create the process is reported as exec.015 without the original exception.
      throw new DiagException("msg.jspm.deployment.exec.015", new String[] {  });
    }
    if (this.getLogger() != null) {
      process.setLogger(this.getLogger());
    }

    process.setArguments(cmdArgs);
    process.setWorkDir(dirExec);
    process.setStdoutFilePath(fs.getLogDir() + File.separator + SAPCPE_OUT_LOG_FILE);
    process.setStderrFilePath(fs.getLogDir() + File.separator + SAPCPE_ERR_LOG_FILE);
    
    try {
      process.run();
    } catch (DiagException de) {
      // A run failure is wrapped as exec.016; the exit code is only checked after run returns
      // normally.
      throw new DiagException("msg.jspm.deployment.exec.016", de);
    }
    int result = process.getExitValue();
    // Any nonzero exit code fails the copy with exec.017, carrying the code as text, e.g. exit
    // code 2 becomes "2".
    if (result != 0) {
      throw new DiagException("msg.jspm.deployment.exec.017", new String[] { "" + result});
    }
  }

  /**
   * Restarts the services of the given instance.
   * 
   * @param instances
   * @throws OperateClusterException 
   * @throws EngineHandlerException 
   */
  private void restartRemoteInstance(EngineInstanceIF instances) throws OperateClusterException, EngineHandlerException {
    // An OperateCluster passed in the operateCluster action parameter is reused; otherwise a new
    // one is built from both data models with a restart services delay time of 15000.
    J2EEDataModelIF dataModel = (J2EEDataModelIF)this.getProperties().getOperationInfo().get("J2EE_DATA_MODEL");
    JumpDataModelIF jumpDM = (JumpDataModelIF)this.getProperties().getOperationInfo().get("JUMP_DATA_MODEL");
    OperateClusterIF operateCluster = null;
    // reuse the OperateCluster passed as action parameter, if any
    DeploymentOrderActionParameterIF param = action.getParameter(ACT_PRM_OPERATE_CLUSTER);
    LoggerIF oldLogger = null;
    if (param != null && param.getObjectValue() instanceof OperateClusterIF) {
      operateCluster = (OperateClusterIF)param.getObjectValue();
      // The reused instance's logger is saved so it can be put back after the restart.
      oldLogger = operateCluster.getLogger();
    } else {
      OperateClusterProperties properties = new OperateClusterProperties();
      properties.setJ2eeDataModel(dataModel);
      properties.setJumpDataModel(jumpDM);
      properties.setRestartServicesDelayTime(15000);
      operateCluster = JspmFactoryManager.getOperateClusterFactory().createOperateCluster(properties);
    }
    try {
      // Logger and tracer are switched to this action's for the restart of this single instance.
      operateCluster.setLogger(this.getLogger());
      operateCluster.setTracer(this.trc);
      operateCluster.restartRemoteServices(new EngineInstanceIF[] {instances});
    } finally {
      // Only the logger is restored, and only when a reused instance had one; the tracer keeps
      // this action's value.
      if (oldLogger != null) {
        operateCluster.setLogger(oldLogger);
      }
    }
  }

}
