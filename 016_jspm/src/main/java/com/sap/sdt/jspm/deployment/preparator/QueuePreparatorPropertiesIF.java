package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentDetectorIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmDetectorIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.CommonManagerPropertiesIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;

/**
 * The property settings for <code>QueuePreparator</code>.
 *
 */
public interface QueuePreparatorPropertiesIF
    extends CommonManagerPropertiesIF {

    /**
     * Returns <code>DeploymentManagerIF<code> instance to use.
     * @return <code>DeploymentManagerIF<code> instance to use
     */
    DeploymentManagerIF getDeploymentTool();

    /**
     * Returns component validation check only owner.
     * @return component validation check only owner
     */
    ComponentValidatorIF getComponentValidator();

    /**
     * Gets detector for kernel and dependent software. There
     * is one instance per possible kernel part.
     * @return detector for kernel and dependent software
     */
    DetectKernelComponentIF[] getKernelDetectors();
  

   /**
     * Gets detectors for IGS features. There
     * is one instance per possible IGS feature.
     * @return detector for IGS features
     */
    DetectIgsComponentIF[] getIgsDetectors();

    /**
     * Detector for JVM. 
     * @return detector for JVM
     */
    SapJvmDetectorIF getSapJvmDetector();

    /**
     * Returns deployment order provider. Can be null.
     * @return deployment order provider
     */
    DeploymentOrderProviderIF getDeploymentOrderProvider();


    /**
     * Returns deployment order provider for future supported phases. Can ne null.
     * @return deployment order provider for future supporte phases
     */
    DeploymentOrderProviderIF getDeploymentOrderProviderForFutureSupportedDCs();


    /**
     * Indicates if external software component dependency check is skipped.
     * @return <code>true</code> if checking is skipped, <code>false</code> otherwise
     */
    boolean isCvlCheckSkipped();

    /**
     * Indicates if dc delta deployment dependency check is skipped.
     * @return <code>true</code> if checking is skipped, <code>false</code> otherwise
     */
    boolean isDcDependencyCheckSkipped();

  /**
   * Indicates if undeployment from the target system is allowed.
   * @return <code>true</code>   if undeployment is allowed
   *          <code>false</code> otherwise
   */
    boolean isUndeploymentAllowed();

  /**
     * Returns the provider for the deployed components on the target system
     * @return <code>DeployedComponentsProviderIF</code>
     */
    DeployedComponentsProviderIF getDeployedComponentsProvider();

    /**
     * Returns the stored factory as is; the implementation gives null until a factory is set.
     */
    DeploymentManagerFactoryIF getDeploymentManagerFactory();


    /**
     * Returns the SL_SDA support helper of CE.
     * @return <code>CoreEngineSlSdaSupportIF</code>
     */
    CoreEngineSlSdaSupportIF getSlSdaSupportHelper ();

   /**
     * Indicates if Frontend dependency is active?
     * @return <code>true</code> if FE dependency is active; <code>false</code> otherwise 
     */

    boolean isFEDependenciesActive();


    /**
     * Returns <code>QueueValidatorIF</code>
     * @return <code>QueueValidatorIF</code>
     */
    
    QueueValidatorIF getQueueValidator();
  
  /**
     * Indicates if  checking disk space is skipped.
     * @return <code>true</code> if checking is skipped, <code>false</code> otherwise
     */
    boolean isSkipDiskSpaceCheck();

    /**
     * Comparator for SDUs; null if it was never set on QueuePreparatorProperties.
     */
    SDUComparatorIF getSDUComparatorIF();

    /**
     * License service as stored; null if it was never set.
     */
    LicenseServiceIF getLicenseServiceIF();

    /**
     * Host agent detector as stored; null if it was never set.
     */
    SapHostAgentDetectorIF getSapHostAgentDetector();


    /**
     * Tells queue preparator to skip checks related to the target system.
     */
    void setTargetSystemCheckSkipped( boolean targetSystemCheckSkipped );

    /**
     * Tells queue preparator whether to skip checks or not related to the target system.
     */
    boolean isTargetSystemCheckSkipped();

}
