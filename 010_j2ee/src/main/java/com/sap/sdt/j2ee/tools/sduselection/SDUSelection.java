/*
 * Selects the delivery units for updating the shadow J2EE engine and applies them to its component
 * model. The constructor builds its own properties object from the argument, then the providers
 * and a UsageController. execute() passes this object, as WizardPropertiesProvider, to a
 * WizardController that runs the user dialog. revertToInitialState is the provider hook: it may
 * first rebuild the managed components, then returns fresh WizardProperties. Once the dialog ends,
 * UTL usage is saved if any UTL update happened, and each selected item is attached to its
 * component and written into the shadow system.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.appl.ApplPackFileLoader;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.nondeployablehandler.NonDeployableHandlerFactory;
import com.sap.sdt.j2ee.tools.sdmdetection.DetectSDMComponentException;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardController;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardControllerIF;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardCurrentDialogState;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardPropertiesProvider;
import com.sap.sdt.j2ee.tools.usages.UsageController;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * Main class of the SDU Selection Tool. This class will be used to find the selected files for the update of the SAP J2EE Engine.
 * @see SDUSelectionIF
 */
public class SDUSelection implements SDUSelectionIF, MsgIdConstants, WizardPropertiesProvider
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelection.java#1 $";
    
    private SDUSelectionProperties properties;

    public static final int NUMBER_OF_TREE_NODE_COLUMNS = 5;
    public static final int NUMBER_OF_TREE_NODE_COLUMNS_STACK = 4;
    private UsageController controller;
    
    private JointComponentsProvider jcp;
    private InboxLocationProvider  ilp;
    private GlobalValueActiveProvider gvap;
    private UTLActionsProvider uacp;
    

    /**
     * Constructor.
     */
    public SDUSelection(SDUSelectionProperties _properties)
    {
    	// All later reads and setLogger calls work on this new properties object, not on the
    	// instance the caller passed in.
    	this.properties = new SDUSelectionProperties(_properties);
		
		this.gvap = new GlobalValueActiveProviderImpl(this.properties.getPhaseContext().getVariableHandler());
		this.jcp = new JointComponentsProvider(this.properties);
		this.ilp = new InboxLocationProviderImpl(this.properties.getInbox());
		ApplPackFileLoader loader = this.properties.getApplPackProperties();
	    this.controller = new UsageController(
	    		this.properties.getPhaseContext().getFileSystem(), loader);
        // Created last because it needs both the properties and the UsageController built just
        // above.
        this.uacp = new UTLActionsProviderImpl(this.properties, this.controller);
    }

    /**
     * Executes the update and patch.
     * 
     * @return The new descriptor objects, or null if no updates were selected
     *
     * @throws DetectKernelComponentException - through UTLActionsProvider.doRunDetectionRoutines()
     * @throws DetectIgsComponentException - through UTLActionsProvider.doRunDetectionRoutines()
     * @throws DetectSDMComponentException - through UTLActionsProvider.doRunDetectionRoutines()
     * @throws DialogCancelledException
     * @throws SDUSelectionException
     * @throws DiagException
     * 
     * @see com.sap.sdt.j2ee.tools.sduselection.SDUSelectionIF#execute()
     */
    public ManagedComponentIF[] execute() 
    throws DetectKernelComponentException, DetectIgsComponentException, 
    DetectSDMComponentException, DialogCancelledException, SDUSelectionException, DiagException  {
        WizardControllerIF wc =   this.getWizardControler(this, this.properties.getDialogFactory(),
                this.properties.getLogger());
        // The returned WizardProperties hold the UTL update status and the final dialog state that
        // the rest of this method reads.
        WizardProperties wProps = wc.performUserIteraction();
        
        if(wProps.getUtlUpdStatus().isAtLeastOneUtlUpdate()){
        	getLogger().info(this.getClass(), "msg.j2ee.tools.sduselection.048");
        	
        	// This runs before the no-updates check, so UTL usage is saved even when no delivery
        	// unit ends up selected.
        	controller.saveUsedUTLInfo(this.properties.getPhaseContext().getVariableHandler(), false);
        }

		J2EEEngineClusterIF shadowSys = this.properties.getShadowSystem();
        // Callers get null, not an empty array, when nothing was selected, so they must check for
        // null.
        if (wProps.noUpdatesSelected())
		    return null; //Nothing happened
		else
            return addUpdates(wProps.getCurrentDialogState().getSelectedItems(), shadowSys); 
    }
    
    /**
     * The wizard is built from this instance's properties for both the dialog factory and the
     * logger, whatever values are passed as arguments.
     */
    private WizardControllerIF getWizardControler(SDUSelection selection, DialogFactoryIF dialogFactory, LoggerIF logger){
		WizardControllerIF wc = new WizardController(this, 
                this.properties.getDialogFactory(), this.properties.getLogger());
    	return wc;
    }
    

    /** 
     * {@inheritDoc}
     * @see com.sap.sdt.j2ee.tools.sduselection.wizard.WizardPropertiesProvider#revertToInitialState(boolean)
     */
    public WizardProperties revertToInitialState(boolean reinitComponentStructure)
    throws DiagException
    {
    	// Runs before the dialog state is built, so the JointComponentsProvider handed to the
    	// state already reflects any rebuilt component structure.
    	init(reinitComponentStructure);
        WizardCurrentDialogState state = new WizardCurrentDialogState(this.jcp, 
                this.properties.getSystemDBHost(), this.properties.getSystemSID());
        // initial dialog state
        state.setState(2);
        // A new status object on every revert, so UTL updates counted during an earlier dialog
        // pass are not carried over.
        UtlUpdateStatus utlUpdStatus = new UtlUpdateStatus();
        WizardProperties wp =  new WizardProperties(state, utlUpdStatus, this.properties.getInbox(),
                this.ilp, this.jcp, this.gvap, this.uacp);
        wp.setSDUSelectionProps(this.properties);
        wp.setAllowOnlyStack(this.properties.isAllowOnlyStack());
    	return wp;
    }
    
    /**
	 * Rebuilds the managed components if a new UTL bind was performed, a rebuild
	 * is forced or a reinitialization is requested.
	 * 
	 * @param reinitComponentStructure whether the component structure must be rebuilt
     * @throws DiagException 
	 */
	private void init(boolean reinitComponentStructure) throws DiagException {
		// The rebuild is skipped only when all three conditions are false. For example,
		// reinitComponentStructure false, no new UTL bind and no forced rebuild only logs message
		// 035.
		if (! (gvap.isNewUTLBindPerformedAlready() || gvap.isRebuildFrced() || reinitComponentStructure)) {
			 getLogger().info(this.getClass(),"msg.j2ee.tools.sduselection.035");
			//Otherwise there is no reason to do anything
		} else {
	         getLogger().info(this.getClass(),"msg.j2ee.tools.sduselection.034");
	         // The rebuild is called with a new empty map.
	         uacp.doUpdateTheManagedComponents(new HashMap());
		}
	}
	
    /**
     * @param items the selected deployable items
     * @param shadow the shadow system to update
     * @return the updated components
     */
    private ManagedComponentIF[] addUpdates(DeployableItemIF[] items, J2EEEngineClusterIF shadow) throws DataModelException
    {
        // components[i] always holds the result for items[i], and an empty selection gives an
        // empty array.
        ManagedComponentIF[] components = new ManagedComponentIF[items.length];
        for (int i = 0; i < items.length; i++) {
            SDTDeliveryUnitIF oldSdu = items[i].getOldUnit();
            SDTDeliveryUnitIF newSdu = items[i].getNewUnit();

            // The two old-unit types are checked first; only when oldSdu is null does the new
            // unit's type decide whether a new component is being added.
            if (oldSdu instanceof DevCompPatchIF) {
                DevelopmentComponentIF devComp = ((DevCompPatchIF) oldSdu).getPatchedDevComp();
                // The patch is attached to the existing development component, and that same
                // object is what gets written into the shadow system.
                devComp.addDevCompPatch((DevCompPatchIF) newSdu);
                components[i] = devComp;
                shadow.updateComponent(components[i]);
            } else if (oldSdu instanceof SupportPackageIF) {
                // The old software component absorbs the new support package, so the shadow system
                // keeps the old component object.
                SoftwareComponentIF softComp = attachNewData(oldSdu, newSdu);
                components[i] = softComp;
                // Non-deployable software components are still returned to the caller but are not
                // written into the shadow system.
                if (!NonDeployableHandlerFactory.isNonDeployableComponent(softComp))
                	shadow.updateComponent(components[i]);
            } else if (oldSdu == null && newSdu instanceof DevCompPatchIF) { // new development component
                DevelopmentComponentIF devComp = ((DevCompPatchIF) newSdu).getPatchedDevComp();
                shadow.updateComponent(devComp);
                components[i] = devComp;
            } else if (oldSdu == null && newSdu instanceof SupportPackageIF) { // new software component
                SoftwareComponentIF softComp = ((SupportPackageIF)newSdu).getSoftwareComponent();
                shadow.updateComponent(softComp);
                components[i] = softComp;
            } else {
                // Any other combination throws, including both units being null or a new unit of
                // an unexpected type.
                throw new DevelopmentSupportRequiredException("SDU " + oldSdu + " is neither patch nor support package");
            }
        }
        return components;
    }

    /**
     * Adds the new support package to the old software component and moves the
     * development components of the new software component over to the old one.
     */
    private SoftwareComponentIF attachNewData(SDTDeliveryUnitIF oldSdu, SDTDeliveryUnitIF newSdu) {
        // This guards the cast of newSdu below; oldSdu is already known to be a SupportPackageIF
        // because addUpdates only calls this method in that branch.
        SDT.check(newSdu instanceof SupportPackageIF, 
                "OldSDU type differsfrom new NewSdu type. NewSdu type must be SupportPackageIF.");

        SoftwareComponentIF oldComp = ((SupportPackageIF) oldSdu).getSoftwareComponent();
        SoftwareComponentIF newComp = ((SupportPackageIF) newSdu).getSoftwareComponent();

        // The old component gains the new support package, and the following steps take over the
        // new component's development components.
        oldComp.addSupportPackage((SupportPackageIF) newSdu);
        DevelopmentComponentIF[] devComponents = newComp.getDevComponents();
        // If the new component has no development component array, the old component's development
        // components are left as they are.
        if(devComponents != null) {
            oldComp.setDevComponents(devComponents);

            for (int i = 0; i < devComponents.length; i++) {
                // Each moved development component is pointed back at the old component, so both
                // directions of the link name the same object.
                devComponents[i].setPrimarySoftwareComponent(oldComp);
            }
        }
        
        return oldComp;
    }

    public LoggerIF getLogger()
    {
        return this.properties.getLogger();
    }

    public void setLogger(LoggerIF logger)
    {
        this.properties.setLogger(logger);
    }

	public Map<String,ManagedComponentIF> getComponentsMap() {
		// Read from the shadow system on each call, so the map reflects updates made by execute().
		return this.properties.getShadowSystem().getManagedComponentsMap();
	}
}
