/*
 * Builds the sub-step graph for the deploy-queue phase of the deployment wizard and supplies the
 * conditions that decide which of its steps apply. The graph starts with an approval step, gated
 * by NeedApproval, followed by an OS credentials step, which leads to the deploy queue step. From
 * the deploy queue step, a login step points back to the deploy queue step, and a further
 * transition leads to the approval step again. The conditions do not cache anything. Each
 * evaluation asks the deployment facade for the deploy process properties of the wizard model's
 * current queue, so the answer follows the queue as it is at that moment.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.jspm.deployment.deploy.DeployProcessProperties;
import com.sap.sdt.jspm.gui.wizard.model.CompositeWizardStep;
import com.sap.sdt.jspm.gui.wizard.model.WizardCondition;
import com.sap.sdt.jspm.gui.wizard.model.WizardConditionIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;

public class DeployQueueCompositeStep extends CompositeWizardStep
{
    private static final String DEPLOYMENT_WIZARD_STEP_DEPLOY_QUEUE = "deployQueue";
    private DeploymentWizardStepParams params;
    private JspmDataModelIF dataModel;

    public DeployQueueCompositeStep(DeploymentWizardStepParams params, JspmDataModelIF dataModel)
    {
        super(DEPLOYMENT_WIZARD_STEP_DEPLOY_QUEUE);

        this.params = params;
        this.dataModel = dataModel;

        // The sub-steps read params and dataModel, so both fields must be assigned before this
        // call.
        createSubSteps();
    }

    private void createSubSteps()
    {
        OSCredentialsStep osCredentialsStep = new OSCredentialsStep(this.params);
        ApprovalRollingPatchStep approvalStep = new ApprovalRollingPatchStep(this.params);
        // The two-argument form attaches a condition object to the transition into the approval
        // step, while the one-argument form on the next line attaches none.
        addNextStep(approvalStep, new NeedApproval());
        addNextStep(osCredentialsStep);
        osCredentialsStep.setOptionalCondition(new OSCredentialsOptional());
        DeployQueueStep deployQueueStep = new DeployQueueStep(this.params, this.dataModel);
        osCredentialsStep.addNextStep(deployQueueStep);
        // The system name of the standard system is read once, here, and handed to the login step.
        String sid =
            params.getDialogController().getPhaseContext().getJ2EEDataModel().getRootJ2EEElement().getStandardSystem()
                .getSapSystemName();
        LoginStep loginStep =
            new LoginStep(deployQueueStep,
                params.getDialogVariableHandler(),
                params.getDeploymentFacade(),
                sid,
                params.getLogger());
        // The login step is passed both as the next step and as the condition object for that
        // transition.
        deployQueueStep.addNextStep(loginStep, loginStep);
        // Login leads back to the deploy queue step, which closes a cycle between the two steps.
        loginStep.addNextStep(deployQueueStep);
        deployQueueStep.addNextStep(approvalStep);

        // The anonymous condition reads `model`, which WizardCondition supplies from the
        // deployment wizard model given here. Approval becomes optional whenever the queue does
        // not require deployment approval.
        approvalStep.setOptionalCondition(new WizardCondition(this.params.getDeploymentWizardModel())
        {
            public boolean evaluate()
            {
                return !model.getDeployQueue().isDeploymentApprovalRequired();
            }
        });
    }

    private class OSCredentialsOptional implements WizardConditionIF
    {
        /**
         * @return true if a trusted connection is used and no instance is on a
         *         remote host, or no bootstrap is available and no restart is needed
         */
        public boolean evaluate()
        {
            boolean trustedConnection = params.getDialogController().getJspmPceContextInfo().isUseTrustedConnection();
            params.getTracer().debug(getClass(), "trustedConnection = {0}", new Boolean(trustedConnection));

            DeployProcessProperties props =
                params.getDeploymentFacade().getDeployProcessProperties(
                    params.getDeploymentWizardModel().getDeployQueue());

            // Some cases traced through this expression: trusted and all hosts local gives true.
            // Not trusted, no restart and no bootstrap gives true. Not trusted with a restart
            // gives false. Trusted with a remote instance gives the value of the second clause.
            boolean need =
                (trustedConnection && !hasRemoteInstance(params)) || (!props.isSystemRestart() && !props.isBootstrapPresent());
            params.getTracer().debug(getClass(), "evaluate() returns {0}", new Boolean(need));
            return need;
        }

        /**
         * An instance counts as remote if the central services host differs from the central
         * instance host, or if any engine instance host differs from the central instance host.
         * The loop stops at the first such instance.
         */
        private boolean hasRemoteInstance(DeploymentWizardStepParams params)
        {
            params.getTracer().path(getClass(), "Entering hasRemoteInstance()");

            J2EEEngineClusterIF cluster =
                params.getDialogController().getPhaseContext().getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();

            boolean remote = false;
            String ciHost = cluster.getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
            String scsHost =
                cluster.getCentralServicesInstance().getBCCentralServicesInstanceHost().getHostName();

            // Host names are compared without regard to case, so "hostA" and "HOSTA" count as the
            // same host.
            if (ciHost.equalsIgnoreCase(scsHost))
            {
                for (J2EEEngineInstanceIF instance : cluster.getJ2eeEngineInstances())
                {
                    String host = instance.getJ2EEEngineInstanceHost().getHostName();
                    if (!host.equalsIgnoreCase(ciHost))
                    {
                        params.getTracer().debug(getClass(),
                            "instance {0} is on remote host {1}",
                            instance.getInstanceName(),
                            host);
                        remote = true;
                        break;
                    }
                }
            }
            else
            {
                params.getTracer().debug(getClass(),
                    "instance {0} is on remote host {1}",
                    cluster.getCentralServicesInstance().getServiceInstanceName(),
                    scsHost);
                remote = true;
            }
            params.getTracer().path(getClass(), "hasRemoteInstance() returning {0}", new Boolean(remote));
            return remote;
        }

    }

    /**
     * Queries the facade on every evaluation rather than caching the flag.
     */
    private class NeedApproval implements WizardConditionIF
    {
        /**
         * @return true if the deploy process properties require an approval commit
         */
        public boolean evaluate()
        {
            boolean need =
                params.getDeploymentFacade().getDeployProcessProperties(params.getDeploymentWizardModel().getDeployQueue()).isNeedApprovalCommit();
            params.getTracer().debug(getClass(), "evaluate() returns {0}", new Boolean(need));
            return need;
        }
    }
}
