/*
 * Lets the user pick a target product version from a table, or keep the default row with an empty
 * key. prepareUI builds the table only while no target is set in the wizard model. The first row
 * has an empty key and is preselected; after it comes one unselected row per successor product
 * version, keyed by its version number. processUI takes the first row marked in the Select column,
 * turns an empty key into null, and stores the result as the selected target.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

 public class TargetSelectionStep extends DeploymentWizardStep 
{
  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/TargetSelectionStep.java#1 $";
   /**
    * constants for dialog variables
    */
  private static final String UI_NAME_TARGET_SELECTION      = "TargetSelection";  
  private static final String SELECTION_TABLE_VAR           = "TS_SPECIFY_TARGET_VERSION";

  private static final String COLUMN_SELECT                 = "Select";
  private static final String COLUMN_VERSION                = "Version";

  private static final String[] selectionTableColumnNames   = { "Key", COLUMN_SELECT, COLUMN_VERSION };
  private static final Class[]  selectionTableColumnClasses = { String.class, Boolean.class, String.class };
    
  /**
   * For additional information see parent class.
   * 
   * @param params
   */
  public TargetSelectionStep(DeploymentWizardStepParams params)
  {
    super(UI_NAME_TARGET_SELECTION,
          params
         );
  }


    /**
     * For additional information see parent class.
     * 
     * @throws WizardStepException
     * @return returns the UI of this page
     */
    public String getUI() throws WizardStepException
    {
        return UI_NAME_TARGET_SELECTION;
    }

    /**
     * For additional information see parent class.
     * 
     * @throws WizardStepException
     * @param action
     */
    public void prepareUI(WizardAction action) throws WizardStepException
    {
      // Once a target has been set, the table is not rebuilt, so a later visit keeps the dialog
      // variable that is already there.
      if( getDeploymentWizardModel().getSelectedTarget() == null )
      {
        ObjectTable selectionTable = new ObjectTable(selectionTableColumnNames, selectionTableColumnClasses, 1);
        // The default row has an empty key and is selected; processUI turns that key into null.
        selectionTable.add( new Object[] { "", true, MessageProvider.getMessage("msg.jspm.gui.deployment.139") } );

        // add successor ProductVersions
        ProductVersionInfoIF[] productSuccessorVersions = getDeploymentWizardModel().getProductSuccessorVersions().toArray(new ProductVersionInfoIF[0]);
        for (int i = 0; i < productSuccessorVersions.length; i++)
        {
          ProductVersionInfoIF productVersionInfo = productSuccessorVersions[i];
          // Each successor row is keyed by its product version number, which becomes the selected
          // target when that row is chosen, and shows the version name.
          selectionTable.add(new Object[] { productVersionInfo.getProductVersionNumber(), false, productVersionInfo.getProductVersionName() } );
        }
       
        //add target selection table
        VariableIF var = new ObjectTableVariable(SELECTION_TABLE_VAR, selectionTable);  
        getDialogVariableHandler().setVariable(var);
      }
    }
  
    /**
    * For additional information see parent class.
    * 
    * @throws WizardStepException
    * @param action
    */
    public void processUI(WizardAction action) throws WizardStepException 
    {
        String selectedTarget = null;
        // The table variable must already exist, because getValue is called on it without a null
        // check.
        ObjectTable vc = (ObjectTable) getDialogVariableHandler().getVariable(SELECTION_TABLE_VAR).getValue();
        // Only the first selected row counts; break ends the scan, so any later selected rows are
        // ignored.
        for (ObjectTable.ObjectRowIterator queueSelectionTableIterator = vc.objectRowIterator(); queueSelectionTableIterator.hasNext();)
        {
          ObjectTableRowIF tableRow = queueSelectionTableIterator.next();
          if (tableRow.getBoolean(COLUMN_SELECT))
          {
            selectedTarget = tableRow.getKey().getString(0);
            getLogger().info(this.getClass(),"msg.jspm.gui.deployment.147",tableRow.getString(COLUMN_VERSION));
            break;
          }
        }
        // Both "no row selected" and "default row selected" end up as null; for example, choosing
        // the first row gives "" and then null.
        selectedTarget = "".equals(selectedTarget) ? null : selectedTarget;
        getDeploymentWizardModel().setSelectedTarget(selectedTarget);
    }
}
