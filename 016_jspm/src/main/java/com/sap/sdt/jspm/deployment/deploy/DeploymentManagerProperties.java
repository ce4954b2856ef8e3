/*
 * Mutable holder for the collaborators and settings a deployment manager is built from, extending
 * CommonManagerProperties and implementing DeploymentManagerPropertiesIF. Every field is set
 * through a public setter and read back unchanged, with no validation, so null is accepted and
 * arrays come back as the same reference the caller passed in. Defaults are the workflow strategy
 * SAFETYIFOFFLINE, undeployment allowed, bootstrap synchronization errors not skipped, and null or
 * zero for the rest. Through the interface only the bootstrap-skip flag, the file space limit and
 * the usage controller can be changed; the other setters need this class type.
 */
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
import com.sap.sdt.jspm.deployment.CommonManagerProperties;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInboxIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.exec.DeploymentOrderActionExecIF;
import com.sap.sdt.jspm.deployment.usages.UsageController;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

import java.io.File;

public class DeploymentManagerProperties extends CommonManagerProperties
    implements DeploymentManagerPropertiesIF {
  private DeploymentOrderActionExecIF actionExec = null;

  private CMSInboxIF cmsInboxUtility;

  private File configDir;

  private DeployedComponentsProviderIF deployedComponentsProvider;

  private DeployInfoIF deployInfo;

  private DeploymentOrderProviderIF deploymentOrderProvider;

  /**
   * Separate order provider for deploying future-supported DCs, kept apart from the general one
   * above; the two may be set to different instances or both left null.
   */
  private DeploymentOrderProviderIF deploymentOrderProviderForFutureSupportedDCs;

  /**
   * Fully qualified because the simple name DeploymentManagerIF in this package denotes the JSPM
   * interface, not this tool type.
   */
  private com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF deploymentTool;

  /**
   * This default applies unless setDeployWorkflowStrategy replaces it; passing null is not
   * rejected.
   */
  private DeployWorkflowStrategy deployWorkflowStrategy = DeployWorkflowStrategy.SAFETYIFOFFLINE;

  private FunctionalElementsImporterFactoryIF feImporterFactory;

  /**
   * Detector arrays are stored by reference, so a caller that later edits the array changes what
   * getIgsDetectors returns.
   */
  private com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF[] igsDetectors;

  private IgsPatchManagerIF igsPatchManager;

  private JspmEvaluationIF jspmEvaluation = null;

  private JumpDataModelIF jumpDataModel;

  private SapJvmPatcherIF jvmPatcher;

  private SapHostAgentPatcherIF sapHostAgentPatcher;

  private com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF[] kernelDetectors;

  private KernelPatchManagerIF kernelPatchManager;

  /**
   * Stays 0 until setMinFileSpaceWarningLimit is called; no range is checked, so negative values
   * are kept as well.
   */
  private long minFileSpaceWarningLimit;

  private OperateClusterIF operateCluster;

  /**
   * False by default, so bootstrap synchronization errors are not skipped unless a caller turns
   * this on, possibly through the interface setter.
   */
  private boolean skipErrorFromBootstrapSynch = false;

  private CoreEngineSlSdaSupportIF slSdaSupportHelper;

  private File tmpDir;

  /**
   * True by default, the only boolean here that starts enabled.
   */
  private boolean undeploymentAllowed = true;

  private UsageController usageController;

  public DeploymentOrderActionExecIF getActionExec() {
    return actionExec;
  }

  public void setActionExec(DeploymentOrderActionExecIF actionExec) {
    this.actionExec = actionExec;
  }

  public CMSInboxIF getCmsInboxUtility() {
    return cmsInboxUtility;
  }

  public void setCmsInboxUtility(CMSInboxIF cmsInboxUtility) {
    this.cmsInboxUtility = cmsInboxUtility;
  }

  public File getConfigDir() {
    return configDir;
  }

  /**
   * Configuration and temporary directories are stored as given; nothing here checks that they
   * exist.
   */
  public void setConfigDir(File configDir) {
    this.configDir = configDir;
  }

  public DeployedComponentsProviderIF getDeployedComponentsProvider() {
    return deployedComponentsProvider;
  }

  public void setDeployedComponentsProvider(DeployedComponentsProviderIF deployedComponentsProvider) {
    this.deployedComponentsProvider = deployedComponentsProvider;
  }

  public DeployInfoIF getDeployInfo() {
    return deployInfo;
  }

  public void setDeployInfo(DeployInfoIF deployInfo) {
    this.deployInfo = deployInfo;
  }
  
  /**
   * @see com.sap.sdt.jspm.deployment.deploy.DeploymentManagerPropertiesIF#getDeploymentOrderProvider()
   */
  public DeploymentOrderProviderIF getDeploymentOrderProvider() {
    return deploymentOrderProvider;
  }

  /**
   * Replaces only the general order provider; the future-supported-DCs provider is set separately.
   */
  public void setDeploymentOrderProvider(DeploymentOrderProviderIF deploymentOrderProvider) {
    this.deploymentOrderProvider = deploymentOrderProvider;
  }
  
  /**
   * @see com.sap.sdt.jspm.deployment.deploy.DeploymentManagerPropertiesIF#getDeploymentOrderProviderForFutureSupportedDCs()
   */
  public DeploymentOrderProviderIF getDeploymentOrderProviderForFutureSupportedDCs() { 
    return deploymentOrderProviderForFutureSupportedDCs;
  }

  public void setDeploymentOrderProviderForFutureSupportedDCs(DeploymentOrderProviderIF deploymentOrderProviderForFutureSupportedDCs) {
    this.deploymentOrderProviderForFutureSupportedDCs = deploymentOrderProviderForFutureSupportedDCs;
  }
  
  public com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF getDeploymentTool() {
    return deploymentTool;
  }

  public void setDeploymentTool(com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF deploymentTool) {
    this.deploymentTool = deploymentTool;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.DeploymentManagerPropertiesIF#getDeployWorkflowStrategy()
   */
  public DeployWorkflowStrategy getDeployWorkflowStrategy() {
    return deployWorkflowStrategy;
  }

  /**
   * Setter for the deploy workflow strategy property.
   * @param strategy DeployWorkflowStrategy instance to set
   */
  public void setDeployWorkflowStrategy(DeployWorkflowStrategy strategy) {
    this.deployWorkflowStrategy = strategy;
  }

  public FunctionalElementsImporterFactoryIF getFunctionalElementsImporterFactory() {
    return feImporterFactory;
  }

  /**
   * Stores into feImporterFactory; the accessor pair uses the longer
   * FunctionalElementsImporterFactory name.
   */
  public void setFunctionalElementsImporterFactory(FunctionalElementsImporterFactoryIF importerFactory) {
    this.feImporterFactory = importerFactory;
  }

  public DetectIgsComponentIF[] getIgsDetectors() {
    return igsDetectors;
  }

  public void setIgsDetectors(DetectIgsComponentIF[] igsDetectors) {
    this.igsDetectors = igsDetectors;
  }

  public IgsPatchManagerIF getIgsPatchManager() {
    return igsPatchManager;
  }

  public void setIgsPatchManager(IgsPatchManagerIF igsPatchManager) {
    this.igsPatchManager = igsPatchManager;
  }

  public JspmEvaluationIF getJspmEvaluation() {
    return jspmEvaluation;
  }

  public void setJspmEvaluation(JspmEvaluationIF jspmEvaluation) {
    this.jspmEvaluation = jspmEvaluation;
  }

  public JumpDataModelIF getJumpDataModel() {
    return jumpDataModel;
  }

  public void setJumpDataModel(JumpDataModelIF jumpDataModel) {
    this.jumpDataModel = jumpDataModel;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.DeploymentManagerPropertiesIF#getSapJvmPatcher()
   */
  public SapJvmPatcherIF getSapJvmPatcher() {
    // Backed by the jvmPatcher field.
    return jvmPatcher;
  }

  public void setSapJvmPatcher(SapJvmPatcherIF jvmPatcher) {
    this.jvmPatcher = jvmPatcher;
  }

  public DetectKernelComponentIF[] getKernelDetectors() {
    return kernelDetectors;
  }

  public void setKernelDetectors(DetectKernelComponentIF[] kernelDetectors) {
    // Kept by reference like the IGS detectors; no copy is taken.
    this.kernelDetectors = kernelDetectors;
  }

  public KernelPatchManagerIF getKernelPatchManager() {
    return kernelPatchManager;
  }

  public void setKernelPatchManager(KernelPatchManagerIF kernelPatchManager) {
    this.kernelPatchManager = kernelPatchManager;
  }

  public long getMinFileSpaceWarningLimit() {
    return minFileSpaceWarningLimit;
  }

  public void setMinFileSpaceWarningLimit(long minFileSpaceWarningLimit) {
    // Also declared on the interface, unlike most setters here.
    this.minFileSpaceWarningLimit = minFileSpaceWarningLimit;
  }

  public OperateClusterIF getOperateCluster() {
    return operateCluster;
  }

  public void setOperateCluster(OperateClusterIF operateCluster) {
    this.operateCluster = operateCluster;
  }

  public boolean isSkipErrorFromBootstrapSynch() {
    return skipErrorFromBootstrapSynch;
  }

  /**
   * @see com.sap.sdt.jspm.deployment.deploy.DeploymentManagerPropertiesIF#setSkipErrorFromBootstrapSynch
   * (boolean)
   */
  public void setSkipErrorFromBootstrapSynch(boolean skipErrorFromBootstrapSynch) {
    // Declared on the interface, so holders of DeploymentManagerPropertiesIF can change this after
    // the properties are built.
    this.skipErrorFromBootstrapSynch = skipErrorFromBootstrapSynch;
  }

  public CoreEngineSlSdaSupportIF getSlSdaSupportHelper() {
    return slSdaSupportHelper;
  }

  public void setSlSdaSupportHelper(CoreEngineSlSdaSupportIF slSdaSupportHelper) {
    this.slSdaSupportHelper = slSdaSupportHelper;
  }

  public File getTmpDir() {
    return tmpDir;
  }

  public void setTmpDir(File tmpDir) {
    this.tmpDir = tmpDir;
  }

  public boolean isUndeploymentAllowed() {
    return this.undeploymentAllowed;
  }

  public void setUndeploymentAllowed(boolean undeploymentAllowed) {
    this.undeploymentAllowed = undeploymentAllowed;
  }

  public UsageController getUsageController() {
    return usageController;
  }

  public void setUsageController(UsageController usageController) {
    // Interface-visible setter like the two above; replaces any previous controller without
    // checks.
    this.usageController = usageController;
  }

  public SapHostAgentPatcherIF getSapHostAgentPatcher() {
    return sapHostAgentPatcher;
  }

  public void setSapHostAgentPatcher(SapHostAgentPatcherIF sapHostAgentPatcher) {
    // Only the getter is on the interface, so this setter needs the class type.
    this.sapHostAgentPatcher = sapHostAgentPatcher;
  }
}
