/*
 * Shows the deploy queue as a table in a dialog variable, runs the deployment when processed, and
 * reports progress through a listener that is registered only while the deployment runs. init
 * clears the error-message variable. prepareUI chooses the dialog from the inbox granularity,
 * publishes the migration message, and rebuilds both the table and dcToScMapping. processUI
 * deploys the queue, marks the step as failed on FAILED, records a login error when an
 * authentication exception is found in the queue exception, and saves facade state. The public
 * updateTable resolves development components to their software component rows through
 * dcToScMapping, so it depends on createDeploymentTable having run first.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.jspm.deployment.DeploymentException;
import com.sap.sdt.jspm.deployment.deploy.DeployProgressCounter;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentEvent;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.tools.event.ProgressEvent;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeployQueueStep extends DeploymentWizardStep
{
    /**
     * this string defines the RC/CS info for this file
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DeployQueueStep.java#1 $";

    private static final String DEPLOYMENT_WIZARD_STEP_DEPLOY_QUEUE = "deployQueue";

    public static final String UI_NAME_DEPLOYMENT_SPSTACK = "DeployQueueStack";
    public static final String UI_NAME_DEPLOYMENT_SP = "DeployQueue";
    public static final String UI_NAME_DEPLOYMENT_FIX = "DeployQueuePatch";
    public static final String UI_NAME_DEPLOYMENT_ROLLING_PATCH = "DeployQueueRollingPatch";
    public static final String UI_NAME_DEPLOYMENT_ADDITIONAL_UT = "DeployQueueAdditionalUT";
    public static final String UI_NAME_DEPLOYMENT_ADDITIONAL_FE = "DeployQueueAdditionalFE";
    public static final String UI_NAME_DEPLOYMENT_NEW_SC = "DeployQueueNewSC";
    public static final String UI_NAME_DEPLOYMENT_BUSINESS_PACK = "DeployQueueBusinessPackages";
    
    public static final String UI_NAME_DEPLOYMENT_JSPM = "DeployQueueJSPM";
    public static final String UI_NAME_DEPLOYMENT_INHOUSE = "DeployQueueInhouse";

    public static final String MIGRATION_STATUS_MESSAGES = "MIGRATION_STATUS_MESSAGES";
    
    /**
     * Columns are matched to classes by index. The private updateTable relies on index 1 holding
     * "vendor/name" and index 4 holding the status text.
     */
    private static String[] deploymentTableColumnNames =
        { "Key", "Name", "CurrentSP", "TargetSP", "Details" };

    private static Class<?>[] deploymentTableColumnClasses =
        { Long.class, String.class, String.class, String.class, String.class };

    private static final String ERROR_MESSAGE_VAR = "ERROR_MESSAGE";
    
    
    /**
     * Maps a development component (name, vendor) to its software component (name, vendor). Both
     * pairs are built as (name, vendor), so left is the name and right is the vendor. The map is
     * rebuilt on every createDeploymentTable call.
     */
    private Map<StringPair, StringPair> dcToScMapping =
        new HashMap<StringPair, StringPair>();
    /**
     * Cleared at the start of each processUI and set only when an authentication exception is
     * found in the queue exception.
     */
    private String loginError = null;
    private JspmDataModelIF dataModel;

    /**
     * Provides the login error of the last deployment
     * @return login error
     */
    String getLoginError() {
        return loginError;
    }
    
    public DeployQueueStep(DeploymentWizardStepParams params, JspmDataModelIF dataModel)
    {
        super(DEPLOYMENT_WIZARD_STEP_DEPLOY_QUEUE, params);
        this.dataModel = dataModel;
        // Once this step is reached, the wizard can neither cancel nor step back from it.
        setCanCancel(false);
        setCanReverse(false);
    }

    public void init()
    {
        super.init();
        // Each init resets the error-message variable, replacing whatever an earlier pass left in
        // it.
        getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, ""));
    }

    public void prepareUI(WizardAction action) throws WizardStepException
    {

        // Each granularity code from 1 to 10 selects its own dialog name; for example, 3 selects
        // DeployQueuePatch and 8 selects DeployQueueRollingPatch. Any other value throws, so a new
        // granularity needs its own case here.
        switch (getDeploymentWizardModel().getInboxGranularity())
        {
            case 1 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_SPSTACK);
                break;

            case 2 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_SP);
                break;

            case 3 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_FIX);
                break;

            case 4 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_NEW_SC);
                break;
                
            case 5 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_BUSINESS_PACK);
                break;

            case 6 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_INHOUSE);
                break;
                
            case 7 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_JSPM);
                break;
                
            case 8 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_ROLLING_PATCH);
                break;
            case 9 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_ADDITIONAL_UT);
                break;
                
            case 10 :
                setDialogToShowVariable(UI_NAME_DEPLOYMENT_ADDITIONAL_FE);
                break;

            default :
                throw new DevelopmentSupportRequiredException("Unknown inbox granularity "
                    + getDeploymentWizardModel().getInboxGranularity());
        }

        setMigrationStatusMessage(getDeploymentWizardModel().getDeployQueue().getMigrationStatusMessage());
        // Also rebuilds dcToScMapping, which later calls to updateTable during deployment depend
        // on.
        createDeploymentTable();
        
        // Clearing PartialStackSelection in dataModel
        boolean partialStackDeploymentStatus = dataModel.getJspmRootNode().getPartialStackDeploymentStatus();
        // The partial stack selection is cleared only when the partial-stack flag is set;
        // otherwise the data model is left unchanged.
        if (partialStackDeploymentStatus) {
            getTracer().info(getClass(), "getPartialStackDeploymentStatus was : {0}, clearing PartialStackSelection in dataModel.", 
        			 new Boolean(partialStackDeploymentStatus));
            dataModel.getJspmRootNode().setPartialStackSelection(null);
        }
    }

    public void processUI(WizardAction action) throws WizardStepException
    {
        DeploymentQueueIF queue = getDeploymentWizardModel().getDeployQueue();
        
        // Resetting first means a login error from an earlier run is not reported again after a
        // later run that succeeds.
        loginError = null;
        getDialogController().enableDeployedComponentsTab(false);

        deploy(queue);

        DeploymentStatus queueStatus = queue.getDeploymentStatus();
        getTracer().debug(getClass(), "Queue deployment status: {0}", queueStatus);

        // A failed queue only marks the step as in error. Processing continues, so the facade
        // state is still saved below.
        if (DeploymentStatus.FAILED.equals(queueStatus))
        {
            setToError();
        }

        DiagException queueException = queue.getQueueException();
        getTracer().debug(getClass(), "queueException={0}", queueException);
        // An authentication failure anywhere in the exception tree takes precedence. In that case
        // the deployed-components tab stays disabled and the session is not updated. Otherwise the
        // tab is re-enabled and the session refreshed only when the suspend status is UNKNOWN.
        if (queueException != null && findAuthenticationException(queueException) != null) {
            loginError = queueException.getMessage();
        }
        else if (queue.getDeploymentSuspendStatus().equals(DeploymentSuspendStatus.UNKNOWN))
        {
            getDialogController().enableDeployedComponentsTab(true);
            // update the jspm session information
            getDeploymentWizardModel().getJspmSessionInformation().updateSession(getDeployedComponentsProvider());
        }
        
        try
        {
            // The save runs whether or not the deployment failed. A save failure is wrapped so the
            // wizard sees it as a step error.
            getDeploymentFacade().save();
        }
        catch (DeploymentException de)
        {
            throw new WizardStepException("msg.jspm.gui.deployment.001", de);
        }
        
        
        getTracer().debug(getClass(), "processUI: loginError={0}", loginError);
    }
    
    /**
     * Depth-first search that checks the exception itself before its children and returns the
     * first match in that order, or null if none is found. Every child is cast to DiagException.
     */
    private AuthenticationException findAuthenticationException(DiagException e) {
        if (e instanceof AuthenticationException)
            return (AuthenticationException) e;
        
        Iterator<?> childs = e.getChilds();
        while(childs.hasNext()) {
            DiagException child = (DiagException) childs.next();
            AuthenticationException ae= findAuthenticationException(child);
            if (ae != null)
                return ae;
        }
        return null;
    }

    private void deploy(DeploymentQueueIF queue) throws WizardStepException
    {
        getDialogController().updateStatus("msg.jspm.gui.deployment.068", null);
        // The monitor's constructor already raises an initial progress event, before deployment
        // starts.
        ProgressMonitor progressMonitor = new ProgressMonitor(queue);

        getDeploymentFacade().addDeploymentListener(progressMonitor);
        try
        {
            getDeploymentFacade().deployQueue(queue);
        }
        catch (DeploymentException de)
        {
            throw new WizardStepException("msg.jspm.gui.deployment.004", de);
        }
        finally
        {
            // Removing the listener in finally keeps the monitor from staying attached to the
            // facade when deployQueue throws. In that case the completion status message below is
            // never shown.
            getDeploymentFacade().removeDeploymentListener(progressMonitor);
        }
        getDialogController().updateStatus("msg.jspm.gui.deployment.069", null);
    }

    private void createDeploymentTable()
    {
        // maps each DC of a support package to its software component
        
        dcToScMapping.clear();
        ObjectTable deploymentTable =
            new ObjectTable(deploymentTableColumnNames, deploymentTableColumnClasses, 1);

        DeploymentItemIF[] deploymentItemsArray = getDeploymentWizardModel().getDeployQueue().getAllDeploymentItems();

        for (int i = 0; i < deploymentItemsArray.length; i++)
        {
            DeploymentItemIF deploymentItem = deploymentItemsArray[i];

            String name = deploymentItem.getComponent().getNewUnit().getName();
            String vendor = deploymentItem.getComponent().getNewUnit().getVendor();
            
            // we have the SC here: must also provide the list of DCs
            SDTDeliveryUnitIF newSdu = deploymentItem.getComponent().getNewUnit();            
            
            // Only support packages contribute development components to the mapping. Entries
            // whose name or vendor is null are skipped, and a component listed by several items
            // maps to the last one processed.
            if (newSdu instanceof SupportPackageIF)
            {
                DevelopmentComponentIF[] dcs = ((SupportPackageIF) newSdu).getSoftwareComponent().getDevComponents();
                int k = dcs != null ? dcs.length : 0;
                for (int j = 0; j < k; j++) {
                    if (dcs[j] != null) {                
                        String dcName = dcs[j].getName();
                        String dcVendor = dcs[j].getVendor();
                        if(dcName != null && dcVendor != null) {
                            dcToScMapping.put(new StringPair(dcName, dcVendor), 
                                              new StringPair(name, vendor));
                        }

                    }
                }
            } 
            
            SDTDeliveryUnitIF currentSdu = deploymentItem.getComponent().getOldUnit();
            // An item with no old unit, such as a newly added component, shows an empty current
            // version.
            String currentSP = currentSdu == null ? "" : VersionHelper.createVersionString(currentSdu, true, false);
            String targetSP =
                VersionHelper.createVersionString(deploymentItem.getComponent().getNewUnit(), true, false);
            // The default status message is replaced only for DEPLOYED and DEPLOYED_WITH_WARNING;
            // every other status keeps the default.
            String status = MessageProvider.getMessage("msg.jspm.gui.deployment.016");
            if (DeploymentStatus.DEPLOYED.equals(deploymentItem.getDeploymentStatus()))
            {
                status = MessageProvider.getMessage("msg.jspm.gui.deployment.013");
            }
            else if (DeploymentStatus.DEPLOYED_WITH_WARNING.equals(deploymentItem.getDeploymentStatus()))
            {
                status = MessageProvider.getMessage("msg.jspm.gui.deployment.014");
            }
            deploymentTable.add(
            
                new Object[]
                    { new Long(i + 1), vendor + "/" + name, currentSP,
                        targetSP, status });
        }

        VariableIF objTable = new ObjectTableVariable("DEPLOY_QUEUE", deploymentTable);
        getDialogVariableHandler().setVariable(objTable);
    }

    public String getUI()
    {
        return UI_NAME_DEPLOYMENT_SP;
    }

    /**
     * 
     * @param componentVendorName - note that this is the list is only with SCs
     */
    private boolean updateTable(String componentVendorName, String status) {
        boolean updated = false;        
        VariableIF tableVariable = getDialogVariableHandler().getVariable("DEPLOY_QUEUE");

        ObjectTable table = (ObjectTable) tableVariable.getValue();        
        ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();
        
        while (tableIterator.hasNext())
        {
            ObjectTableRowIF tableRow = tableIterator.next();
             if (tableRow.getString(1).equals(componentVendorName)
                 && !tableRow.getString(4).equals(status))
             {
                 updated = true;
                 tableRow.set(4, status);
                 table.change(tableRow);
                 tableVariable.setValue(table);
                 break;
             }
        }   

        if (updated)
        {
            getDialogVariableHandler().updateVariable(tableVariable);                
        }
        return updated;
    }
    
    /**
     * Updates the status text of the table row of the given component. A DC is mapped to
     * its software component first. If the component is not found nothing is changed.
     * 
     * @param componentVendorNamePair name and vendor of the component. If this is null
     *            nothing is changed
     * @param status status text to set
     * @return <code>true</code> if a status was set.
     */
    public boolean updateTable(StringPair componentVendorNamePair, String status)
    {
 
        if (componentVendorNamePair != null) {
            String componentVendorName = null;
            
            // Example: a component ("dcX", "v") that is mapped to ("scY", "v") becomes "v/scY".
            // Without a mapping it becomes "v/dcX", which matches only if it is itself a table
            // row.
            StringPair scPair = dcToScMapping.get(componentVendorNamePair);
            
            if (scPair != null) {
                componentVendorName = scPair.getRight() + "/" + scPair.getLeft();
            } else {
                componentVendorName = componentVendorNamePair.getRight() + "/" + componentVendorNamePair.getLeft();
            }
            
            return updateTable(componentVendorName, status);
        }
        return false;
            
    }


    /**
     * set the migration status message to the wizard step so it can be displayed
     * inside deployment wizard
     */
    private void setMigrationStatusMessage(String message)
    {
        // Each call replaces the variable, so only the most recent message is shown.
        VariableIF errorMsgVar = new StringVariable(MIGRATION_STATUS_MESSAGES, message);
        getDialogVariableHandler().setVariable(errorMsgVar);
    }

    /**
     * Turns the unit counts tracked by DeployProgressCounter into percentage progress events for
     * the dialog, and throttles updates that are not key events.
     */
    private class ProgressMonitor extends DeployProgressCounter
    {
        private static final long MIN_PROGRESS_UPDATE_TIME = 200; // in ms
        private long lastProgressUpdateTime = 0;

        public ProgressMonitor(DeploymentQueueIF queue)
        {
            super(queue);
            sendProgress(null);
        }

        protected void sendProgress(JSPMDeploymentEvent event)
        {
            String text;
            // The event's own message is used when there is one; otherwise the text is a formatted
            // "current of total units" message.
            if (event != null && event.getMessage() != null)
            {
                text = event.getMessage();
            }
            else
            {
                text =
                    MessageProvider.getMessage("msg.jspm.gui.deployment.114",
                        new String[]
                            { getCurrentUnits() + "", getTotalUnits() + "" });
            }
            
            // A null event, such as the initial one, and the listed object types always count as
            // key events and bypass the time throttle below.
            boolean keyEvent =
                 (event == null) || (event.getObjectType() == 2) 
                             || (event.getObjectType() == 3) 
                             || (event.getObjectType() == 8)
                             || (event.getObjectType() == 7)
                             || (event.getObjectType() == 6);
            sendProgressEvent(text, keyEvent);
        }

        /**
         * Synchronized so that the throttle's check of lastProgressUpdateTime and its later update
         * cannot interleave between callers.
         */
        private synchronized void sendProgressEvent(String text, boolean keyEvent)
        {
        	/* progress is reported as a percentage in at most 100 steps */ 
        	final int PROGRESS_GRANULARITY = 100;

        	int currentUnits = getCurrentUnits();
        	int totalUnits = getTotalUnits();
        	
        	// Integer percentage, with zero total units reported as 0. Example: 1 of 300 units
        	// gives 100*1/300 = 0, which is raised to 1 below. 299 of 300 gives 99, and 300 of 300
        	// gives 100.
        	int current = totalUnits == 0 ? 0 : PROGRESS_GRANULARITY * currentUnits / totalUnits;
        	
            // These adjustments ensure that finishing the first unit never shows 0 and that 100
            // appears only once every unit is done.
            if ((current == 0) && (currentUnits > 0)) // show some progress once a unit is done
        		current = 1; 
        	else if ((current >= PROGRESS_GRANULARITY) && (currentUnits < totalUnits)) // full progress only when all units are done
        		current = PROGRESS_GRANULARITY - 1;
        	
            ProgressEvent progressEvent = new ProgressEvent(this, text, 100);
            progressEvent.setValue(current);
            // lastProgressUpdateTime starts at 0, so the first non-key event always passes. After
            // that, a non-key event is raised only if more than 200 ms have passed since the last
            // raised event.
            if (keyEvent || (System.currentTimeMillis() - lastProgressUpdateTime > MIN_PROGRESS_UPDATE_TIME)) // key events always, others at most every 200 ms
            {
                DeployQueueStep.this.getTracer().debug(getClass(), "ProgressEvent raised, with current/total units - {0}/{1} and message - {2}.",
            		 new Object[]{new Integer(currentUnits), new Integer(totalUnits), progressEvent});
                try
                {
                    DeployQueueStep.this.getDialogFactory().getEventListener().eventRaised(progressEvent);
                }
                catch (DiagException e)
                {
                    // A listener failure is logged, not rethrown, so the deployment keeps running.
                    // The timestamp below is still updated.
                    DeployQueueStep.this.getLogger().error(getClass(), new JavaException(e));
                }
                lastProgressUpdateTime = System.currentTimeMillis();
            }
            else 
            {
                DeployQueueStep.this.getTracer().debug(getClass(), "ProgressEvent skipped, with current/total units - {0}/{1} and message - {2}.",
            		 new Object[]{new Integer(currentUnits), new Integer(totalUnits), progressEvent});
            }            
        }
    }
}
