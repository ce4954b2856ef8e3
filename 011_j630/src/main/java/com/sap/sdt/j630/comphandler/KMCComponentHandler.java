/*
 * Deploys one fixed archive into the source system through an SDM process call whose properties
 * come from the engine model and the phase context's file-system data. handle reads the phase
 * context and log id from the properties map and builds the SDM call through initSDMProps. It then
 * stops SDM, switches it to standalone mode, deploys the archive, switches back to integrated mode
 * and restarts SDM. accept claims only components whose name equals MANAGE_COMPONNT_NAME.
 */
package com.sap.sdt.j630.comphandler;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerException;
import com.sap.sdt.j2ee.tools.comphandler.KMCComponentHandlerIF;
import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessCallIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessFactoryIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Deploys the KMC migration archive on the source system using SDM.
 */
public class KMCComponentHandler extends AbstractComponentHandler 
      implements KMCComponentHandlerIF {

  public static final String RCSINFO = 
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/comphandler/KMCComponentHandler.java#1 $";
  /**
   * handle resolves this file name against the install directory of the jump data model's data
   * dir.
   */
  private static final String KMC_SDA_NAME = "sap.com~tc~kmc~rf~ummig~rmiapp.sda";
  private static final String SDM_LOG_FILE_NAME = "KMC_ONLINE_MIGRATION_DEPLOY.LOG";
  private static final String MANAGE_COMPONNT_NAME = "KMC-BC";

  public KMCComponentHandler(LoggerIF logger){
    setLogger(logger);
  }
  
  /**
   * The match is an exact, case-sensitive string comparison, where compareTo returning 0 means
   * equal.
   */
  public boolean accept(ManagedTypeIF component) throws ComponentHandlerException{
    if (MANAGE_COMPONNT_NAME.compareTo(component.getName())==0){
      return true;
    }
    
    return false;
  }

  public List handle(Map properties) throws ComponentHandlerException{
    trc.entering(getClass(), "handle");
    J2EEEngineClusterIF engineModel = null;
    J2eePhaseContextIF ctx = null;
    String logId = null;
    try{
      // A value of the wrong type, or a missing one, ends as IllegalArgumentException rather than
      // ComponentHandlerException.
      ctx = (J2eePhaseContextIF) properties.get("phase.context");
      logId = (String) properties.get("log.id");
    }
    catch (ClassCastException cce){
      throw new IllegalArgumentException();
    }

    if ( (ctx == null) || (logId==null) ){
      throw new IllegalArgumentException();
    }
   
    // initialize engineModel and sdmProcess:
    engineModel = ctx.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();

    // The factory is picked by the engine's version, so the SDM call matches that engine release.
    SDMProcessFactoryIF factory = J2eeFactoryManager.getSDMProcessFactory(engineModel.getVersion());
    SDMProcessCallIF sdmProcess = factory.createSDMProcessCall(initSDMProps(engineModel, ctx));
    sdmProcess.setLogger(getLogger());
    sdmProcess.setLogId(logId);
    sdmProcess.setLogFile(SDM_LOG_FILE_NAME);

    //deploy KMC
    String sda = new File( 
        ctx.getJumpDataModel().getRootJumpElement().getFileSystem().getDataDir().getInstallDir(), 
          KMC_SDA_NAME).getAbsolutePath(); 
    // The steps run in order: SDM is stopped on its GUI port and set to standalone mode before the
    // deploy, then set back to integrated mode and started. A DeploymentException skips all later
    // steps and is wrapped together with the archive path.
    try{
      sdmProcess.stopSdm(engineModel.getJ2EEEngineSDM().getGuiPort());
      sdmProcess.setStandaloneMode();
      trc.info(getClass(), "Deploying {0} on source system.", new String[] { sda });
      sdmProcess.deployArchive(sda);
      sdmProcess.setIntegratedMode();
      sdmProcess.startSdm();
    }
    catch (DeploymentException e){
      throw new ComponentHandlerException("msg.j2ee.tools.comphandler.022", new String[] {sda}, e);
    }
                 
    trc.exiting(getClass());
    // handle returns null instead of a list, so callers get no archive paths from this handler.
    return null;
  }

/**
 * Builds the SDM properties from the engine model and the phase context.
 */
private SDMProperties initSDMProps(J2EEEngineClusterIF engineModel, J2eePhaseContextIF ctx) {
  SDMProperties sdmProps = new SDMProperties();
  String logDir = 
    ctx.getJumpDataModel().getFileSystem().getLogDir().getAbsolutePath().replace('\\', '/') + '/';

  String installDir = 
    ctx.getJumpDataModel().getFileSystem().getInstallationDir().getAbsolutePath().replace('\\', '/') + '/';

  // exeDir is built the same way as installDir, from the installation directory.
  String exeDir = ctx.getJumpDataModel().getFileSystem().getInstallationDir().getAbsolutePath().replace('\\', '/') + '/';
  // This path is passed on as returned, with no slash handling.
  String j2eeInstallDir = engineModel.getCentralInstance().getExecutableDirectoryAsString();
  
  sdmProps.setJ2eeInstallDir(j2eeInstallDir);

  sdmProps.setJavaHome(
    ctx.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem().getCentralInstance().getJdkHomeDirectoryAsString());

  String tempDir = ctx.getJumpDataModel().getFileSystem().getTempDir().getAbsolutePath();
  tempDir = tempDir.replace('\\', '/');
  // Unlike the other directories, the temp dir gets a slash only when one is missing, so /tmp/
  // stays /tmp/ and C:\tmp becomes C:/tmp/.
  if (!tempDir.endsWith("/") ) {
    tempDir += '/';
  }
  sdmProps.setJumpWorkDir(tempDir);
  
  sdmProps.setJumpInstallDir(installDir);  
  sdmProps.setJumpExeDir(exeDir);
  String sdmHome = engineModel.getJ2EEEngineSDM().getHomeDirectoryAsString();
  sdmProps.setSdmHome(sdmHome);
  sdmProps.setJumpLogDir(logDir);
  return sdmProps;
}
}
