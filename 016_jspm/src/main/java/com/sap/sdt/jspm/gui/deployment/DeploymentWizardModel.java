/*
 * Holds the mutable state that the deployment wizard steps share through their common params: the
 * inbox granularity, the deploy queue, the media locations, feature flags, and data for
 * service-marketplace updates. Steps write values through the setters and later steps read them
 * back. No setter validates its input, and reference values are stored as given. Every field
 * starts with a default (unknown granularity, empty location strings, false flags, inbox source,
 * or null) until a step sets it.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.smp.UpdateClientIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmSessionInformationIF;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;

import java.util.List;

public class DeploymentWizardModel {

    //DO NOT change the RCSINFO field. PERFORCE sets the Id of the file in it.
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DeploymentWizardModel.java#1 $";

    /**
     * Values stored in inboxGranularity; DeploymentWizard compares the stored value against STACK
     * (1) to decide whether the SMP route is offered.
     */
    public static final int INBOX_GRANULARITY_UNKNOWN = 0;
    public static final int INBOX_GRANULARITY_STACK = 1;
    public static final int INBOX_GRANULARITY_SUPPORT_PACKAGE = 2;
    public static final int INBOX_GRANULARITY_FIX = 3;
    public static final int INBOX_GRANULARITY_NEW_SC = 4;
    public static final int INBOX_GRANULARITY_BUSINESS_PACK = 5;
    public static final int INBOX_GRANULARITY_INHOUSE_UPDATE = 6;
    public static final int INBOX_GRANULARITY_JSPM = 7;
    public static final int INBOX_GRANULARITY_ROLLING_PATCH = 8;
    public static final int INBOX_GRANULARITY_ADDITIONAL_USAGE = 9;
    public static final int INBOX_GRANULARITY_ADDITIONAL_FE = 10;

    /**
     * Package-private, so only classes in this package can name the sources; the source-selection
     * branch compares the stored value against UPDATE_SOURCE_INBOX.
     */
    enum UpdateSource
    {
        UPDATE_SOURCE_UNKNOWN, UPDATE_SOURCE_INBOX, UPDATE_SOURCE_SMP
    }

    public static final String INBOX_GRANULARITY = "INBOX_GRANULARITY";

    /**
     * Stays UNKNOWN (0) until setInboxGranularity is called, which keeps the SMP condition false.
     */
    private int inboxGranularity = INBOX_GRANULARITY_UNKNOWN;

    /**
     * Null until setDeployQueue is called.
     */
    private DeploymentQueueIF deployQueue;

    /**
     * The three location fields start as empty strings rather than null.
     */
    private String j2eeDVDLocation = "";

    private String sapKernelDVDLocation = "";

    private String jspmConfigDirLocation = "";

    private JspmEvaluationIF jspmEvaluation;

    private JspmSessionInformationIF jspmSessionInformation;

    private boolean jspmResumed;

    /**
     * The feature flags from here on all start false.
     */
    private boolean singleSupportPackagesAllowed = false;

    private boolean inhouseUpdateActiveInGui = false;

    private boolean rollingPatchActiveInGui = false;

    private boolean additionalFEActiveInGui = false;

    private boolean isProcessFEModelBased = false;

    private boolean isFEModelImportActive = false;

    private boolean isSlDomainInformationActiveInGui = false;

    /**
     * The latest product model, functional elements and selected stack are null until a step
     * records them.
     */
    private SDTFunctionalElementsPossessorIF latestUsedProductModel = null;

    private FunctionalElementIF[] latestFunctionalElementsForInstallation = null;

    private DeploymentItemIF latestSelectedStack = null;

    /**
     * Defaults to the inbox, so the queue-specification path is taken unless a step selects SMP.
     */
    private UpdateSource updateSource = UpdateSource.UPDATE_SOURCE_INBOX;
    
    /**
     * The update client, successor versions, target, update items and version number are null
     * until the SMP steps or the SMP condition fill them.
     */
    private UpdateClientIF updateClient;

    private List<ProductVersionInfoIF> productSuccessorVersions;
    
    private String selectedTarget = null;

    private CVNRUpdateItemIF[] updateItems = null;
    
    /**
     * Written by the SMP condition in DeploymentWizard when the named product is found; it is
     * never reset there, so a value from an earlier evaluation remains if no product matches
     * later.
     */
    private String updateProductVersionNumber = null;

    public DeploymentWizardModel() {
    }

    public DeploymentQueueIF getDeployQueue() {
        return this.deployQueue;
    }

    public int getInboxGranularity() {
        return this.inboxGranularity;
    }

    public void setDeployQueue(DeploymentQueueIF queue) {
        this.deployQueue = queue;
    }

    /**
     * Accepts any int; values outside 0 to 10 are stored as they are.
     */
    public void setInboxGranularity(int i) {
        this.inboxGranularity = i;
    }

    /**
     * @return Returns the jspmEvaluation.
     */
    public JspmEvaluationIF getJspmEvaluation() {
        return this.jspmEvaluation;
    }

    /**
     * @param jspmEvaluation The jspmEvaluation to set.
     */
    public void setJspmEvaluation(JspmEvaluationIF jspmEvaluation) {
        this.jspmEvaluation = jspmEvaluation;
    }

    /**
     * @return Returns the jspmSessionInformation.
     */
    public JspmSessionInformationIF getJspmSessionInformation() {
        return this.jspmSessionInformation;
    }

    /**
     * @param jspmSessionInformation The jspmSessionInformation to set.
     */
    public void setJspmSessionInformation(JspmSessionInformationIF jspmSessionInformation) {
        this.jspmSessionInformation = jspmSessionInformation;
    }

    /**
     * @return Returns the j2eeDVDLocation.
     */
    public String getJ2eeDVDLocation() {
        return this.j2eeDVDLocation;
    }

    /**
     * @param location The j2eeDVDLocation to set.
     */
    public void setJ2eeDVDLocation(String location) {
        this.j2eeDVDLocation = location;
    }

    public String getSapKernelDVDLocation() {
        return this.sapKernelDVDLocation;
    }

    public void setSapKernelDVDLocation(String sapKernelDVDLocation) {
        this.sapKernelDVDLocation = sapKernelDVDLocation;
    }

    public boolean isJspmResumed() {
        return this.jspmResumed;
    }

    public void setJspmResumed(boolean jspmResumed) {
        this.jspmResumed = jspmResumed;
    }

    public boolean isSingleSupportPackagesAllowed() {
        return this.singleSupportPackagesAllowed;
    }

    public void setSingleSupportPackagesAllowed(boolean singleSupportPackagesAllowed) {
        this.singleSupportPackagesAllowed = singleSupportPackagesAllowed;
    }

    /**
     * @return Returns the jspmConfigDirLocation.
     */
    public String getJspmConfigDirLocation() {
        return this.jspmConfigDirLocation;
    }

    /**
     * @param jspmConfigDirLocation The jspmConfigDirLocation to set.
     */
    public void setJspmConfigDirLocation(String jspmConfigDirLocation) {
        this.jspmConfigDirLocation = jspmConfigDirLocation;
    }

    public boolean isInhouseUpdateActiveInGui() {
        return this.inhouseUpdateActiveInGui;
    }

    public void setInhouseUpdateActiveInGui(boolean inhouseUpdateActiveInGui) {
        this.inhouseUpdateActiveInGui = inhouseUpdateActiveInGui;
    }


    public boolean isRollingPatchActiveInGui() {
        return this.rollingPatchActiveInGui;
    }

    public void setRollingPatchActiveInGui(boolean rollingPatchActiveInGui) {
        this.rollingPatchActiveInGui = rollingPatchActiveInGui;
    }

    public boolean isAdditionalFEActiveInGui() {
        return this.additionalFEActiveInGui;
    }

    public void setAdditionalFEActiveInGui(boolean additionalFEActiveInGui) {
        this.additionalFEActiveInGui = additionalFEActiveInGui;
    }

    public boolean isFEModelImportActive() {
        return this.isFEModelImportActive;
    }

    public void setFEModelImportActive(boolean isFEModelImportActive) {
        this.isFEModelImportActive = isFEModelImportActive;
    }

    public boolean isProcessFEModelBased() {
        return this.isProcessFEModelBased;
    }

    public void setProcessFEModelBased(boolean isProcessFEModelBased) {
        this.isProcessFEModelBased = isProcessFEModelBased;
    }

    public boolean isSlDomainInformationActiveInGui() {
        return this.isSlDomainInformationActiveInGui;
    }


    public void setSlDomainInformationActiveInGui( boolean slDomainInformationActiveInGui ) {
        this.isSlDomainInformationActiveInGui = slDomainInformationActiveInGui;
    }

    public SDTFunctionalElementsPossessorIF getLatestUsedProductModel() {
        return this.latestUsedProductModel;
    }

    public void setLatestUsedProductModel(SDTFunctionalElementsPossessorIF latestUsedProductModel) {
        this.latestUsedProductModel = latestUsedProductModel;
    }

    public FunctionalElementIF[] getLatestFunctionalElementsForInstallation() {
        return this.latestFunctionalElementsForInstallation;
    }

    /**
     * Stores the caller's array reference, so later changes to that array are visible through the
     * getter.
     */
    public void setLatestFunctionalElementsForInstallation(FunctionalElementIF[] latestFunctionalElementsForInstallation) {
        this.latestFunctionalElementsForInstallation = latestFunctionalElementsForInstallation;
    }

    public DeploymentItemIF getLatestSelectedStack() {
        return this.latestSelectedStack;
    }

    public void setLatestSelectedStack(DeploymentItemIF latestSelectedStack) {
        this.latestSelectedStack = latestSelectedStack;
    }

    public UpdateSource getUpdateSource() {
        return this.updateSource;
    }

    public void setUpdateSource(UpdateSource updateSource) {
        this.updateSource = updateSource;
    }

    public UpdateClientIF getUpdateClient() {
        return updateClient;
    }

    public void setUpdateClient(UpdateClientIF updateClient) {
        this.updateClient = updateClient;
    }

    public List<ProductVersionInfoIF> getProductSuccessorVersions() {
        return this.productSuccessorVersions;
    }

    /**
     * The list reference is kept as given, without copying.
     */
    public void setProductSuccessorVersions(List<ProductVersionInfoIF> productSuccessorVersions) {
        this.productSuccessorVersions = productSuccessorVersions;
    }

    public String getSelectedTarget() {
        return this.selectedTarget;
    }

    public void setSelectedTarget(String selectedTarget) {
        this.selectedTarget = selectedTarget;
    }

    public CVNRUpdateItemIF[] getUpdateItems() {
        return this.updateItems;
    }

    /**
     * The array reference is kept as given, without copying.
     */
    public void setUpdateItems(CVNRUpdateItemIF[] updateItems) {
        this.updateItems = updateItems;
    }

    public String getUpdateProductVersionNumber() {
        return updateProductVersionNumber;
    }

    /**
     * Also called from inside the SMP condition's evaluate method in DeploymentWizard.
     */
    public void setUpdateProductVersionNumber(String updateProductVersionNumber) {
        this.updateProductVersionNumber = updateProductVersionNumber;
    }
}
