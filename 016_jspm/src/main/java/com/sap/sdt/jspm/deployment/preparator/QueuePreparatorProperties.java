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
import com.sap.sdt.jspm.deployment.CommonManagerProperties;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;

/**
 * The property settings for <code>QueuePreparator</code>.
 *
 */
public class QueuePreparatorProperties
    extends CommonManagerProperties
    implements QueuePreparatorPropertiesIF {


    /** Component validation check only owner. */
    private ComponentValidatorIF componentValidator;

    /** Component validation check is skipped. */
    private boolean cvlCheckSkipped = false;

    /** Dc delta deployment dependency check is skipped. */
    private boolean dcDependencyCheckSkipped = false;

    /** Target system (offline phase) related checks are skipped. */
    private boolean targetSystemCheckSkipped = false;

    /** set if FE dependencies are active. */
    private boolean isFEDependenciesActive = false;

    /** Detector for the SAP JVM. */
    private SapJvmDetectorIF jvmDetector;

    /** Detector for the SAP host agent. */
    private SapHostAgentDetectorIF sapHostAgentDetector;

    /**
     * Owner delta deployment dc dependency check.
     */
    private QueueValidatorIF queueValidator;

    /** Skip disk space checking. */
    private boolean skipDiskSpaceCheck = false;

    /** Detector for kernel and dependent software. */
    private DetectKernelComponentIF[] kernelDetectors;

    /** SL_SDA support helper of CE. */
    private CoreEngineSlSdaSupportIF slSdaSupportHelper;

    /** Deployed components provider. */
    private DeployedComponentsProviderIF deployedComponentsProvider;

    /** Array of detectors for IGS features. */
    private DetectIgsComponentIF[] igsDetectors;

    /** Indicates if the undeployment from the target system is allewed. */
    private boolean undeploymentAllowed = true;

    /** Instance of the deployment tool. */
    private DeploymentManagerIF deploymentTool;

    /** Deployment order provider for the future supported DC's. */
    private DeploymentOrderProviderIF deploymentOrderProviderForFutureSupportedDCs;

    /** Deployment order provider. */
    private DeploymentOrderProviderIF deploymentOrderProvider;

    /** <code>DeploymentManagerFactoryIF</code> instance to use. */
    private DeploymentManagerFactoryIF deploymentManagerFactory;

    /**
     * No default value; stays null until setSDUComparatorIF is called.
     */
    private SDUComparatorIF sduComparator;
    /**
     * No default value; stays null until setLicenseServiceIF is called.
     */
    private LicenseServiceIF licenseService;

    /**
     * Default constructor.
     */
    public QueuePreparatorProperties() {
    }

    /**
     * Returns component validation check only owner.
     * @return component validation check only owner
     */
    public ComponentValidatorIF getComponentValidator() {
        // Null until setComponentValidator is called; no instance is created here.
        return this.componentValidator;
    }

    /**
     * Sets component validation check only owner.
     * @param componentValidator component validation check only owner.
     */
    public void setComponentValidator( ComponentValidatorIF componentValidator) {
        this.componentValidator = componentValidator;
    }


    public boolean isCvlCheckSkipped() {
        // Defaults to false, so the component validation check runs unless it is explicitly
        // skipped.
        return this.cvlCheckSkipped;
    }


    public void setCvlCheckSkipped(boolean checkSkipped) {
        this.cvlCheckSkipped = checkSkipped;
    }


    public boolean isDcDependencyCheckSkipped() {
        // Defaults to false, so the dc delta deployment dependency check runs unless it is
        // explicitly skipped.
        return this.dcDependencyCheckSkipped;
    }


    public void setDcDependencyCheckSkipped(boolean checkSkipped) {
        this.dcDependencyCheckSkipped = checkSkipped;
    }


    /**
     * Indicates whether the FE dependency feature is active.
     */
    public boolean isFEDependenciesActive() {
        // Defaults to false until setFEDependenciesActive(true) is called.
        return isFEDependenciesActive;
    }

    /**
     * Sets whether the FE dependency feature is active.
     */
    public void setFEDependenciesActive(boolean isFEDependenciesActive) {
        this.isFEDependenciesActive = isFEDependenciesActive;
    }

    public SapJvmDetectorIF getSapJvmDetector() {
        // Null until setSapJvmDetector is called.
        return jvmDetector;
    }

    public void setSapJvmDetector(SapJvmDetectorIF detector) {
        this.jvmDetector = detector;
    }

    public QueueValidatorIF getQueueValidator() {
        // Returns only what was set here. QueueValidatorFactory builds a validator but does not
        // store it in these properties.
        return this.queueValidator;
    }

    public void setQueueValidator( QueueValidatorIF queueValidator) {
        this.queueValidator = queueValidator;
    }

    public boolean isSkipDiskSpaceCheck() {
        // Defaults to false, so disk space is checked unless this is set.
        return skipDiskSpaceCheck;
    }

    public void setSkipDiskSpaceCheck(boolean skipDiskSpaceCheck) {
        this.skipDiskSpaceCheck =   skipDiskSpaceCheck;
    }

    public DeploymentManagerFactoryIF getDeploymentManagerFactory() {
        return deploymentManagerFactory;
    }

    public void setDeploymentManagerFactory(DeploymentManagerFactoryIF deploymentManagerFactory) {
        this.deploymentManagerFactory = deploymentManagerFactory;
    }


    public DetectKernelComponentIF[] getKernelDetectors() {
        // Returns the stored array itself, not a copy, so changes by the caller alter the
        // detectors held here. Null until set.
        return kernelDetectors;
    }


    public void setKernelDetectors(DetectKernelComponentIF[] kernelDetectors) {
        // Keeps the caller's array reference; later changes to that array show through the getter.
        this.kernelDetectors = kernelDetectors;
    }


    public CoreEngineSlSdaSupportIF getSlSdaSupportHelper() {
        return slSdaSupportHelper;
    }


    public void setSlSdaSupportHelper(CoreEngineSlSdaSupportIF slSdaSupportHelper) {
        this.slSdaSupportHelper = slSdaSupportHelper;
    }


    public DeployedComponentsProviderIF getDeployedComponentsProvider() {
        return deployedComponentsProvider;
    }


    public void setDeployedComponentsProvider(DeployedComponentsProviderIF deployedComponentsProvider) {
        this.deployedComponentsProvider = deployedComponentsProvider;
    }


    public DetectIgsComponentIF[] getIgsDetectors() {
        // Same array instance as was set, not a copy; null until setIgsDetectors is called.
        return igsDetectors;
    }


    public void setIgsDetectors(DetectIgsComponentIF[] igsDetectors) {
        // Keeps the caller's array reference without copying it.
        this.igsDetectors = igsDetectors;
    }


    public boolean isUndeploymentAllowed() {
        // Defaults to true: undeployment is allowed unless turned off.
        return undeploymentAllowed;
    }


    public void setUndeploymentAllowed(boolean undeploymentAllowed) {
        this.undeploymentAllowed = undeploymentAllowed;
    }


    public DeploymentManagerIF getDeploymentTool() {
        // Must be set before QueueValidatorFactory.getValidator runs with systemDown false, which
        // calls this tool without a null check.
        return deploymentTool;
    }


    public void setDeploymentTool(DeploymentManagerIF deploymentTool) {
        this.deploymentTool = deploymentTool;
    }

    /**
     * May be null, as the interface allows.
     */
    public DeploymentOrderProviderIF  getDeploymentOrderProviderForFutureSupportedDCs() {
        return deploymentOrderProviderForFutureSupportedDCs;
    }


    public void setDeploymentOrderProviderForFutureSupportedDCs(DeploymentOrderProviderIF deploymentOrderProviderForFutureSupportedDCs) {
        this.deploymentOrderProviderForFutureSupportedDCs = deploymentOrderProviderForFutureSupportedDCs;
    }


    /**
     * May be null, as the interface allows.
     */
    public DeploymentOrderProviderIF getDeploymentOrderProvider() {
        return this.deploymentOrderProvider;
    }


    public void setDeploymentOrderProvider(DeploymentOrderProviderIF deploymentOrderProvider      ) {
        this.deploymentOrderProvider = deploymentOrderProvider;
    }



    public SDUComparatorIF getSDUComparatorIF(){
        return this.sduComparator;
    }

    public void setSDUComparatorIF(SDUComparatorIF sduComparatorIF){
        this.sduComparator = sduComparatorIF;
    }

    public LicenseServiceIF getLicenseServiceIF(){
        return this.licenseService;
    }

    public void setLicenseServiceIF(LicenseServiceIF licenseServiceIF){
        this.licenseService = licenseServiceIF;
    }

    public SapHostAgentDetectorIF getSapHostAgentDetector() {
        return this.sapHostAgentDetector;
    }

    public void setSapHostAgentDetector(SapHostAgentDetectorIF sapHostAgentDetector) {
        this.sapHostAgentDetector = sapHostAgentDetector;
    }

    /**
     * Tells queue preparator to skip checks related to the target system.
     */
    public void setTargetSystemCheckSkipped( boolean targetSystemCheckSkipped ) {
        // This is the only setter that QueuePreparatorPropertiesIF exposes, so code holding just
        // the interface can still change this flag.
        this.targetSystemCheckSkipped = targetSystemCheckSkipped;
    }

    /**
     * Tells queue preparator whether to skip checks or not related to the target system.
     */
    public boolean isTargetSystemCheckSkipped() {
        // Defaults to false, so target system checks run unless they are skipped.
        return this.targetSystemCheckSkipped;
    }
}
