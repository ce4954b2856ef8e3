package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.j2ee.aserv.UTLExtractionBuilderProps;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.IgsComponent;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.KernelComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.ProductUsageRelationIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SPStackIssue;
import com.sap.sdt.j2ee.model.SPStackIssueIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.nondeployablehandler.NonDeployableHandlerFactory;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardCurrentDialogState;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageController;
import com.sap.sdt.j2ee.tools.usages.UsagesHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.ucp.tools.devmode.DevModeHelper;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides the UTL actions of the SDU selection: rescanning the target usages for a new selection,
 * activating usages for a selected system stack, and checking a stack against the TRV of the
 * shadow system.
 */
public class UTLActionsProviderImpl implements UTLActionsProvider, MsgIdConstants, LoggingEnabledIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/UTLActionsProviderImpl.java#1 $";
    public static final TracerIF trc = TracerAdmin.getTracer();

    // dependencies
    private SDUSelectionProperties properties;
    private UsageController controller;

    // components used in the last UTL scan
    private Map lastScannedComponents;

    /**
     * Together with resultUTLModification this caches the last result of
     * checkUTLComponentStructureModification. The cache is keyed by object identity, not by
     * content.
     */
    private SDUSelectionResult usedCandidateSR;

    private boolean resultUTLModification;

    public UTLActionsProviderImpl(SDUSelectionProperties _properties, UsageController _controller) {
        properties = _properties;
        controller = _controller;
    }

    /**
     * Runs the UTL update for the current dialog selection. The user is notified only if the
     * update really changed the TRV of the shadow system.
     */
    public void tryUTLUpdateAction(WizardProperties wProps) throws DiagException {
        WizardCurrentDialogState state = wProps.getCurrentDialogState();

        Map<String, SDTDeliveryUnitIF> compsToScan = state.getAllComponentsToScan();

        UtlUpdateStatus utlUpdateStatus = wProps.getUtlUpdStatus();

        // The fingerprint must be taken before the update. The update replaces the managed
        // components, and the two fingerprints are compared afterwards.
        StringBuilder currentTargetCompsFingerPrint = getTRVFingerPrint();

        utlUpdateStatus.setNotifyUserForUTLUpdate(doUTLUpdateActions(compsToScan, wProps));

        if (utlUpdateStatus.notifyUserForUTLUpdate()) {
            StringBuilder newTargetCompsFingerPrint = getTRVFingerPrint();

            // The notification is dropped only if the component names are unchanged and no
            // unselected component without a delivery unit has appeared. Archive locations are not
            // part of the fingerprint, so a change of location alone does not count.
            if (currentTargetCompsFingerPrint.toString().equals(newTargetCompsFingerPrint.toString())
                && noNewComponentsWithoutArchivesAttchedInTRV(compsToScan)) {
                getLogger().info(this.getClass(), "msg.j2ee.tools.sduselection.053", currentTargetCompsFingerPrint);
                // This clears only the per-selection flag. UtlUpdateStatus keeps
                // atLeastOneUtlUpdate true once an earlier call has set it.
                utlUpdateStatus.setNotifyUserForUTLUpdate(false);
            } else {
                getLogger().info(this.getClass(), "msg.j2ee.tools.sduselection.103", currentTargetCompsFingerPrint.toString(),
                                 newTargetCompsFingerPrint.toString());
            }
        }
    }

    /**
     * Returns string with all components that are currently in shadow system sorted according 
     * to the alphabet. The string is fingerprint of the current TRV because using this the 
     * possible changes made by UTL actions on TRV could be spotted.
     * @return the full component names, each followed by ";"
     */
    private StringBuilder getTRVFingerPrint() {

        // Builds a name-only fingerprint of the shadow system TRV. Sorting makes it independent of
        // the order the components are returned in, so two fingerprints match exactly when the
        // same set of full names is present.
        J2EEEngineClusterIF shadowSys = properties.getShadowSystem();

        // get target components
        ManagedComponentIF[] trgComps = shadowSys.getManagedComponents();

        // sort them according their names
        List<ManagedComponentIF> list = new ArrayList<ManagedComponentIF>();
        for (int i = 0; i < trgComps.length; i++) {
            list.add(trgComps[i]);
        }
        Collections.sort(list, new ComponentNameComparator());

        StringBuilder buff = new StringBuilder();
        // print to string buffer all component names without archive locations!
        for (int i = 0; i < trgComps.length; i++) {
            ManagedComponentIF aComp = list.get(i);
            buff.append(aComp.getFullComponentName() + ";");
        }

        return buff;
    }

    /**
     * Performs actions needed by a selection of a component stack. Actually it updates the
     * managed components according the selection, then adds activations to the usages.
     * @param compsToScan
     * @param wProps
     */
    private boolean doUTLUpdateActions(Map<String, SDTDeliveryUnitIF> compsToScan, WizardProperties wProps)
        throws DiagException {
        // first try to update the managed components
        // later try to activate the usages

        // activate UTL - can not undo!
        boolean update = this.doUpdateTheManagedComponents(compsToScan);

        // if some component stack chosen, check if usages could be activated also
        // accordingly to probably new factual TRV
        WizardCurrentDialogState state = wProps.getCurrentDialogState();
        SupportPackageStackIF stack = state.getSelectedStack();
        // Usage activation happens only for a selected system stack. For any other stack, or for
        // none, only the managed components are updated.
        if ((stack != null) && StackSelection.isSystemStack(stack)) {
            this.additionalUsageActivation(state.getSelectedItems(),
                                           wProps.getAllCurrentItemsProvider().getExtendedTRV(),
                                           stack);
        }
        return update;
    }

    /**
     * After the UTL action for a stack, the usages whose components are all available are activated.
     * Applicable usages are all usages that are introduced by each product that is already applied
     * on this system. Usages listed in UsagesForStackActivation.xml are not activated.
     * If a usage to be activated has a component that is not part of the selected components,
     * the check fails.
     * @param selectedItems
     * @param trvComps
     * @param stack
     * @throws DetectUsageException
     */
    private void additionalUsageActivation(DeployableItemIF[] selectedItems, Map trvComps, SupportPackageStackIF stack)
        throws DetectUsageException {

        // first make Map with all available components ...
        // these are the ones that have to be updated after SDUS selection and applied in UTL procedure
        Map<String, SDTDeliveryUnitIF> availableComponents = new HashMap<String, SDTDeliveryUnitIF>();

        // put into the list all selected components ...
        for (int i = 0; i < selectedItems.length; i++) {
            String fullCompName = selectedItems[i].getNewUnit().getFullComponentName();
            availableComponents.put(fullCompName, selectedItems[i].getNewUnit());
        }

        Map<String, UsageIF> usagesToActivate = getUsagesToActivate(availableComponents, stack);

        // This always returns true, so usages listed in UsagesForStackActivation.xml are always
        // removed before activation.
        if (useStackForUsageActivation()) {
            UsageIF[] usagesToActivateArray = UsagesHelper.getActiveUsagesFromStack(stack, properties
                .getShadowSystem().getUsages(), getLogger());
            for (String usageName : UsagesHelper.usagesNotToBeActivated(usagesToActivateArray, properties.getPhaseContext().getConfigFile("UsagesForStackActivation.xml"), getLogger())) {
                usagesToActivate.remove(usageName);
            }
        }

        // go through all to-be-activated UTL usages
        for (Iterator<Map.Entry<String, UsageIF>> usagesIt = usagesToActivate.entrySet().iterator(); usagesIt.hasNext();) {
            Map.Entry<String, UsageIF> entry = usagesIt.next();
            UsageIF usage = entry.getValue();
            ManagedComponentIF[] usgComps = usage.getComponents();
            // see if all components of this usage are within the available components
            for (int i = 0; i < usgComps.length; i++) {
                String compName = usgComps[i].getFullComponentName();
                if (availableComponents.get(compName) == null) {
                    // if available components not contain the component of currently examined usage, then error
                    SDT
                        .check(
                               false,
                               "Usage :[" + usage.getFullUsageName() + "] is ment to be activated but component :["
                                       + compName
                                       + "] that is part of the usage is not part of the current components set that will be deployed on the system!");
                }
            }
        }
        // if so, activate this UTL
        controller.activateNewUsages(usagesToActivate.entrySet(), properties.getPhaseContext().getVariableHandler());

    }

    /**
     * Fixed to true. The exclusion list from UsagesForStackActivation.xml is therefore always
     * applied.
     */
    private boolean useStackForUsageActivation() {
        return true;
    }

    /**
     * Collects the applicable usages whose components are all among the available components.
     * For usages with only some of their components available, an issue is registered at the stack.
     * @param availableComponents - the available components mapped by their full names
     * @param stack - the stack at which issues are registered
     * @return the usages to be activated mapped by their full names
     */
    private Map<String, UsageIF> getUsagesToActivate(Map availableComponents, SupportPackageStackIF stack) {

        Map<String, UsageIF> usagesToActivate = new HashMap<String, UsageIF>();

        UsageIF[] usages = getApplicableUsages();

        // go through all applicable UTL usages
        for (int i = 0; i < usages.length; i++) {
            // here check if the activation of current usage is because of the selected stack components ...
            UsageIF usage = usages[i];
            List<ManagedComponentIF> presentComps = new ArrayList<ManagedComponentIF>();
            List<ManagedComponentIF> missingComps = new ArrayList<ManagedComponentIF>();
            ManagedComponentIF[] usageComps = usage.getComponents();
            // put the found and not found components of usage to proper collections ...
            for (int j = 0; j < usageComps.length; j++) {
                ManagedComponentIF comp = usageComps[j];
                if (availableComponents.get(comp.getFullComponentName()) != null) {
                    presentComps.add(comp);
                } else {
                    missingComps.add(comp);
                }
            }
            // Only usages touched by the selection matter. A partially available usage is not
            // activated. Instead, each of its available components gets an issue naming the usage
            // and all of its missing components.
            if (presentComps.size() > 0) {
                if (missingComps.size() == 0) {
                    // if all components of this usage are available, activate this UTL
                    String usageName = usage.getFullUsageName();
                    getLogger().info(this.getClass(), "msg.j2ee.tools.sduselection.104", usageName);
                    usagesToActivate.put(usageName, usage);
                } else {
                    // if some of the components are missing, then register an information at the stack
                    ManagedComponentIF[] mca = missingComps.toArray(new ManagedComponentIF[missingComps.size()]);
                    for (ManagedComponentIF comp : presentComps) {
                        SPStackIssueIF issue = new SPStackIssue("j2ee.tools.sduselection.SPSI_COMP_PART_OF_INCOMPLETE_UT",
                                                                new Object[]{usage.getFullUsageName(), mca}, comp);
                        // Issues are keyed at the stack by component name and vendor, not by full
                        // component name.
                        stack.registerIssue(comp.getName(), comp.getVendor(), issue);
                    }
                }
            }
        }
        return usagesToActivate;
    }

    /**
     * Returns all usages that could be applied on the system. These are the usages that come with the 
     * product that are deployed in the system. 
     * Note: Not all of these usages would be applied later - some of the are already active, some of the 
     * have components that are not part of the system.
     * @return the usages of all current products
     */
    private UsageIF[] getApplicableUsages() {
        List<UsageIF> applicableUsgs = new ArrayList<UsageIF>();
        // go through all products and examine if per product there are additional usages
        ProductIF[] prd = properties.getShadowSystem().getUsages().getCurrentProducts();
        for (int i = 0; i < prd.length; i++) {
            ProductUsageRelationIF[] usgs = prd[i].getUsageRelations();
            for (int j = 0; j < usgs.length; j++) {
                applicableUsgs.add(usgs[j].getUsage());
            }
        }
        return applicableUsgs.toArray(new UsageIF[applicableUsgs.size()]);
    }

    /**
     * Not all components could be updated thru UTL procedure. If on some component could not be 
     * updated, then simply not all actions will be done and therefore we will end with
     * change in the TRV.
     * Here we test if there are new components in the TRV that are not going to be found ...
     * @param allSelectedComponents
     * @return false if a target component has no delivery unit and is not selected, true otherwise
     */
    private boolean noNewComponentsWithoutArchivesAttchedInTRV(Map allSelectedComponents) {
        PhaseContextIF pcx = properties.getPhaseContext();
        J2eePhaseContext j2EEContext = (J2eePhaseContext)pcx;
        J2EEEngineClusterIF shadowSys = j2EEContext.getJ2EEDataModel().getRootJ2EEElement().getShadowSystem();

        // get target components
        ManagedComponentIF[] trgComps = shadowSys.getManagedComponents();

        for (int i = 0; i < trgComps.length; i++) {
            // check if the on the AVN are no new components without delivery units attached ...
            if ((trgComps[i].getCurrentDeliveryUnit() == null)
                && (allSelectedComponents.get(trgComps[i].getFullComponentName()) == null))
                return false;
        }
        return true;
    }

    /**
     * Tries to update the managed components according the selection it gets ...
     * 
     * @param compsToScan The selection made by user.
     * @throws DiagException If there is error in utl scanning.
     */
    public boolean doUpdateTheManagedComponents(Map<String, SDTDeliveryUnitIF> compsToScan) throws DiagException {
        if (!selectionChange(compsToScan)) {
            return false;
        }

        // component vector not built -> do it now
        try {

            UTLExtractionBuilderProps uprops = getUTLExtractionBuilderProps(compsToScan);

            controller.detectTargetUsagesComponentVector(uprops);

            // Must follow the detection, which determines the components that are saved here.
            if (DevModeHelper.isInDevelopmentMode()) {
                PhaseContextIF pcx = properties.getPhaseContext();
                DevModeHelper.saveMissingComponentsToVariableHandler(pcx.getVariableHandler());
            }
            lastScannedComponents = compsToScan;
            return true;

        } catch (DetectUsageException x) {
            // DetectUsageException is rethrown wrapped as a DiagException.
            throw new DiagException("msg.j2ee.tools.sduselection.047", x);
        }

    }

    /**
     * Compares the new User's selection with the last scanned components.
     * 
     * @param compsToScan new User's selection
     * @return true whether there is any difference between the new User's selection and the last
     *         scanned components or user has not press Activate button yet, false otherwise.
     */
    private boolean selectionChange(Map compsToScan) {
        // did we scan something before ?
        if (lastScannedComponents != null) {
            // Equal sizes plus every new key present in the old map means the key sets are
            // identical.
            if (compsToScan.size() != lastScannedComponents.size()) {
                // if the sizes are different, then we have changes in the SCDU
                return true;
            }

            // if the sizes are equal, then for every user selected component we have to check if it was
            // in the previous scan otherwise there is also changes in the SC DU
            for (Iterator cmpsToScanIt = compsToScan.entrySet().iterator(); cmpsToScanIt.hasNext();) {
                // get new selected component from currently selected components
                Map.Entry newEntry = (Map.Entry)cmpsToScanIt.next();
                String newCompName = (String)newEntry.getKey();
                SDTDeliveryUnitIF newUint = (SDTDeliveryUnitIF)newEntry.getValue();
                SDTDeliveryUnitIF oldUint = (SDTDeliveryUnitIF)lastScannedComponents.get(newCompName);
                if (oldUint == null) {
                    // here if the new compoent is not availiable in the previously scanned components,
                    // then simply the oldUint.getArchiveLocation() would produce null pointer exceptio
                    // so just return true identifying the selection change!
                    return true;
                }

                // if archive location of a selected component is different than what she/he had before, then
                if (oldUint.getArchiveLocation() == null && newUint.getArchiveLocation() == null) {
                    // could compare archive location - then do some not so nice comparisment
                    // just to make sure that this will not break ...
                    String itemArch = DeployableItemWrapper.getArchLoc(oldUint);
                    String selItemArch = DeployableItemWrapper.getArchLoc(newUint);
                    if (!itemArch.equals(selItemArch)) {
                        return true;
                    }
                } else {
                    if (oldUint.getArchiveLocation() == null
                        || !oldUint.getArchiveLocation().equals(newUint.getArchiveLocation())) {
                        return true;
                    }
                }
            }
            return false; // if we got here, then nothing change!
        }
        return true;
    }

    /**
     * UTLExtractionBuilderProps contains all data that a non ui class has to get
     * (via getters, i.e. factory methods) from an action class.
     */
    private UTLExtractionBuilderProps getUTLExtractionBuilderProps(Map<String, SDTDeliveryUnitIF> compsToScan) {
        PhaseContextIF pcx = properties.getPhaseContext();
        J2eePhaseContext j2EEContext = (J2eePhaseContext)pcx;

        J2EEEngineClusterIF stdSys = j2EEContext.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
        J2EEEngineClusterIF shadowSys = j2EEContext.getJ2EEDataModel().getRootJ2EEElement().getShadowSystem();

        // The dev mode state is reinitialized every time the props are built, including for the
        // comparison scan in checkUTLComponentStructureModification.
        DevModeHelper.initDevModeState(pcx.getVariableHandler());

        UTLExtractionBuilderProps uprops = new UTLExtractionBuilderProps();

        uprops.setScanningForUtl(properties.isScanningForUtl());
        uprops.setSearchUTLString(properties.getSearchUTLStrings());
        uprops.setShadowSystemVersion(shadowSys.getVersion());

        uprops.setApplServiceFile(properties.getApplServiceFile());
        uprops.setPhaseLogger(getLogger());

        // current phase context
        uprops.setFileSystem(pcx.getFileSystem());
        uprops.setPhaseVariableHandler(pcx.getVariableHandler());

        // managed components
        uprops.setStandardSystem(stdSys);
        uprops.setShadowSystem(shadowSys);
        uprops.setCompsToScan(compsToScan);

        // maybe we should warn the customer about missing usages!?
        uprops.setThrowingErrorOnMissingComponents(false);

        return uprops;
    }

    /**
     * Check the stack for completeness - is there at least one stack for all TRV components.
     */
    public ManagedComponentIF[] checkFullCoverage(SupportPackageStackIF stack) throws DiagException {
        // check if stack contain all TRV components
        // get all TRV components ...
        NonDeployableHandlerFactory factory = properties.getNonDeployableHandlerFactory();
        ManagedComponentIF[] trv = factory.getAllManagedComponents();
        // get all components of the stack
        Map<String, ManagedComponentIF> stackCompsAsMap = new HashMap<String, ManagedComponentIF>();
        StackSelection.extractComponents(stack, stackCompsAsMap);
        // go through all stack components and check if there are at least one stack component for a TRV component
        List<ManagedComponentIF> compsThatTheStackDoesNotUpdate = new ArrayList<ManagedComponentIF>();

        for (ManagedComponentIF tComp : trv) {
            String fullName = tComp.getFullComponentName();
            // Additional components and kernel or IGS components are never reported as uncovered.
            if ((stackCompsAsMap.get(fullName) == null) && !tComp.isAdditionalComponent()) {
                if (!isIgnorableComponent(tComp)) {
                    // put the component name as missing one to be presented to the user ...
                    compsThatTheStackDoesNotUpdate.add(tComp);
                }
            }
        }

        return compsThatTheStackDoesNotUpdate
            .toArray(new ManagedComponentIF[compsThatTheStackDoesNotUpdate.size()]);
    }

    /**
     * Check the stack for stuff that it contain components that are not in current TRV
     * 
     * @param stack
     * @return the components of the items that are not in the TRV
     */
    public ManagedComponentIF[] checkExtendedTRV(SupportPackageStackIF stack, Map<String, ManagedComponentIF> trv,
                                                 DeployableItemIF[] items) throws DiagException {
        List<ManagedComponentIF> comps = new ArrayList<ManagedComponentIF>();
        for (int i = 0; i < items.length; i++) {
            DeployableItemIF item = items[i];
            String fullCompName = item.getNewUnit().getFullComponentName();
            // if there is no component in the current TRV that has the same full name like a stack component,
            // then remember the missing item
            if (trv.get(fullCompName) == null) {
                ManagedComponentIF comp = item.getNewUnit().getManagedComponent();
                // make sure the issue will be present only once
                SPStackIssueIF[] issues = stack.getIssues(comp.getName(), comp.getVendor());
                // Any issue already registered for the component, of whatever kind, suppresses
                // this one. The component is still added to the result.
                if (issues.length == 0) {
                    SPStackIssueIF issue = new SPStackIssue("j2ee.tools.sduselection.SPSI_COMP_NOT_PART_OF_ANY_UT",
                                                            new Object[]{}, comp);
                    stack.registerIssue(comp.getName(), comp.getVendor(), issue);
                }
                comps.add(comp);
            }
        }
        return comps.toArray(new ManagedComponentIF[comps.size()]);
    }

    /**
     * Kernel and IGS components are left out of the missing list in checkFullCoverage.
     */
    private boolean isIgnorableComponent(ManagedComponentIF tComp) {
        // add into the list of missing only non-kernel components!    
        if (tComp instanceof KernelComponent) {
            return true;
        }
        if (tComp instanceof IgsComponent) {
            return true;
        }

        return false;
    }

    /**
     * Compares the MCFs of the current utl structure with the one obtained in the previous scan.
     * @return true, if it exists at least one difference betweeen current mcf and older one
     * @throws DiagException if the UTL structure could not be obtained
     */
    public boolean checkUTLComponentStructureModification(SDUSelectionResult candidateSR) throws DiagException {

        // the result for the same candidate is reused
        if (usedCandidateSR == candidateSR) {
            return resultUTLModification;
        }

        // this flag will be set to true only if was selection change and later was found a difference in the MCFs     
        boolean utlComponentStructureModification = false;

        // in the following check there can be found differences in MCFs only
        // if the SDU selection has been changed!
        // do the following further test ONLY if the current selection and the last scanned units are different
        if (selectionChange(candidateSR.getAllComponentsToScan())) {
            try {
                J2EEEngineClusterIF shadowSys = properties.getShadowSystem();

                // get UTL structure - usages and MCFs 
                UsagesIF utlUsages = controller.getUTLStructure(getUTLExtractionBuilderProps(candidateSR
                    .getAllComponentsToScan()));

                // check if the MCFs in the UTL structure are the same as the current one in the TRV of the shadow system
                // fill into proper map components from the UTL structure
                Map<String, ManagedComponentIF> utlComponents = new HashMap<String, ManagedComponentIF>();
                UsageIF[] currUsages = shadowSys.getUsages().getCurrentUsages();
                for (UsageIF activeUsage : currUsages) {
                    UsageIF utlUsage = utlUsages.getUsage(activeUsage.getFullUsageName());
                    if (utlUsage == null) {
                        trc.debug(this.getClass(), "Usage:" + activeUsage.getFullUsageName()
                                                   + " that was in the TRV the previous time is missing "
                                                   + "=> there is UTL component modification");
                        utlComponentStructureModification = true;
                        // Continues instead of stopping, so the components of the remaining usages
                        // are still collected.
                        continue;
                    }
                    for (ManagedComponentIF umc : utlUsage.getComponents()) {
                        String fullName = umc.getFullComponentName();
                        utlComponents.put(fullName, umc);
                    }
                    
                }

                //get factual TRV
                Map<String, ManagedComponentIF> currTRVOrig = shadowSys.getManagedComponentsMap() ;
                // A fresh copy, so the removals below never touch the shadow system's own map.
                Map<String, ManagedComponentIF> currTRV = removeAdditionalComponents(currTRVOrig);
                
                // remove whats is already found in the current usages
                for(Iterator it = utlComponents.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry)it.next();
                    ManagedComponentIF utlComp = (ManagedComponentIF)entry.getValue();
                    // Remove all the components in the utlComponents from the map containing all TRV components
                    // and if there are some components left, then there is a problem!
                    ManagedComponentIF cmp = currTRV.remove(utlComp.getFullComponentName());
                    if(cmp == null) {
                        trc.debug(this.getClass(), "missing:[" + utlComp.getFullComponentName() + "]" 
                                                   + "=> there is UTL component modification");
                        utlComponentStructureModification = true;
                        // One UTL component missing from the TRV already decides the result, so
                        // the loop stops.
                        break;
                    }
                }
                // if the above loop is went through(the mcfs are the same) then in currTRV
                // there should not be any component left ...
                if(!utlComponentStructureModification) {
                    // Components left over are TRV components that no current usage covers in the
                    // scan. Example: a TRV of A, B, C against usage components A, B leaves C, so
                    // the result is a modification.
                    if (currTRV.size() > 0) {
                        // there could be different number of components that are in the map
                        trc.debug(this.getClass(), "currTRV:[" + currTRV +
                                                   "] has something left in it => there is UTL component modification");
                        utlComponentStructureModification = true;
                    } else {
                        // not only there is the same number in the current TRV and the UTL ones,
                        // but each component from UTL is already in the current TRV ...
                        trc.debug(this.getClass(), "No selection change => there is NO UTL component modification");
                        utlComponentStructureModification = false;
                    }
                }
            } catch (DiagException e) {
                // Any DiagException from the scan is wrapped with this message.
                throw new DiagException("msg.j2ee.tools.sduselection.033", e);
            }
        }

        // Cached even when no scan was needed, so the same candidate object is answered without
        // comparing selections again.
        usedCandidateSR = candidateSR;
        resultUTLModification = utlComponentStructureModification;
        return utlComponentStructureModification;
    }

    /**
     * @param managedComponentsMap
     * @return a copy of the map without the additional components
     */
    private Map<String, ManagedComponentIF> removeAdditionalComponents(Map<String, ManagedComponentIF> managedComponentsMap) {
        Map<String, ManagedComponentIF> toRet = new HashMap<String, ManagedComponentIF>();
        Set<String> keys = managedComponentsMap.keySet();
        Iterator<String> i = keys.iterator();
        while(i.hasNext()){
            String key = i.next();
            ManagedComponentIF comp = managedComponentsMap.get(key);
            if(!comp.isAdditionalComponent()){
                toRet.put(key, comp);
            }
        }
        return toRet;
    }

    public LoggerIF getLogger() {
        return properties.getLogger();
    }

    public void setLogger(LoggerIF logger) {
        properties.setLogger(logger);
    }
}
