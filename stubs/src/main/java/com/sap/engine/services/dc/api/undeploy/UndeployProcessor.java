// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployProcessor),
// written from its callers in 013_j710 and 014_j710 (deploymentmgr): removes the components from the
// server stand-in's repository (com.sap.sl.util.components.impl.EngineRepository). A component that is
// not deployed is reported as such. With IF_DEPENDING_STOP, a component on which a deployed component
// outside the batch depends violates its precondition and stays deployed.
package com.sap.engine.services.dc.api.undeploy;

import com.sap.engine.services.dc.api.ConnectionException;
import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;
import com.sap.engine.services.dc.api.event.EventMode;
import com.sap.engine.services.dc.api.event.ListenerMode;
import com.sap.engine.services.dc.api.event.UndeploymentEvent;
import com.sap.engine.services.dc.api.event.UndeploymentEventAction;
import com.sap.engine.services.dc.api.event.UndeploymentListener;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.impl.ComponentElement;
import com.sap.sl.util.components.impl.EngineRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UndeployProcessor {

    private final Map errorStrategies = new HashMap();
    private UndeploymentStrategy undeploymentStrategy = UndeploymentStrategy.IF_DEPENDING_STOP;
    private UndeployWorkflowStrategy workflowStrategy = UndeployWorkflowStrategy.NORMAL;
    private final List listeners = new ArrayList();

    public void setErrorStrategy(ErrorStrategyAction action, ErrorStrategy strategy) { errorStrategies.put(action, strategy); }
    public ErrorStrategy getErrorStrategy(ErrorStrategyAction action) { return (ErrorStrategy) errorStrategies.get(action); }
    public void setUndeploymentStrategy(UndeploymentStrategy strategy) { this.undeploymentStrategy = strategy; }
    public UndeploymentStrategy getUndeploymentStrategy() { return undeploymentStrategy; }
    public void setUndeployWorkflowStrategy(UndeployWorkflowStrategy strategy) { this.workflowStrategy = strategy; }
    public UndeployWorkflowStrategy getUndeployWorkflowStrategy() { return workflowStrategy; }

    /**
     * This stub ignores listenerMode and eventMode and calls each listener synchronously, in the
     * thread running undeploy, whereas in the deploy controller API these modes decide how the
     * listener is registered and notified.
     */
    public void addUndeploymentListener(UndeploymentListener listener, ListenerMode listenerMode, EventMode eventMode) {
        listeners.add(listener);
    }

    public void removeUndeploymentListener(UndeploymentListener listener) { listeners.remove(listener); }

    public UndeployItem createUndeployItem(String name, String vendor) {
        return new UndeployItem(name, vendor);
    }

    /** Checks the items of a batch with the batch's settings (used by the ValidateProcessor). */
    public List checkBatch(UndeployBatch batch) {
        UndeploySettings s = batch.getUndeploySettings();
        UndeploymentStrategy strategy = s != null && s.getUndeploymentStrategy() != null ? s.getUndeploymentStrategy()
            : undeploymentStrategy;
        return check(batch.getUndeployItems(), strategy);
    }

    /** Undeploys the components. */
    public UndeployResult undeploy(UndeployItem[] items) throws UndeployException, ConnectionException {
        List admitted = check(items, undeploymentStrategy);
        boolean stop = admitted.size() < items.length
            && errorStrategies.get(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION) == ErrorStrategy.ON_ERROR_STOP;
        for (int i = 0; i < admitted.size(); i++) {
            UndeployItem item = (UndeployItem) admitted.get(i);
            if (stop) {
                item.setUndeployItemStatus(UndeployItemStatus.SKIPPED, "Skipped after a failed item");
                continue;
            }
            fire(item, UndeploymentEventAction.UNDEPLOYMENT_TRIGGERED);
            if (EngineRepository.undeploy(item.getVendor(), item.getName())) {
                EngineRepository.log("DC undeployed " + item.getVendor() + ":" + item.getName());
                item.setUndeployItemStatus(UndeployItemStatus.SUCCESS, "Undeployed");
            } else {
                item.setUndeployItemStatus(UndeployItemStatus.ABORTED, "The archive could not be removed");
                stop = errorStrategies.get(ErrorStrategyAction.UNDEPLOYMENT_ACTION) == ErrorStrategy.ON_ERROR_STOP;
            }
            fire(item, UndeploymentEventAction.UNDEPLOYMENT_PERFORMED);
        }
        boolean error = false;
        boolean warning = false;
        for (int i = 0; i < items.length; i++) {
            UndeployItemStatus st = items[i].getUndeployItemStatus();
            error |= st == UndeployItemStatus.ABORTED || st == UndeployItemStatus.PREREQUISITE_VIOLATED
                || st == UndeployItemStatus.SKIPPED;
            warning |= st == UndeployItemStatus.NOT_DEPLOYED || st == UndeployItemStatus.WARNING;
        }
        return new UndeployResult(error ? UndeployResultStatus.ERROR : warning ? UndeployResultStatus.WARNING
            : UndeployResultStatus.SUCCESS, items, admitted.size() + " of " + items.length + " items undeployed");
    }

    /** Sets NOT_DEPLOYED, PREREQUISITE_VIOLATED or ADMITTED on each item; returns the admitted ones. */
    private List check(UndeployItem[] items, UndeploymentStrategy strategy) {
        Set batch = new HashSet();
        for (int i = 0; i < items.length; i++) {
            batch.add(items[i].getVendor() + ":" + items[i].getName());
        }
        ComponentElementIF[] deployed = EngineRepository.readComponents();
        List admitted = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            UndeployItem item = items[i];
            ComponentElementIF own = null;
            String dependent = null;
            for (int j = 0; j < deployed.length; j++) {
                if (item.getVendor().equals(deployed[j].getVendor()) && item.getName().equals(deployed[j].getName())) {
                    own = deployed[j];
                }
                String[][] deps = ((ComponentElement) deployed[j]).getDependencies();
                for (int k = 0; k < deps.length; k++) {
                    String other = deployed[j].getVendor() + ":" + deployed[j].getName();
                    if (deps[k][0].equals(item.getVendor()) && deps[k][1].equals(item.getName()) && !batch.contains(other)) {
                        dependent = other;
                    }
                }
            }
            if (own == null || EngineRepository.getDeployedArchive(item.getVendor(), item.getName()) == null) {
                item.setUndeployItemStatus(UndeployItemStatus.NOT_DEPLOYED, item.getVendor() + ":" + item.getName()
                    + " is not deployed as an archive of its own");
            } else if (dependent != null && strategy == UndeploymentStrategy.IF_DEPENDING_STOP) {
                item.setLocation(own.getLocation());
                item.setUndeployItemStatus(UndeployItemStatus.PREREQUISITE_VIOLATED, dependent + " depends on it");
            } else {
                item.setLocation(own.getLocation());
                item.setUndeployItemStatus(UndeployItemStatus.ADMITTED, "Admitted");
                admitted.add(item);
            }
        }
        return admitted;
    }

    private void fire(UndeployItem item, UndeploymentEventAction action) {
        UndeploymentEvent event = new UndeploymentEvent(item, action);
        Object[] l = listeners.toArray();
        for (int i = 0; i < l.length; i++) {
            ((UndeploymentListener) l[i]).undeploymentPerformed(event);
        }
    }
}
