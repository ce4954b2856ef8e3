/*
 * Login step on a wizard branch whose condition, evaluate, is true only when the deploy-queue step
 * reports a login error. init copies that error so prepareUI can show it in the login dialog.
 * processUI then tries the entered user and password through the deployment facade. A successful
 * login clears the stored error, which is what canContinue checks; a failed one stores the new
 * message and blocks continuing. Going back and history are both turned off.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.gui.LoginDialog;
import com.sap.sdt.jspm.gui.wizard.model.BranchWizardStep;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardConditionIF;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

public class LoginStep extends BranchWizardStep implements WizardConditionIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/LoginStep.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  private LoginDialog loginDialog;
  private final static String DIALOG_NAME = LoginDialog.getDialogName();
  private final LocalVariableHandlerIF variableHandler;
  private final LoggerIF logger;
  private String errorMessage = null;
  private final DeploymentFacadeIF deploymentFacade;
  private final DeployQueueStep deployQueueStep;

  public LoginStep(DeployQueueStep deployQueueStep, LocalVariableHandlerIF variableHandler,
                   DeploymentFacadeIF deploymentFacade, String sid, LoggerIF logger)
  {
    super(DIALOG_NAME);
    this.deployQueueStep = deployQueueStep;
    this.variableHandler = variableHandler;
    this.deploymentFacade = deploymentFacade;
    this.logger = logger;
    this.loginDialog = new LoginDialog(variableHandler, sid, true, logger);
  }

  @Override
  public String getUI() throws WizardStepException
  {
    return DIALOG_NAME;
  }

  @Override
  public void init()
  {
    // Read again on every entry, so the message shown is always the queue step's current error and
    // not an older one.
    this.errorMessage = this.deployQueueStep.getLoginError();
  }

  @Override
  public void prepareUI(WizardAction action) throws WizardStepException
  {
    loginDialog.prepare(this.errorMessage, "");
  }

  @Override
  public void processUI(WizardAction action) throws WizardStepException
  {
    LoginDialog.LoginData loginData = loginDialog.process();

    String username = loginData.getUser();
    String password = loginData.getPassword();

    try
    {
      this.deploymentFacade.login(username, password);
      // Clearing the error on success is what lets canContinue return true.
      this.errorMessage = null;
    }
    catch (DiagException e)
    {
      this.logger.error(getClass(), e);
      // The next prepareUI shows this failure text, and until a login succeeds it blocks
      // continuing.
      this.errorMessage = e.getMessage();
    }
  }

  @Override
  public boolean canContinue()
  {
    return this.errorMessage == null;
  }

  @Override
  public boolean canReverse()
  {
    return false;
  }
  
  @Override
  public boolean isHistoryEnabled()
  {
    return false;
  }

  public boolean evaluate()
  {
    // if there is login error
    return this.deployQueueStep.getLoginError() != null;
  }
}
