/*
 * Builds and handles one wizard page where the user picks successor units for components that the
 * most recent deployment queue flags as newly modified. isOptional skips the page unless the data
 * model reports an NWDI test/production system and the last queue holds at least one such
 * component. prepareUI asks the deployment facade for successor information, remembers each entry
 * by full component name, and publishes a table of rows plus the assembled CMS location through
 * the variable handler. processUI reads that table back under the same variable name and maps each
 * selected row to its remembered entry. It then records the chosen successor, hands the list to
 * the facade and saves, so prepareUI must have run on a forward move first.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentInfo;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorException;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerException;
import com.sap.sdt.jspm.gui.wizard.model.BranchWizardStep;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.ObjectTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single wizard step that lets the user select successors for the modified components
 * of the last deployment queue.
 *
 */
public class ModifiedComponentsStep extends BranchWizardStep {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/ModifiedComponentsStep.java#1 $";

    /**
     * Step identifier given to the BranchWizardStep constructor; getUI returns the separate
     * UI_NAME_MODIFIED_COMPONENTS, which currently has the same text.
     */
    private static final String WIZARD_STEP_MODIFIED_COMPONENTS = "ModifiedComponents";

    /** Name of the UI definition. */
    private static final String UI_NAME_MODIFIED_COMPONENTS = "ModifiedComponents";

    /** Name of the variable in the variable handler that refers to the {@link ObjectTable}. */
    private static final String MODIFIED_COMPONENTS_TABLE =
        "MODIFIED_COMPONENTS_TABLE";

    /** Name of the variable in the variable handler that refers to the root of the assembled CMS. */
    private static final String CMS_ASSEMBLED_VARIABLE_NAME = "CMSAssembledDir";

    /** Trace channel. */
    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Source of the last deployment queue and of successor lookup, and the target for replacing
     * modified components and saving.
     */
    private final DeploymentFacadeIF deploymentFacade;

    /**
     * Keyed by the full component name of each newly modified component; filled by prepareUI and
     * read by processUI, and if two entries share a name the later one replaces the earlier.
     */
    private Map<String, ModifiedComponentInfo> modifiedComponentsMap = new HashMap<String, ModifiedComponentInfo>();

    /** Builder for components table object. */
    private ComponentsTableBuilder tableBuilder;

    /** The variable handler. */
    private final LocalVariableHandlerIF variableHandler;

    
    /**
     * Supplies the NWDI role checks in isOptional and the assembled CMS location published by
     * prepareUI.
     */
    private final JspmDataModelIF dataModel;
    
    
    /**
     * Used only in processUI, to log a failure to read the table variable.
     */
    private final LoggerIF logger;

    /**
     * Table builder that appends the unit's provider in parentheses to the inherited version text;
     * for a base version v and provider p the cell reads "v (p)", and a null unit keeps the
     * inherited text unchanged.
     */
    private class TableBuilder extends ComponentsTableBuilder {
        public TableBuilder(InboxManagerIF inboxManager, DialogLinkCreationHelper dialogLinkCreator) {
            super(inboxManager, dialogLinkCreator);
        }

        @Override
        protected String getVersionString(SDTDeliveryUnitIF sdu) {
            String version = super.getVersionString(sdu);
            if (sdu != null) {
                version += " (" + sdu.getProvider() + ")";
            }
            return version;
        }
    }

    /**
     * One DialogLinkCreationHelper is built here and shares the step's variable handler, so dialog
     * links and the table variables go through the same handler.
     */
    public ModifiedComponentsStep(DeploymentFacadeIF deploymentFacade, DialogFactoryIF dialogFactory,
        LocalVariableHandlerIF variableHandler, InboxManagerIF inboxManager, JspmDataModelIF dataModel, LoggerIF logger) {
        super(WIZARD_STEP_MODIFIED_COMPONENTS);
        this.deploymentFacade = deploymentFacade;
        this.variableHandler = variableHandler;
        this.dataModel = dataModel;
        this.logger = logger;
        DialogLinkCreationHelper dialogLinkCreator = new DialogLinkCreationHelper(dialogFactory, variableHandler);
        tableBuilder = new TableBuilder(inboxManager,dialogLinkCreator);
    }

    @Override
    public String getUI() throws WizardStepException {
        return UI_NAME_MODIFIED_COMPONENTS;
    }

    @Override
    public void prepareUI(WizardAction action) throws WizardStepException {
        trc.debug(getClass(), "prepareUI({0})", action); //$NON-NLS-1$
        // On Back the map and the table variable from the previous forward pass are left
        // untouched.
        if (WizardAction.BACK.equals(action)) {
            return; // Back can end up here, but we don't want to change anything
        }
        // Cleared before refilling so that processUI cannot match a selection against an entry
        // from an earlier queue.
        modifiedComponentsMap.clear();
        List<DeploymentItemIF> modifiedComponents = new ArrayList<DeploymentItemIF>();
        DeploymentQueueIF queue = deploymentFacade.findLastQueue();
        if (queue != null) {
            DeploymentItemIF[] deploymentItems = queue.getAllDeploymentItems();
            // A null or empty item array leaves the row list empty, and an empty table is still
            // built and published below.
            if (deploymentItems != null && deploymentItems.length > 0) {
                List<ModifiedComponentInfo> modifiedComponentSuccessors;
                try {
                    // A QueuePreparatorException becomes a WizardStepException with message 138,
                    // and the original exception is not passed on with it.
                    modifiedComponentSuccessors = deploymentFacade.findModifiedComponentSuccessors(Arrays
                        .asList(deploymentItems));
                } catch (QueuePreparatorException e) {
                    throw new WizardStepException(MsgIdConstants.MSG_GUI_DEPLOY_138);
                }
                for (ModifiedComponentInfo info : modifiedComponentSuccessors) {
                    // Only entries flagged as newly modified add rows or map entries; the others
                    // are dropped.
                    if (info.isNewModified()) {
                        modifiedComponentsMap.put(info.getComponent().getFullComponentName(), info);
                        modifiedComponents.add(info.getDeploymentItem());
                        // Rows come in groups: first the modified item itself, then one item per
                        // successor that pairs the component's old unit with that successor as a
                        // SUPPORT_PACKAGE, with status NEW and validation UNKNOWN. For example, a
                        // component with two successors yields three rows.
                        for (SDTDeliveryUnitIF successor : info.getSuccessors()) {
                            DeployableItem deployableItem = new DeployableItem(info.getDeploymentItem().getComponent()
                                .getOldUnit(), successor, DeployableItemType.SUPPORT_PACKAGE);
                            DeploymentItem deploymentItem = new DeploymentItem(DeploymentStatus.NEW,
                                ValidationStatus.UNKNOWN, deployableItem);
                            modifiedComponents.add(deploymentItem);
                        }
                    }
                }
            }
        }
        trc.debug(getClass(), "modifiedComponentsMap = {0}", modifiedComponentsMap);
        boolean addSkiptOption = false;
        boolean onlyMultiVersionComponents = false;
        boolean selectOnlyFirstRow = false;
        ObjectTable componentsTable = tableBuilder.createComponentsTable(modifiedComponents, addSkiptOption,
            onlyMultiVersionComponents, selectOnlyFirstRow);
        // Stored under MODIFIED_COMPONENTS_TABLE, the name processUI uses to read the table back.
        VariableIF objTable = new ObjectTableVariable(MODIFIED_COMPONENTS_TABLE, componentsTable);
        variableHandler.setVariable(objTable);
        VariableIF cmsDir = new StringVariable(CMS_ASSEMBLED_VARIABLE_NAME, dataModel.getJspmRootNode().getCMSAssembledLocation());
        variableHandler.setVariable(cmsDir);
    }

    @Override
    public boolean isOptional() {
        // Defaults to skipping; only the loop below can clear it, and only on a test/production
        // NWDI system.
        boolean skip = true;
        trc.debug(getClass(), "NWDI role is {0}", dataModel.getJspmRootNode().getNWDISystemRole()); //$NON-NLS-1$
        if (dataModel.getJspmRootNode().isNWDITestProdSystem()) {
            DeploymentQueueIF queue = deploymentFacade.findLastQueue();
            if (queue != null) {
                DeploymentItemIF[] deploymentItems = queue.getAllDeploymentItems();
                if (deploymentItems != null) {
                    for (DeploymentItemIF item : deploymentItems) {
                        // The first newly modified item is enough to show the page, so the loop
                        // stops there.
                        if (item.getComponent().isNewModified()) {
                            trc.debug(getClass(), "Found modified component {0}", item.getComponent()); //$NON-NLS-1$
                            skip = false;
                            break;
                        }
                    }
                }
            }
            if (skip) {
                trc.debug(getClass(), "No modified components found"); //$NON-NLS-1$
            }
        }

        trc.debug(getClass(), "isOptional returning {0}", Boolean.valueOf(skip)); //$NON-NLS-1$
        return skip;
    }

    @Override
    public void processUI(WizardAction action) throws WizardStepException {
        trc.debug(getClass(), "processUI({0})", action); //$NON-NLS-1$

        // Extract table object from variable handler.
        ObjectTable table = null;
        try {
            // Reads back the table under the name prepareUI stored it; a VarException is logged
            // and reported through SDT.check with false.
            table = new ObjectTableVariable(variableHandler, MODIFIED_COMPONENTS_TABLE).getObjectTableValue();
        } catch (VarException e) {
            logger.error(getClass(),e);
            SDT.check(false,e.getMessage());
        }

        List<ModifiedComponentInfo> modifiedComponentInfos = new ArrayList<ModifiedComponentInfo>();
        List<DeploymentItemIF> selectedComponents = tableBuilder.getSelectedComponents(table);
        for (DeploymentItemIF component : selectedComponents) {
            // For a successor row built in prepareUI, the new unit is the successor, so the lookup
            // below finds an entry only when the successor's full component name equals that of
            // the modified component.
            SDTDeliveryUnitIF newUnit = component.getComponent().getNewUnit();
            trc.debug(getClass(), "Selected SDU {0}", newUnit);
            String componentName = newUnit.getFullComponentName();
            ModifiedComponentInfo info = modifiedComponentsMap.get(componentName);
            SDT.check(info != null, "No info for component "+componentName);
            // Changes the same info object held in modifiedComponentsMap, so the facade receives
            // the entries built in prepareUI with the successor now set.
            info.setSelectedSuccessor(newUnit);
            modifiedComponentInfos.add(info);
        }        
        // Replacement comes before saving; a QueueManagerException from save becomes a
        // WizardStepException with message 001 and carries the cause.
        deploymentFacade.replaceModifiedComponents(modifiedComponentInfos);

        try {
            deploymentFacade.save();
        } catch (QueueManagerException e) {
            throw new WizardStepException(MsgIdConstants.MSG_GUI_DEPLOY_001, e);
        }
    }
}
