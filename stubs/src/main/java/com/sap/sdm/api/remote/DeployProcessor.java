// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.DeployProcessor), written from its
// caller 012_j700 deploymentmgr.DeploymentManagerImpl. Deploying keeps the archive in the server
// stand-in's repository (com.sap.sl.util.components.impl.EngineRepository), replacing the older
// version of the component. Per item: a development component whose dependencies are neither
// deployed nor in the batch violates its precondition; the component version handling rule decides
// whether a deployed version is replaced (0 all versions, 1 when the deployed version is the same or
// lower, 2 when it is lower, 3 when it is lower or the archive changed); otherwise the item counts as
// already deployed. With error handling rule 0 the items after a failed one are skipped.
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.deployresults.Aborted;
import com.sap.sdm.api.remote.deployresults.Admitted;
import com.sap.sdm.api.remote.deployresults.AlreadyDeployed;
import com.sap.sdm.api.remote.deployresults.PreconditionViolated;
import com.sap.sdm.api.remote.deployresults.Skipped;
import com.sap.sdm.api.remote.deployresults.Success;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.impl.ComponentElement;
import com.sap.sl.util.components.impl.EngineRepository;
import com.sap.sl.util.sduread.api.SduReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Both validate and deploy first run check, which rewrites every item's result, so deploy never
 * relies on an earlier validate. When any item violates a precondition and the prerequisite rule
 * is 0, deploy marks every admitted item Skipped and deploys nothing. Otherwise it deploys only
 * the admitted items, in array order, and an exception while deploying marks that item Aborted.
 * When the deployed archive cannot be read, the item is admitted whatever the version rule. Rule 3
 * decides equal versions by comparing the two files byte by byte.
 */
public class DeployProcessor {

    private int versionRule = 0;
    private int errorRule = 0;
    private int prerequisiteRule = 0;

    public void setComponentVersionHandlingRule(HelperFactory.Rule rule) throws RemoteException {
        this.versionRule = rule.value;
    }

    public void setErrorHandlingRule(HelperFactory.Rule rule) throws RemoteException {
        this.errorRule = rule.value;
    }

    public void setPrerequisiteErrorHandlingRule(HelperFactory.Rule rule) throws RemoteException {
        this.prerequisiteRule = rule.value;
    }

    /** Checks the items without deploying; each item gets Admitted, AlreadyDeployed or PreconditionViolated. */
    public ValidateResult validate(DeployItem[] items) throws RemoteException {
        boolean error = check(items);
        return new ValidateResult(error ? com.sap.sdm.api.remote.validateresults.Error.INSTANCE
            : com.sap.sdm.api.remote.validateresults.Success.INSTANCE,
            error ? "The prerequisites of some items are not met" : "All items can be deployed", items, false);
    }

    /** Deploys the admitted items; each item gets its result. */
    public void deploy(DeployItem[] items) throws RemoteException {
        boolean failed = check(items);
        boolean stop = failed && prerequisiteRule == 0;
        for (int i = 0; i < items.length; i++) {
            DeployItem item = items[i];
            if (stop && item.result.type == Admitted.INSTANCE) {
                item.result = new DeployResult(Skipped.INSTANCE, "Skipped after a failed item");
                continue;
            }
            if (item.result.type != Admitted.INSTANCE) {
                continue;
            }
            try {
                EngineRepository.deploy(item.archive.getPath());
                EngineRepository.log("SDM deployed " + item.element + " from " + item.archive);
                item.result = new DeployResult(Success.INSTANCE, "Deployed " + item.element.getVendor() + ":"
                    + item.element.getName());
            } catch (Exception e) {
                EngineRepository.log("SDM aborted " + item.archive + ": " + e.getMessage());
                item.result = new DeployResult(Aborted.INSTANCE, "Deployment of " + item.archive + " aborted: "
                    + e.getMessage());
                stop = stop || errorRule == 0;
            }
        }
    }

    private boolean check(DeployItem[] items) {
        Set batch = new HashSet();
        for (int i = 0; i < items.length; i++) {
            batch.add(items[i].element.getVendor() + ":" + items[i].element.getName());
        }
        boolean failed = false;
        for (int i = 0; i < items.length; i++) {
            items[i].result = check(items[i], batch);
            failed |= items[i].result.type == PreconditionViolated.INSTANCE;
        }
        return failed;
    }

    private DeployResult check(DeployItem item, Set batch) {
        if (item.element instanceof ComponentElement) {
            String[][] deps = ((ComponentElement) item.element).getDependencies();
            for (int i = 0; i < deps.length; i++) {
                if (!batch.contains(deps[i][0] + ":" + deps[i][1]) && !isDeployed(deps[i][0], deps[i][1])) {
                    return new DeployResult(PreconditionViolated.INSTANCE, "Dependency " + deps[i][0] + ":" + deps[i][1]
                        + " of " + item.element.getVendor() + ":" + item.element.getName() + " is not deployed");
                }
            }
        }
        File deployed = EngineRepository.getDeployedArchive(item.element.getVendor(), item.element.getName());
        if (deployed == null || versionRule == 0) {
            return new DeployResult(Admitted.INSTANCE, "Admitted");
        }
        ComponentElementIF old;
        try {
            old = new SduReader().readFile(deployed.getPath()).getComponentElement();
        } catch (Exception e) {
            return new DeployResult(Admitted.INSTANCE, "Admitted (deployed version unreadable)");
        }
        int c = EngineRepository.compareVersions(old, item.element);
        boolean replace = versionRule == 1 ? c <= 0
            : versionRule == 2 ? c < 0
            : c < 0 || (c == 0 && !sameContent(deployed, item.archive));
        return replace ? new DeployResult(Admitted.INSTANCE, "Admitted")
            : new DeployResult(AlreadyDeployed.INSTANCE, "Version " + old.getRelease() + "." + old.getServiceLevel()
                + "." + old.getPatchLevel() + " (counter " + old.getCounter() + ") is already deployed");
    }

    private static boolean isDeployed(String vendor, String name) {
        if (EngineRepository.getDeployedArchive(vendor, name) != null) {
            return true;
        }
        ComponentElementIF[] all = EngineRepository.readComponents();
        for (int i = 0; i < all.length; i++) {
            if (vendor.equals(all[i].getVendor()) && name.equals(all[i].getName())) {
                return true;
            }
        }
        return false;
    }

    static boolean sameContent(File a, File b) {
        if (a.length() != b.length()) {
            return false;
        }
        try {
            InputStream x = new FileInputStream(a);
            try {
                InputStream y = new FileInputStream(b);
                try {
                    for (int u; (u = x.read()) >= 0;) {
                        if (u != y.read()) {
                            return false;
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
}
