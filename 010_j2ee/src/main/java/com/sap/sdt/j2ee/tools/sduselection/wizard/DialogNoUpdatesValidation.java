package com.sap.sdt.j2ee.tools.sduselection.wizard;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Dialog to be entered when no updates were selected; validates the
 * currently installed components.
 *
 */
public class DialogNoUpdatesValidation extends DialogExternalValidation{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/wizard/DialogNoUpdatesValidation.java#1 $";
    
    public DialogNoUpdatesValidation(DialogFactoryIF _df, LoggerIF _log, WizardProperties _wProps) {
        super(_df, _log, _wProps);
    }

    /**
     * This checks the components installed in the shadow system instead of the user's selection.
     * Each component is wrapped with its current delivery unit in both positions and typed as a
     * support package. With no managed components, the result is an empty array.
     */
    @Override
    protected
    /* 
     * We override this method in order to check the installed components
     */
    DeployableItemIF[] getItemsToCheck() {
        ManagedComponentIF[] trv = wProps.getShadowSystem().getManagedComponents();
        DeployableItemIF[] depItems = new DeployableItemIF[trv.length];
        
        for(int i=0; i<trv.length; i++) {       
            depItems[i] = new DeployableItem(trv[i].getCurrentDeliveryUnit(), trv[i].getCurrentDeliveryUnit(), DeployableItemType.SUPPORT_PACKAGE);
        }

        return depItems;
    }
    
    /**
     * Initializes the variables of this dialog and marks that no updates were selected.
     */
    @Override
    protected void initVariables() throws DiagException {
        // The parent runs validation and may set NO_UPDATES_SELECTED to "NO", so "YES" must be set
        // after it.
        super.initVariables();
        LocalVariableHandlerIF varHandler = getCurrentVariableHandler();
        varHandler.setVariable(new StringVariable("NO_UPDATES_SELECTED", "YES"));
        
    }
    
    /** 
     * Does the actual work after the dialog is done, e.g. sets the UI dialog state of the wizard,
     * depending on the selection.  
     * @throws DiagException
     */
    protected void onExecutionOK() throws DiagException {
        if ( currentErrorText != null ) {
            // On error the wizard goes back to state 2, the state DialogFinalSelection uses to
            // choose the mode again. The selected stack is left unchanged here.
            wProps.getCurrentDialogState().setState(2);
            
        } else {
            // get to the next dialog
            wProps.getCurrentDialogState().setState(6);
            // On success, the no-updates flag is set, and unlike the parent no EHP version
            // handling is done.
            wProps.setNoUpdates(true);
        }
    }
    
}
