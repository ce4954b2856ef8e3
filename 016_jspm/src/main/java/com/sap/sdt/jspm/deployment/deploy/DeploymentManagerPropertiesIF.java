package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatcherIF;
import com.sap.sdt.j2ee.tools.igs.IgsPatchManagerIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.KernelPatchManagerIF;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatcherIF;
import com.sap.sdt.jspm.admin.DeployWorkflowStrategy;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.CommonManagerPropertiesIF;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInboxIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.exec.DeploymentOrderActionExecIF;
import com.sap.sdt.jspm.deployment.usages.UsageController;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

import java.io.File;

/**
 * Mostly read-only. Only the bootstrap-skip flag, the file space limit and the usage controller
 * can be set through it.
 */
public interface DeploymentManagerPropertiesIF extends CommonManagerPropertiesIF {

  /**
   * Fully qualified so it is not confused with this package's DeploymentManagerIF.
   */
  public com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF getDeploymentTool();

  public OperateClusterIF getOperateCluster();

  /**
   * Returns an array; the implementation shown does not copy it.
   */
  public DetectKernelComponentIF[] getKernelDetectors();

  public KernelPatchManagerIF getKernelPatchManager();

  public DetectIgsComponentIF[] getIgsDetectors();
  
  public IgsPatchManagerIF getIgsPatchManager();

  public JumpDataModelIF getJumpDataModel();

  public CMSInboxIF getCmsInboxUtility();

  /**
   * @return Temporary directory.
   */
  public File getTmpDir();
  
  /**
   * @return Configuration dir.
   */
  public File getConfigDir();
  
 /**
  * @return the deploy workflow strategy.
  */
  public DeployWorkflowStrategy getDeployWorkflowStrategy();

  public DeploymentOrderActionExecIF getActionExec();
  
  /**
   * @return DeploymentOrderProvider for deployment purposes.
   */
  public DeploymentOrderProviderIF getDeploymentOrderProvider();

  /**
   * @return DeploymentOrderProvider for deployment of future-supported DCs.
   */  
  public DeploymentOrderProviderIF getDeploymentOrderProviderForFutureSupportedDCs();
  
  public DeployedComponentsProviderIF getDeployedComponentsProvider();
  
  public SapJvmPatcherIF getSapJvmPatcher();
 
  public DeployInfoIF getDeployInfo();

  /**
   * The implementation shown returns true unless it is set otherwise.
   */
  public boolean isUndeploymentAllowed();
  
  public FunctionalElementsImporterFactoryIF getFunctionalElementsImporterFactory();

  /**
   * @return Helper for supporting SL SDA deployment (J2EE engine side). 
   */
  public CoreEngineSlSdaSupportIF getSlSdaSupportHelper();
  
  public JspmEvaluationIF getJspmEvaluation();
  
  /**
   * The implementation shown returns false unless it is set otherwise.
   */
  public boolean isSkipErrorFromBootstrapSynch();
  
  /**
   * Sets whether errors from the bootstrap synchronization should be ignored or not.  
   */
  public void setSkipErrorFromBootstrapSynch(boolean skipErrorFromBootstrapSynch);
  
  /**
   * @return the minimal file system space limit used for warnings.
   */
  public long getMinFileSpaceWarningLimit();

  /**
   * Sets the minimal file system space limit used for warnings.
   */
  public void setMinFileSpaceWarningLimit(long minFileSpaceWarningLimit);

  /**
   * The setter is also exposed here, so holders of the interface can replace the controller.
   */
  public UsageController getUsageController();

  public void setUsageController(UsageController usageController);

  /**
   * @return the instance of the tool that patches the SAP Host Agent
   */
  public SapHostAgentPatcherIF getSapHostAgentPatcher();

}
