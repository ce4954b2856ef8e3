// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeploySettings), written from its
// callers in 013_j710 and 014_j710. Settings of one undeployment batch.
package com.sap.engine.services.dc.api.undeploy;

import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;

import java.util.HashMap;
import java.util.Map;

public class UndeploySettings {

    private final Map errorStrategies = new HashMap();
    private UndeploymentStrategy undeploymentStrategy = null;
    private UndeployWorkflowStrategy workflowStrategy = null;

    public void setErrorStrategy(ErrorStrategyAction action, ErrorStrategy strategy) { errorStrategies.put(action, strategy); }
    public ErrorStrategy getErrorStrategy(ErrorStrategyAction action) { return (ErrorStrategy) errorStrategies.get(action); }
    public void setUndeploymentStrategy(UndeploymentStrategy strategy) { this.undeploymentStrategy = strategy; }
    public UndeploymentStrategy getUndeploymentStrategy() { return undeploymentStrategy; }
    public void setUndeployWorkflowStrategy(UndeployWorkflowStrategy strategy) { this.workflowStrategy = strategy; }
    public UndeployWorkflowStrategy getUndeployWorkflowStrategy() { return workflowStrategy; }
}
