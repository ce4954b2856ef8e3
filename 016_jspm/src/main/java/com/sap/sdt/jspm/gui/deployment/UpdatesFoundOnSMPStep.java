/*
 * Asks the update client which product updates exist for the selected target and chooses one of
 * three dialogs through DIALOG_TO_SHOW_VAR. When the product is up to date, an info message is
 * shown and continuing is blocked. Otherwise, if any update item has the technical name JSPM
 * (compared without case), only that item is stored in the wizard model; if not, all items are
 * stored. Then a components table is built from whatever the model now holds. An SMPInfoException
 * switches to the error dialog, while a ProductDescriptionException is wrapped and thrown to the
 * caller. processUI does nothing, so all of the step's work happens while the page is prepared.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.table.ObjectTable;

/**
 * For a description of the class see parent class.
 */
public class UpdatesFoundOnSMPStep extends DeploymentWizardStep
{
  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/UpdatesFoundOnSMPStep.java#1 $";

  /**
   * constants for page handling
   */
  private static final String UI_NAME_TARGET_SELECTION    = "UpdatesFoundOnSMP";
  private static final String JSPM_TECHNICAL_NAME         = "JSPM";

  /**
   * constants for variables
   */
  private static final String DIALOG_TO_SHOW_VAR          = "UF_DialogToShowVariable";
  private static final String ERROR_MESSAGE_VAR           = "UF_ERROR_MESSAGE";
  private static final String INFO_MESSAGE_VAR            = "UF_INFO_MESSAGE";
  private static final String PATCHES_VAR                 = "TS_PATCHES";
  private static final String COMPONENTS_VAR              = "UF_COMPONENTS";
  private static final String JSPM_UPDATE_FOUND_VAR       = "UF_JSPM_UPDATE_FOUND";

  private static final String SHOW_UP_TO_DATE             = "UpToDate";
  private static final String SHOW_UPDATES_FOUND          = "UpdatesFound";
  private static final String SHOW_ERROR                  = "SMPError";

  /**
   * Creates a new instance of UpdatesFoundOnSMPStep.
   * 
   * @param params 
   */
  public UpdatesFoundOnSMPStep(DeploymentWizardStepParams params)
  {
    super(UI_NAME_TARGET_SELECTION, params);
  }

  public String getUI() throws WizardStepException
  {
    return UI_NAME_TARGET_SELECTION;
  }

  /**
   * For additional information see parent class.
   * <br>
   * Checks for updates of the selected target and selects the dialog to show:
   * <ul>
   * <li> Up to date: the {@link #SHOW_UP_TO_DATE} dialog is shown and the wizard can't continue
   * <li> No error and no JSPM update: the {@link #SHOW_UPDATES_FOUND} dialog is shown with JSPM_UPDATE_FOUND_VAR = false
   * <li> No error and JSPM update found: the {@link #SHOW_UPDATES_FOUND} dialog is shown with JSPM_UPDATE_FOUND_VAR = true and only the JSPM update
   * <li> an error occurs: the {@link #SHOW_ERROR} dialog is shown and the wizard can't continue
   * </ul>
   */
  public void prepareUI(WizardAction action) throws WizardStepException
  {
    try
    {
      ProductUpdateCheckResultIF productUpdateCheckResult = getUpdates();

      if (productUpdateCheckResult.isUpToDate())
      {
         getLogger().info(this.getClass(),"msg.jspm.gui.deployment.143");
         getDialogVariableHandler().setVariable( new StringVariable(DIALOG_TO_SHOW_VAR, SHOW_UP_TO_DATE));
         getDialogVariableHandler().setVariable( new StringVariable(INFO_MESSAGE_VAR, MessageProvider.getMessage("msg.jspm.gui.deployment.128")));
         setCanContinue(false);
      }
      else
      {
        // The result is an array with one element when a JSPM item is present, or an empty array
        // when none is.
        CVNRUpdateItemIF[] preUpdateItems = checkForPreUpdateItems( productUpdateCheckResult );

        if (preUpdateItems.length > 0)
        {
          getLogger().info(this.getClass(),"msg.jspm.gui.deployment.144");
          getDialogVariableHandler().setVariable( new StringVariable(JSPM_UPDATE_FOUND_VAR, Boolean.TRUE.toString()));
          // Only the JSPM update is stored, so the other found items are not in the model or the
          // table on this pass.
          getDeploymentWizardModel().setUpdateItems( preUpdateItems );
        }
        else
        {
          getLogger().info(this.getClass(),"msg.jspm.gui.deployment.145");
          getDialogVariableHandler().setVariable( new StringVariable(JSPM_UPDATE_FOUND_VAR, Boolean.FALSE.toString()));
          getDeploymentWizardModel().setUpdateItems( productUpdateCheckResult.getUpdateItems());
        }
        
        // The table is built from the wizard model, so it must come after setUpdateItems to show
        // the items just chosen.
        createTableVariable();
        getDialogVariableHandler().setVariable( new StringVariable(DIALOG_TO_SHOW_VAR, SHOW_UPDATES_FOUND));
        // Continuing is allowed again, since a previous preparation that ended up to date or in
        // error may have turned it off.
        setCanContinue(true);
      }
    }
    catch (SMPInfoException e)
    {
      getLogger().error(this.getClass(), e);
      String errorMessage = null;
      // A timeout gets its own message without details; every other error code puts the
      // exception's own message into a general message.
      switch (e.getErrorCode()) {
        case TIMED_OUT:
          errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.133");
          break;  
        default:
          errorMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.127", new String[] {e.getMessage()});
          break;
      }
      // Both the dialog choice and its error text are set, so the page shows the error view.
      getDialogVariableHandler().setVariable( new StringVariable(DIALOG_TO_SHOW_VAR, SHOW_ERROR));
      getDialogVariableHandler().setVariable( new StringVariable(ERROR_MESSAGE_VAR, errorMessage));
      setCanContinue(false);
    }
  }

  /**
   * Creates the update table.  
   */
  private void createTableVariable()
  {
    ObjectTable componentsTable = new ObjectTable(new String[] {"Key",
                                                                "Component",
                                                                "Description",
                                                                "SupportPackage",
                                                                "Patch"},
                                                  new Class[] {Long.class,
                                                               String.class,
                                                               String.class,
                                                               String.class,
                                                               String.class}, 
                                                  1);

    CVNRUpdateItemIF[] updateItems = getDeploymentWizardModel().getUpdateItems();
    
    // Keys count up from 0 in array order; for example, three update items get the keys 0, 1 and
    // 2.
    long keyNumber = 0;
    for (int i = 0; i < updateItems.length; i++)
    {
      CVNRUpdateItemIF updateItem = updateItems[i];      
      componentsTable.add( new Object[] {new Long(keyNumber++),
                                         updateItem.getTechnicalName(),
                                         updateItem.getDownloadObjectTitle(),
                                         updateItem.getSupportPackage(),
                                         updateItem.getPatchLevel()
                                        } );      
    }
    
    VariableIF vc = new ObjectTableVariable(COMPONENTS_VAR, componentsTable);
    getDialogVariableHandler().setVariable(vc);    
  }

  public void processUI(WizardAction action) throws WizardStepException
  {
    // Nothing is read back from the page, because prepareUI has already stored the update items in
    // the wizard model.
    return;
  }


  /**
   *  Checks for product updates of the selected target.
   *  @return the result of the update check
   */
  private ProductUpdateCheckResultIF getUpdates() throws SMPInfoException, WizardStepException
  {
    try {
      // The status line is updated before the check call, so it shows while the check runs.
      updateStatusLine("msg.jspm.gui.deployment.140");
      // PATCHES_VAR must be present and hold a Boolean; otherwise this line throws before the
      // check is made. The selected target is the one TargetSelectionStep stored, and it may be
      // null.
      return getDeploymentWizardModel().getUpdateClient().checkForProductUpdates(getDeploymentWizardModel().getSelectedTarget(), (Boolean)getDialogVariableHandler().getVariable(PATCHES_VAR).getValue());
    }
    catch (ProductDescriptionException pde) {
      // A failure to read the product description is not handled by prepareUI's catch; it ends the
      // preparation as a WizardStepException.
      throw new WizardStepException("msg.jspm.gui.deployment.146", pde);
    }
  }

  private CVNRUpdateItemIF[] checkForPreUpdateItems( ProductUpdateCheckResultIF aProductUpdateCheckResult)
  {
    CVNRUpdateItemIF[] updateItems = aProductUpdateCheckResult.getUpdateItems();
    
    for (int i = 0; i < updateItems.length; i++)
    {
      CVNRUpdateItemIF item = updateItems[i];
      
      // The first item whose name equals JSPM without regard to case, such as "jspm", is returned
      // on its own; any later match is ignored.
      if ( item.getTechnicalName().equalsIgnoreCase(JSPM_TECHNICAL_NAME))
        return new CVNRUpdateItemIF[] { item };
    }
    
    return new CVNRUpdateItemIF[0];
  }
    
}
