// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeploySettings), written from its
// callers in 013_j710 and 014_j710. Settings of one deployment batch.
package com.sap.engine.services.dc.api.deploy;

import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;

import java.util.HashMap;
import java.util.Map;

public class DeploySettings {

    private final Map errorStrategies = new HashMap();
    private ComponentVersionHandlingRule versionRule = null;
    private DeployWorkflowStrategy workflowStrategy = null;
    private LifeCycleDeployStrategy lifeCycleStrategy = null;

    public void setErrorStrategy(ErrorStrategyAction action, ErrorStrategy strategy) { errorStrategies.put(action, strategy); }
    public ErrorStrategy getErrorStrategy(ErrorStrategyAction action) { return (ErrorStrategy) errorStrategies.get(action); }
    public void setComponentVersionHandlingRule(ComponentVersionHandlingRule rule) { this.versionRule = rule; }
    public ComponentVersionHandlingRule getComponentVersionHandlingRule() { return versionRule; }
    public void setDeployWorkflowStrategy(DeployWorkflowStrategy strategy) { this.workflowStrategy = strategy; }
    public DeployWorkflowStrategy getDeployWorkflowStrategy() { return workflowStrategy; }
    public void setLifeCycleDeployStrategy(LifeCycleDeployStrategy strategy) { this.lifeCycleStrategy = strategy; }
    public LifeCycleDeployStrategy getLifeCycleDeployStrategy() { return lifeCycleStrategy; }
}
