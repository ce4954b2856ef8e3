/*
 * Base class for the deployment wizard's steps. It keeps the shared params, exposes the
 * collaborators held in them, publishes the name of the panel to display through a string
 * variable, and posts formatted status messages. The logger and tracer are copied from params at
 * construction, and the setters can replace them afterwards for this step only.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.gui.DialogController;
import com.sap.sdt.jspm.gui.wizard.model.BranchWizardStep;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;

public abstract class DeploymentWizardStep extends BranchWizardStep implements LoggingEnabledIF, MsgIdConstants {

    //DO NOT change the RCSINFO field. PERFORCE sets the Id of the file in it.
    private static final String RCSINFO="$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DeploymentWizardStep.java#1 $";

    /**
     * Name of the variable in the dialog variable handler that setDialogToShowVariable writes.
     */
    private static final String DIALOG_TO_SHOW_VARIABLE_NAME = "DialogToShowVariable";

    private DeploymentWizardStepParams params;

    private LoggerIF logger;
    private TracerIF tracer;

    /**
     * Copies the logger and tracer out of params once; later setLogger or setTracer calls change
     * only this step, not params.
     */
    protected DeploymentWizardStep(String name, DeploymentWizardStepParams params) {
        super(name);
        this.params = params;
        setLogger(params.getLogger());
        setTracer(params.getTracer());
    }

    /**
     * Depending on value of this variable the wizard frame knows what content panel should be displayed
     * Variable value is equivalent to panel name
     * @param value
     */
    protected void setDialogToShowVariable(String value) {
        // Each call builds a new variable under the same name, carrying the panel name as its
        // value.
        VariableIF dialogToShow = new StringVariable(DIALOG_TO_SHOW_VARIABLE_NAME, value);
        getDialogVariableHandler().setVariable(dialogToShow);
    }

    protected LocalVariableHandlerIF getDialogVariableHandler() {
        return params.getDialogVariableHandler();
    }

    protected DeploymentWizardModel getDeploymentWizardModel() {
        return params.getDeploymentWizardModel();
    }

    protected DialogController getDialogController() {
        return params.getDialogController();
    }

    protected DeploymentFacadeIF getDeploymentFacade() {
        return params.getDeploymentFacade();
    }

    protected DialogFactoryIF getDialogFactory() {
        return params.getDialogFactory();
    }

    protected DeployedComponentsProviderIF getDeployedComponentsProvider() {
        return params.getDeployedComponentsProvider();
    }

    public TracerIF getTracer() {
        return tracer;
    }

    @Override
    public LoggerIF getLogger() {
        return logger;
    }
    
    public void setTracer(TracerIF tracer) {
        this.tracer = tracer;
    }
    
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    /**
     * Looks up the message by ID, fills in the arguments, and raises a StatusEvent with this step
     * as its source. A DiagException is logged and not rethrown, so the status line is simply not
     * updated.
     */
    protected void updateStatusLine(String messageId, String... arguments) {

        try {
            String statusMessage = MessageProvider.getMessage(messageId, arguments);
            getDialogFactory().getEventListener().eventRaised(new StatusEvent(this, statusMessage));
        } catch (DiagException e) {
            getLogger().error(getClass(), e);
        }
    }
}
