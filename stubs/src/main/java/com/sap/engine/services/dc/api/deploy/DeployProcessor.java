// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployProcessor),
// written from its callers in 013_j710 and 014_j710 (deploymentmgr). The application server is not
// rebuilt: deploying keeps the archive in the server stand-in's repository
// (com.sap.sl.util.components.impl.EngineRepository), replacing the older version of the component, and a
// later detection reads it back from there. Per item: an unreadable archive is aborted; a development
// component of a filtered software type is filtered; one whose dependencies are neither deployed nor in
// the batch violates its precondition; the component version handling rule decides whether a deployed
// version is replaced, otherwise the item is already deployed. With ON_ERROR_STOP for the prerequisite
// check a violated item keeps every other item from being deployed, and with ON_ERROR_STOP for the
// deployment the items after an aborted one are skipped. No offline phase is ever needed. A rolling
// deployment is committed at once on the one instance of the stand-in.
package com.sap.engine.services.dc.api.deploy;

import com.sap.engine.services.dc.api.ConnectionException;
import com.sap.engine.services.dc.api.ErrorStrategy;
import com.sap.engine.services.dc.api.ErrorStrategyAction;
import com.sap.engine.services.dc.api.dscr.ClusterDescriptor;
import com.sap.engine.services.dc.api.dscr.ClusterStatus;
import com.sap.engine.services.dc.api.dscr.InstanceDescriptor;
import com.sap.engine.services.dc.api.dscr.InstanceStatus;
import com.sap.engine.services.dc.api.dscr.ServerDescriptor;
import com.sap.engine.services.dc.api.event.ClusterListener;
import com.sap.engine.services.dc.api.event.DeploymentEvent;
import com.sap.engine.services.dc.api.event.DeploymentEventAction;
import com.sap.engine.services.dc.api.event.DeploymentListener;
import com.sap.engine.services.dc.api.event.EventMode;
import com.sap.engine.services.dc.api.event.ListenerMode;
import com.sap.engine.services.dc.api.filters.BatchFilter;
import com.sap.engine.services.dc.api.model.Sca;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.engine.services.dc.api.model.SdaId;
import com.sap.engine.services.dc.api.statistics.TimeStatisticsEntry;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.impl.ComponentElement;
import com.sap.sl.util.components.impl.EngineRepository;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SduContentMember;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeployProcessor {

    private final Map errorStrategies = new HashMap();
    private ComponentVersionHandlingRule versionRule = ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS;
    private DeployWorkflowStrategy workflowStrategy = DeployWorkflowStrategy.NORMAL;
    private LifeCycleDeployStrategy lifeCycleStrategy = LifeCycleDeployStrategy.BULK;
    private long customServerTimeout = 0;
    private final List filters = new ArrayList();
    private final List deploymentListeners = new ArrayList();
    private final List clusterListeners = new ArrayList();
    private String lastTransactionId = null;

    public void setErrorStrategy(ErrorStrategyAction action, ErrorStrategy strategy) { errorStrategies.put(action, strategy); }
    public ErrorStrategy getErrorStrategy(ErrorStrategyAction action) { return (ErrorStrategy) errorStrategies.get(action); }
    public void setComponentVersionHandlingRule(ComponentVersionHandlingRule rule) { this.versionRule = rule; }
    public ComponentVersionHandlingRule getComponentVersionHandlingRule() { return versionRule; }
    public void setDeployWorkflowStrategy(DeployWorkflowStrategy strategy) { this.workflowStrategy = strategy; }
    public DeployWorkflowStrategy getDeployWorkflowStrategy() { return workflowStrategy; }
    public void setLifeCycleDeployStrategy(LifeCycleDeployStrategy strategy) { this.lifeCycleStrategy = strategy; }
    public LifeCycleDeployStrategy getLifeCycleDeployStrategy() { return lifeCycleStrategy; }

    /** The longest time in milliseconds the server may take for one call (the stand-in never waits). */
    public void setCustomServerTimeout(long timeout) { this.customServerTimeout = timeout; }

    public void addBatchFilter(BatchFilter filter) { filters.add(filter); }

    /**
     * The listener and event modes are ignored in this stub: every listener is called
     * synchronously on the thread that runs deploy, once when an item is triggered and once when
     * it is performed, whereas the deploy controller honours the requested listener and event
     * modes.
     */
    public void addDeploymentListener(DeploymentListener listener, ListenerMode listenerMode, EventMode eventMode) {
        deploymentListeners.add(listener);
    }

    public void removeDeploymentListener(DeploymentListener listener) { deploymentListeners.remove(listener); }

    /**
     * Cluster listeners are only kept in this stub and are never notified, because nothing in
     * deploy or commit raises a cluster event, whereas the deploy controller reports cluster state
     * changes to them during a deployment.
     */
    public void addClusterListener(ClusterListener listener, ListenerMode listenerMode, EventMode eventMode) {
        clusterListeners.add(listener);
    }

    public void removeClusterListener(ClusterListener listener) { clusterListeners.remove(listener); }

    /** The id of the last rolling deployment, to commit or roll it back; null if there was none. */
    public String getLastDeploymentTransactionId() { return lastTransactionId; }

    /** An item for the archive; an unreadable archive gives an item without unit, which is aborted later. */
    public DeployItem createDeployItem(String archivePath) {
        File archive = new File(archivePath);
        SduFile sdu;
        try {
            sdu = new SduReader().readFile(archive.getPath());
        } catch (Exception e) {
            DeployItem item = new DeployItem(archive, null, null);
            item.setDeployItemStatus(DeployItemStatus.INITIAL, "Cannot read " + archivePath + ": " + e.getMessage());
            return item;
        }
        ComponentElement e = (ComponentElement) sdu.getComponentElement();
        if (sdu instanceof ScaFile) {
            SduContentMember[] members = ((ScaFile) sdu).getContents();
            List ids = new ArrayList();
            List contained = new ArrayList();
            for (int i = 0; i < members.length; i++) {
                ComponentElement m = (ComponentElement) members[i].getComponentElement();
                if (m != null) {
                    ids.add(new SdaId(m.getVendor(), m.getName()));
                    DeployItem c = new DeployItem(new File(members[i].getFileNameWithinSdu()), new Sda(m), null);
                    c.element = m;
                    contained.add(c);
                }
            }
            DeployItem item = new DeployItem(archive, new Sca(e, (SdaId[]) ids.toArray(new SdaId[0])),
                (DeployItem[]) contained.toArray(new DeployItem[0]));
            item.element = e;
            return item;
        }
        DeployItem item = new DeployItem(archive, new Sda(e), null);
        item.element = e;
        return item;
    }

    /** Checks the items without deploying them. */
    public ValidationResult validate(DeployItem[] items) throws DeployException, ConnectionException {
        check(items, errorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION, null), versionRule);
        allFiltered(items);
        return new ValidationResult(failed(items) ? ValidationStatus.ERROR : ValidationStatus.SUCCESS, items, items, false);
    }

    /** Checks the items of a batch with the batch's settings (used by the ValidateProcessor). */
    public ValidationResult checkBatch(DeployBatch batch) {
        DeploySettings s = batch.getDeploySettings();
        ComponentVersionHandlingRule rule = s != null && s.getComponentVersionHandlingRule() != null
            ? s.getComponentVersionHandlingRule() : versionRule;
        DeployItem[] items = batch.getDeployItems();
        check(items, errorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION, s), rule);
        return new ValidationResult(failed(items) ? ValidationStatus.ERROR : ValidationStatus.SUCCESS, items, items, false);
    }

    /** Deploys the admitted items. */
    public DeployResult deploy(DeployItem[] items) throws DeployException, ConnectionException {
        check(items, errorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION, null), versionRule);
        allFiltered(items);
        boolean allAlreadyDeployed = items.length > 0;
        for (int i = 0; i < items.length; i++) {
            allAlreadyDeployed &= items[i].getDeployItemStatus() == DeployItemStatus.ALREADY_DEPLOYED;
        }
        if (allAlreadyDeployed) {
            throw new AllItemsAlreadyDeployedValidaionException("All items are already deployed in the same or a higher version");
        }
        boolean stop = failed(items)
            && errorStrategy(ErrorStrategyAction.PREREQUISITES_CHECK_ACTION, null) == ErrorStrategy.ON_ERROR_STOP;
        boolean stopAfterError = errorStrategy(ErrorStrategyAction.DEPLOYMENT_ACTION, null) == ErrorStrategy.ON_ERROR_STOP;
        if (workflowStrategy == DeployWorkflowStrategy.ROLLING) {
            lastTransactionId = "tx-" + System.currentTimeMillis();
        }
        List sorted = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            DeployItem item = items[i];
            if (item.getDeployItemStatus() != DeployItemStatus.ADMITTED) {
                continue;
            }
            if (stop) {
                item.setDeployItemStatus(DeployItemStatus.SKIPPED, "Skipped after a failed item");
                continue;
            }
            fire(item, DeploymentEventAction.DEPLOYMENT_TRIGGERED);
            long start = System.currentTimeMillis();
            try {
                EngineRepository.deploy(item.getArchive().getPath());
                EngineRepository.log("DC deployed " + item.getSdu() + " from " + item.getArchive());
                item.setDeployItemStatus(DeployItemStatus.SUCCESS, "Deployed " + item.getSdu().getVendor() + ":"
                    + item.getSdu().getName());
            } catch (Exception e) {
                EngineRepository.log("DC aborted " + item.getArchive() + ": " + e.getMessage());
                item.setDeployItemStatus(DeployItemStatus.ABORTED, "Deployment aborted: " + e.getMessage());
                stop = stopAfterError;
            }
            item.setTimeStatisticEntries(new TimeStatisticsEntry[] {
                new TimeStatisticsEntry(0, start, System.currentTimeMillis(), null) });
            if (workflowStrategy == DeployWorkflowStrategy.ROLLING) {
                item.setClusterDescriptor(clusterDescriptor(item));
            }
            sorted.add(item);
            fire(item, DeploymentEventAction.DEPLOYMENT_PERFORMED);
        }
        return result(items, (DeployItem[]) sorted.toArray(new DeployItem[0]));
    }

    /** Commits a rolling deployment; the stand-in committed it already. */
    public DeployResult commit(String transactionId) throws DeployException, ConnectionException {
        if (transactionId == null || !transactionId.equals(lastTransactionId)) {
            throw new DeployException("Unknown deployment transaction " + transactionId);
        }
        EngineRepository.log("DC committed " + transactionId);
        return new DeployResult(DeployResultStatus.SUCCESS, new DeployItem[0], new DeployItem[0],
            "Transaction " + transactionId + " committed");
    }

    /** Rolls a rolling deployment back by deploying the given (older) archives again. */
    public DeployResult rollback(String transactionId, DeployItem[] items) throws DeployException, ConnectionException {
        ComponentVersionHandlingRule rule = versionRule;
        versionRule = ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS;
        try {
            EngineRepository.log("DC rolls back " + transactionId);
            return deploy(items);
        } finally {
            versionRule = rule;
        }
    }

    private ErrorStrategy errorStrategy(ErrorStrategyAction action, DeploySettings settings) {
        ErrorStrategy s = settings != null ? settings.getErrorStrategy(action) : null;
        return s != null ? s : (ErrorStrategy) errorStrategies.get(action);
    }

    private void allFiltered(DeployItem[] items) throws AllItemsFilteredValidaionException {
        boolean all = items.length > 0;
        for (int i = 0; i < items.length; i++) {
            all &= items[i].getDeployItemStatus() == DeployItemStatus.FILTERED;
        }
        if (all) {
            throw new AllItemsFilteredValidaionException("All items are removed by the batch filters");
        }
    }

    private static boolean failed(DeployItem[] items) {
        for (int i = 0; i < items.length; i++) {
            DeployItemStatus s = items[i].getDeployItemStatus();
            if (s == DeployItemStatus.PREREQUISITE_VIOLATED || s == DeployItemStatus.ABORTED || s == DeployItemStatus.SKIPPED) {
                return true;
            }
        }
        return false;
    }

    private void check(DeployItem[] items, ErrorStrategy prerequisiteStrategy, ComponentVersionHandlingRule rule) {
        Set batch = new HashSet();
        for (int i = 0; i < items.length; i++) {
            if (items[i].getSdu() != null) {
                batch.add(items[i].getSdu().getVendor() + ":" + items[i].getSdu().getName());
                DeployItem[] c = items[i].getContainedDeployItems();
                for (int j = 0; c != null && j < c.length; j++) {
                    batch.add(c[j].getSdu().getVendor() + ":" + c[j].getSdu().getName());
                }
            }
        }
        Set deployed = new HashSet();
        ComponentElementIF[] all = EngineRepository.readComponents();
        for (int i = 0; i < all.length; i++) {
            deployed.add(all[i].getVendor() + ":" + all[i].getName());
        }
        Set violated = new HashSet();
        for (int i = 0; i < items.length; i++) {
            check(items[i], rule, batch, deployed);
            if (items[i].getDeployItemStatus() == DeployItemStatus.PREREQUISITE_VIOLATED && items[i].getSdu() != null) {
                violated.add(items[i].getSdu().getVendor() + ":" + items[i].getSdu().getName());
            }
        }
        // ON_ERROR_SKIP_DEPENDING: items depending on a violated item are skipped
        if (prerequisiteStrategy != ErrorStrategy.ON_ERROR_STOP) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].getDeployItemStatus() == DeployItemStatus.ADMITTED && items[i].getSdu() instanceof Sda) {
                    String[][] deps = items[i].element.getDependencies();
                    for (int j = 0; j < deps.length; j++) {
                        if (violated.contains(deps[j][0] + ":" + deps[j][1])) {
                            items[i].setDeployItemStatus(DeployItemStatus.SKIPPED, "Depends on " + deps[j][0] + ":"
                                + deps[j][1] + ", whose precondition is violated");
                        }
                    }
                }
            }
        }
    }

    private void check(DeployItem item, ComponentVersionHandlingRule rule, Set batch, Set deployed) {
        if (item.getSdu() == null) {
            item.setDeployItemStatus(DeployItemStatus.ABORTED, item.getDescription());
            return;
        }
        ComponentElement e = item.element;
        for (int i = 0; i < filters.size(); i++) {
            if (((BatchFilter) filters.get(i)).filters(e)) {
                item.setDeployItemStatus(DeployItemStatus.FILTERED, "Removed by the " + filters.get(i));
                return;
            }
        }
        String[][] deps = e.getDependencies();
        for (int i = 0; i < deps.length; i++) {
            String key = deps[i][0] + ":" + deps[i][1];
            if (!batch.contains(key) && !deployed.contains(key)) {
                item.setDeployItemStatus(DeployItemStatus.PREREQUISITE_VIOLATED, "Dependency " + key + " is not deployed");
                return;
            }
        }
        File old = EngineRepository.getDeployedArchive(e.getVendor(), e.getName());
        if (old == null) {
            item.setVersionStatus(VersionStatus.NEW);
            item.setDeployItemStatus(DeployItemStatus.ADMITTED, "Admitted");
            return;
        }
        ComponentElementIF oldElement;
        try {
            oldElement = new SduReader().readFile(old.getPath()).getComponentElement();
        } catch (Exception ex) {
            item.setVersionStatus(VersionStatus.NEW);
            item.setDeployItemStatus(DeployItemStatus.ADMITTED, "Admitted (the deployed version cannot be read)");
            return;
        }
        int c = EngineRepository.compareVersions(oldElement, e);
        item.setVersionStatus(c < 0 ? VersionStatus.HIGHER : c == 0 ? VersionStatus.SAME : VersionStatus.LOWER);
        boolean replace = rule == ComponentVersionHandlingRule.UPDATE_ALL_VERSIONS
            || (rule == ComponentVersionHandlingRule.UPDATE_SAME_AND_LOWER_VERSIONS_ONLY && c <= 0)
            || (rule == ComponentVersionHandlingRule.UPDATE_LOWER_VERSIONS_ONLY && c < 0)
            || (rule == ComponentVersionHandlingRule.UPDATE_LOWER_OR_CHANGED_VERSIONS_ONLY
                && (c < 0 || (c == 0 && !sameContent(old, item.getArchive()))));
        if (replace) {
            item.setDeployItemStatus(DeployItemStatus.ADMITTED, "Admitted");
        } else {
            item.setDeployItemStatus(DeployItemStatus.ALREADY_DEPLOYED, "Version " + oldElement.getRelease() + "."
                + oldElement.getServiceLevel() + "." + oldElement.getPatchLevel() + " (counter " + oldElement.getCounter()
                + ") is already deployed");
        }
    }

    private static boolean sameContent(File a, File b) {
        if (a.length() != b.length()) {
            return false;
        }
        try {
            InputStream x = new FileInputStream(a);
            try {
                InputStream y = new FileInputStream(b);
                try {
                    byte[] bx = new byte[8192];
                    byte[] by = new byte[8192];
                    for (int n; (n = x.read(bx)) > 0;) {
                        int m = 0;
                        while (m < n) {
                            int k = y.read(by, m, n - m);
                            if (k < 0) {
                                return false;
                            }
                            m += k;
                        }
                        for (int i = 0; i < n; i++) {
                            if (bx[i] != by[i]) {
                                return false;
                            }
                        }
                    }
                    return true;
                } finally {
                    y.close();
                }
            } finally {
                x.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private ClusterDescriptor clusterDescriptor(DeployItem item) {
        ServerDescriptor server = new ServerDescriptor(0, 0, item.getDeployItemStatus(), item.getDescription());
        InstanceDescriptor instance = new InstanceDescriptor(0, InstanceStatus.PRODUCTIVE,
            Collections.singletonList(server), null);
        return new ClusterDescriptor(item.getDeployItemStatus() == DeployItemStatus.SUCCESS
            ? ClusterStatus.PRODUCTIVE_AND_COMMITED : ClusterStatus.PRODUCTIVE_AND_ROLLED_BACK,
            Collections.singletonList(instance));
    }

    private void fire(DeployItem item, DeploymentEventAction action) {
        DeploymentEvent event = new DeploymentEvent(item, action);
        Object[] listeners = deploymentListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            if (action == DeploymentEventAction.DEPLOYMENT_TRIGGERED) {
                ((DeploymentListener) listeners[i]).deploymentTriggered(event);
            } else {
                ((DeploymentListener) listeners[i]).deploymentPerformed(event);
            }
        }
    }

    private static DeployResult result(DeployItem[] items, DeployItem[] sorted) {
        boolean error = false;
        boolean warning = false;
        int deployedCount = 0;
        for (int i = 0; i < items.length; i++) {
            DeployItemStatus s = items[i].getDeployItemStatus();
            error |= s == DeployItemStatus.ABORTED || s == DeployItemStatus.PREREQUISITE_VIOLATED || s == DeployItemStatus.SKIPPED;
            warning |= s == DeployItemStatus.WARNING;
            deployedCount += s == DeployItemStatus.SUCCESS ? 1 : 0;
        }
        DeployResultStatus status = error ? DeployResultStatus.ERROR : warning ? DeployResultStatus.WARNING
            : DeployResultStatus.SUCCESS;
        return new DeployResult(status, items, sorted, deployedCount + " of " + items.length + " items deployed");
    }
}
