/*
 * Lets the user choose what kind of inbox package to deploy and records that choice as an integer
 * granularity code. prepareUI starts the session and publishes the dialog variables the page
 * reads: the inbox location, three show flags written as the strings "true" or "false", and a
 * message chosen from the NWDI system role. It then dismisses any deployment queue still held in
 * the wizard model and clears the stored partial stack selection. processUI reads the selection
 * flags in a fixed order and takes the first one set. It writes the matching code to the wizard
 * model, to the INBOX_GRANULARITY dialog variable and to the saved data model; if no flag is set,
 * it stores 0 and puts the step into error.
 */
package com.sap.sdt.jspm.gui.deployment;

import java.util.Iterator;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerException;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.MessageProvider;

public class SelectInboxViewGranularityStep extends DeploymentWizardStep
{  
  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/SelectInboxViewGranularityStep.java#1 $";

  private static final String DEPLOYMENT_WIZARD_STEP_VIEW_PREFERENCES  = "selectSPType";
  private static final String UI_NAME                                  = "SelectPackageType";
  private static final String VARIABLE_STACK                           = "Stack";
  private static final String VARIABLE_SP                              = "SP";
  private static final String VARIABLE_PATCH                           = "PATCH";
  private static final String VARIABLE_JSPM                            = "JSPM";
  private static final String VARIABLE_NEW_SC                          = "NEW_SC";
  private static final String VARIABLE_BUSINESS_PACK                   = "BUSINESS_PACK";
  private static final String VARIABLE_NWDI_ROLE_MESSAGE               = "NWDI_ROLE_MESSAGE";
  private static final String VARIABLE_INHOUSE_UPDATE                  = "INHOUSE_UPDATE";
  private static final String VARIABLE_SHOW_INHOUSE_UPDATE             = "SHOW_INHOUSE_UPDATE";
  private static final String VARIABLE_ROLLING_PATCH                   = "ROLLING_PATCH";
  private static final String VARIABLE_SHOW_ROLLING_PATCH              = "SHOW_ROLLING_PATCH";
  private static final String VARIABLE_ADDITIONAL_USAGE                = "ADDITIONAL_USAGE";
  private static final String VARIABLE_ADDITIONAL_FE                   = "ADDITIONAL_FE";
  private static final String VARIABLE_SHOW_ADDITIONAL_FE              = "SHOW_ADDITIONAL_FE";

  private static final String SELECTED_GRANULARITY_STACK               = "Support Package Stack";
  private static final String SELECTED_GRANULARITY_SC                  = "Single Support Packages";
  private static final String SELECTED_GRANULARITY_FIX                 = "Hot Fixes";
  private static final String SELECTED_GRANULARITY_NEW_CS              = "New Software Components";
  private static final String SELECTED_GRANULARITY_BUSINESS_PACK       = "Business Packages";
  private static final String SELECTED_GRANULARITY_JSPM                = "JSPM";
  private static final String SELECTED_GRANULARITY_INHOUSE_UPDATE      = "Inhouse Update";
  private static final String SELECTED_GRANULARITY_ROLLING_PATCH       = "Rolling Patch";
  private static final String SELECTED_GRANULARITY_ADDITIONAL_FE       = "Install Additional Functional Elements";
  private static final String SELECTED_GRANULARITY_ADDITIONAL_USAGE    = "Install Additional Usage Type";
  /**
   * Constant for variable that holds location of JSPM inbox directory
   */
  private static final String VARIABLE_INBOX_LOCATION                  = "INBOX_LOCATION";
  private static final String PRODUCT_CE                               = "CE";
  private JspmDataModelIF                          dataModel            = null;



  /**
   * Keeps the data model used for the inbox location, the NWDI role, the persisted granularity and
   * the partial stack selection, and turns off going back from this step.
   */
  public SelectInboxViewGranularityStep(DeploymentWizardStepParams params, JspmDataModelIF dataModel)
  {
    super(DEPLOYMENT_WIZARD_STEP_VIEW_PREFERENCES, params);
    
    this.dataModel = dataModel;
    
    setCanReverse(false);
  }

  /**
   * @see com.sap.sdt.jspm.gui.deployment.DeploymentWizardStep#init()
   */
  public void init()
  {
    super.init();
    
    // Set again after super.init() so the step is still non-reversible once initialisation has
    // run.
    setCanReverse(false);
  }


  public String getUI()
  {
    return UI_NAME;
  }
  
  

  public void prepareUI(WizardAction action)
  {
    // The session is set up from the deployed components provider before any dialog variable is
    // built for the page.
    getDeploymentWizardModel().getJspmSessionInformation().initSession(getDeployedComponentsProvider());
    // Each variable is removed and then added again, so every preparation of the page publishes
    // the current value from the data model or wizard model.
    getDialogVariableHandler().removeVariable(VARIABLE_INBOX_LOCATION);
    getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_INBOX_LOCATION, dataModel.getJspmRootNode().getInboxLocation()));

    // The show flags hold the literal strings "true" and "false", the same form that
    // isVariableTrue compares against.
    getDialogVariableHandler().removeVariable(VARIABLE_SHOW_INHOUSE_UPDATE);
    if(getDeploymentWizardModel().isInhouseUpdateActiveInGui())
    {
      getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_SHOW_INHOUSE_UPDATE,"true"));
    }
    else
    {
      getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_SHOW_INHOUSE_UPDATE,"false"));
    }
    getDialogVariableHandler().removeVariable(VARIABLE_SHOW_ROLLING_PATCH);
    if (getDeploymentWizardModel().isRollingPatchActiveInGui())
    {
      getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_SHOW_ROLLING_PATCH, "true"));
    }
    else
    {
      getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_SHOW_ROLLING_PATCH, "false"));
    }
    getDialogVariableHandler().removeVariable(VARIABLE_SHOW_ADDITIONAL_FE);
    if (getDeploymentWizardModel().isAdditionalFEActiveInGui())
    {
      getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_SHOW_ADDITIONAL_FE, "true"));
    }
    else
    {
      getDialogVariableHandler().addVariable(new StringVariable(VARIABLE_SHOW_ADDITIONAL_FE, "false"));
    }

    // The role must not be null, because equals is called on it directly.
    NWDISystemRole nwdiRole =  this.getDataModel().getJspmRootNode().getNWDISystemRole();
    this.getTracer().debug((Class) getClass(),"nwdiRole = " + nwdiRole);
    String nwdiRoleMessage;
    // DEV and CONS share one message and TEST and PROD share another; any other role gets the
    // third message.
    if(nwdiRole.equals(NWDISystemRole.DEV) || nwdiRole.equals(NWDISystemRole.CONS))
    {
      nwdiRoleMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.083");
    }
    else if (nwdiRole.equals(NWDISystemRole.TEST) || nwdiRole.equals(NWDISystemRole.PROD))
    {
      nwdiRoleMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.084");
    }
    else
    {
      nwdiRoleMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.082");
    }
    
    getDialogVariableHandler().setVariable( new StringVariable(VARIABLE_NWDI_ROLE_MESSAGE,
                                                               nwdiRoleMessage
                                                              )
                                          );
    
    
    // Runs on every preparation, so a queue or partial stack selection left from an earlier pass
    // is dropped before a new granularity is chosen.
    clearJspmQueue();
    clearPersistedPartialStackSelection();
  }


  public void processUI(WizardAction action) throws WizardStepException
  {
    // The flags are tested in this order and the first true one wins. If both Stack and SP are
    // "true", the code is 1. The codes do not follow the test order: JSPM, tested sixth, maps to
    // 7, and Inhouse Update, tested seventh, maps to 6.
    if( isVariableTrue(VARIABLE_STACK) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_STACK});        
      // The wizard model is updated before storeInboxGranularity runs, so it already holds the new
      // code if the later save throws.
      getDeploymentWizardModel().setInboxGranularity(1);
      storeInboxGranularity(1);
    }
    
    else if( isVariableTrue(VARIABLE_SP) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_SC});        
      getDeploymentWizardModel().setInboxGranularity(2);
      storeInboxGranularity(2);      
    }
    
    else if( isVariableTrue(VARIABLE_PATCH) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_FIX});        
      getDeploymentWizardModel().setInboxGranularity(3);
      storeInboxGranularity(3);      
    }
    
    else if( isVariableTrue(VARIABLE_NEW_SC) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_NEW_CS});        
      getDeploymentWizardModel().setInboxGranularity(4);
      storeInboxGranularity(4);      
    }
    
    else if( isVariableTrue(VARIABLE_BUSINESS_PACK) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_BUSINESS_PACK});        
      getDeploymentWizardModel().setInboxGranularity(5);
      storeInboxGranularity(5);      
    }
    else if( isVariableTrue(VARIABLE_JSPM) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_JSPM});        
      getDeploymentWizardModel().setInboxGranularity(7);
      storeInboxGranularity(7);      
    }
    else if (isVariableTrue(VARIABLE_INHOUSE_UPDATE))
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_INHOUSE_UPDATE});
      getDeploymentWizardModel().setInboxGranularity(6);
      storeInboxGranularity(6);   
    }
    else if (isVariableTrue(VARIABLE_ROLLING_PATCH))
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_ROLLING_PATCH});
      getDeploymentWizardModel().setInboxGranularity(8);
      storeInboxGranularity(8);
    }
    
    else if( isVariableTrue(VARIABLE_ADDITIONAL_USAGE) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_ADDITIONAL_USAGE});        
      getDeploymentWizardModel().setInboxGranularity(9);
      storeInboxGranularity(9);      
    }
    else if( isVariableTrue(VARIABLE_ADDITIONAL_FE) )
    {
      getLogger().info(this.getClass(), "msg.jspm.gui.deployment.032", new String[] {SELECTED_GRANULARITY_ADDITIONAL_FE});        
      getDeploymentWizardModel().setInboxGranularity(10);
      storeInboxGranularity(10);      
    }
    else
    {
      // With nothing selected, code 0 is still written and saved, and then continuing is blocked
      // and the step is marked as failed.
      getDeploymentWizardModel().setInboxGranularity(0);        
      storeInboxGranularity(0);
      setCanContinue( false );
      setToError();
    }
  }
  
  /**
   * Scans the current product names one by one with equals, traces the outcome, and returns true
   * on the first exact match. It returns false when the list is empty or nothing matches.
   */
  private boolean isProductActive(String product)
  {
    for ( Iterator it = getDeployedComponentsProvider().getUsages().getCurrentProductNames().iterator(); it.hasNext(); )
    {
      if ( it.next().equals(product) )
      {
        getTracer().info(this.getClass(),"Checking for active product {0} return true.",product);
        return true;
      }
    }
    getTracer().info(this.getClass(),"Checking for active product {0} return false.",product);
    return false;
  }


  /**
   * Checks result of boolean expression from specified variable.
   * Gets variable from dialog variable handler.
   * 
   * @param variable expression to check
   * @return <code>true</code> if expression is <code>"true"</code>,
   *         <code>false</code> otherwise.
   */
  private boolean isVariableTrue(String variable)
  {
      // The match is exact and case-sensitive, so a value of "TRUE" or "yes" counts as false, and
      // so does a variable that is absent.
      return (
              (getDialogVariableHandler().getVariable(variable) != null) &&
              (getDialogVariableHandler().getVariable(variable).getValue().toString().equals("true"))
             );
  }


  /**
   * Creates and stores the variable
   * <code>INBOX_GRANULARITY</code>   with
   * integer value of selected inbox
   * granularity.
   * After that stores value of integer
   * 
   * @param inboxGranularity Value for inbox granularity variable
   * @throws WizardStepException If saving of DataModel fails.
   */
  private void storeInboxGranularity(int inboxGranularity)
    throws WizardStepException
  {
    // The code is stored in its decimal string form; for example, 5 becomes "5".
    VariableIF granularity = new StringVariable(
                                                "INBOX_GRANULARITY",
                                                Integer.toString(inboxGranularity)
                                               );

    getDialogVariableHandler().setVariable(granularity);
    // The dialog variable and the root node have already changed before save runs, so if save
    // fails they still hold the new value.
    getDataModel().getJspmRootNode().setInboxGranularity(inboxGranularity);

    try
    {
      getDataModel().save();
    }
    catch (SaveException e)
    {
      // A failed save is turned into a WizardStepException, which processUI passes on to its
      // caller.
      throw new WizardStepException("msg.jspm.gui.deployment.154", e);
    }
  }


  protected JspmDataModelIF getDataModel()
  {
    return dataModel;
  }

  /**
   * Clears JSPM queue if one is open. Queue is stored in deployment wizard model.
   */
  protected void clearJspmQueue()
  {
    JspmCoreApiFactory coreApiFacade = JspmCoreApiFactory.getInstance();
    DeploymentQueueIF deploymentQueue = getDeploymentWizardModel().getDeployQueue();

    // If there is no open queue in the wizard model, nothing is done.
    if (deploymentQueue != null)
    {
      // The name is read before dismissQueue so that it can still go into the error log if
      // dismissal fails.
      String queueName = deploymentQueue.getQueueName();

      try
      {
        coreApiFacade.getDeploymentFacade().dismissQueue(deploymentQueue);
      }
      catch (QueueManagerException e)
      {
        // Just tell user what happened.
        // Abort not possible anymore at this wizard step.
        getLogger().error(this.getClass(), "msg.jspm.gui.deployment.155", new String[] { queueName });
        getTracer().error(this.getClass(), e.getMessage());
      }
    }
  }

  private void clearPersistedPartialStackSelection()
  {
    getTracer().info(getClass(),"clear PersistedPartialStackSelection in the dataModel.");
    // No save is made here; in this class the data model is saved by storeInboxGranularity, which
    // runs later from processUI.
    dataModel.getJspmRootNode().setPartialStackSelection(null);
  }
}
