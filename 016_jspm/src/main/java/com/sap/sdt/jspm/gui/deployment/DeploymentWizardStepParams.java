/*
 * Bundles the services a deployment wizard step works with into one object, so they can be passed
 * as a single argument: a variable handler, the wizard model, a dialog controller, the deployment
 * facade, a dialog factory, a deployed-components provider, a logger and a tracer. Each value is
 * set once in the constructor and is only read back through its getter; nothing in the class
 * changes or checks them.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.gui.DialogController;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;

public class DeploymentWizardStepParams
{
  private LocalVariableHandlerIF dialogVariableHandler = null;
  private DeploymentWizardModel deploymentWizardModel = null;
  private DialogController dialogController = null;
  private DeploymentFacadeIF deploymentFacade = null;
  private DialogFactoryIF dialogFactory = null;
  private DeployedComponentsProviderIF deployedComponentsProvider = null;
  private LoggerIF logger = null;
  private TracerIF tracer = null;

  /**
   * Stores each argument as given with no null check, so a null passed here comes back unchanged
   * from the matching getter.
   */
  public DeploymentWizardStepParams(LoggerIF logger,TracerIF tracer,LocalVariableHandlerIF dialogVariableHandler, DeploymentWizardModel deploymentWizardModel,
                                    DialogController dialogController, DeploymentFacadeIF deploymentFacade, DialogFactoryIF dialogFactory, DeployedComponentsProviderIF deployedComponentsProvider)
  {
    super();
    this.logger = logger;
    this.tracer = tracer;
    this.dialogVariableHandler = dialogVariableHandler;
    this.deploymentWizardModel = deploymentWizardModel;
    this.dialogController = dialogController;
    this.deploymentFacade = deploymentFacade;
    this.dialogFactory = dialogFactory;
    this.deployedComponentsProvider = deployedComponentsProvider;
  }

  public LocalVariableHandlerIF getDialogVariableHandler()
  {
    return this.dialogVariableHandler;
  }

  public DeploymentWizardModel getDeploymentWizardModel()
  {
    return deploymentWizardModel;
  }

  public DialogController getDialogController()
  {
    return this.dialogController;
  }

  public DeploymentFacadeIF getDeploymentFacade()
  {
    return this.deploymentFacade;
  }

  public DialogFactoryIF getDialogFactory()
  {
    return dialogFactory;
  }

  public DeployedComponentsProviderIF getDeployedComponentsProvider()
  {
    return this.deployedComponentsProvider;
  }

  public TracerIF getTracer()
  {
    return tracer;
  }

  public LoggerIF getLogger()
  {
    return logger;
  }
}
