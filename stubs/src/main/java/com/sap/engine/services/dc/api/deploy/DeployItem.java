// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.deploy.DeployItem), written from its
// callers in 013_j710 and 014_j710. An archive to deploy with the state the deploy controller gave it.
package com.sap.engine.services.dc.api.deploy;

import com.sap.engine.services.dc.api.dscr.ClusterDescriptor;
import com.sap.engine.services.dc.api.model.Sdu;
import com.sap.engine.services.dc.api.statistics.TimeStatisticsEntry;
import com.sap.sl.util.components.impl.ComponentElement;

import java.io.File;

public class DeployItem {

    private final File archive;
    ComponentElement element;
    private final Sdu sdu;
    private final DeployItem[] contained;
    private DeployItemStatus status = DeployItemStatus.INITIAL;
    private VersionStatus versionStatus = null;
    private String description = "";
    private ClusterDescriptor clusterDescriptor = null;
    private TimeStatisticsEntry[] timeStatistics = null;

    /** @param sdu the unit read from the archive, null if the archive cannot be read */
    public DeployItem(File archive, Sdu sdu, DeployItem[] contained) {
        this.archive = archive;
        this.sdu = sdu;
        this.contained = contained;
    }

    public File getArchive() { return archive; }
    public Sdu getSdu() { return sdu; }
    public DeployItem[] getContainedDeployItems() { return contained; }
    public DeployItemStatus getDeployItemStatus() { return status; }
    public VersionStatus getVersionStatus() { return versionStatus; }
    public String getDescription() { return description; }
    public ClusterDescriptor getClusterDescriptor() { return clusterDescriptor; }
    public TimeStatisticsEntry[] getTimeStatisticEntries() { return timeStatistics; }

    /** Sets the state of the item and of its contained items. */
    public void setDeployItemStatus(DeployItemStatus status, String description) {
        this.status = status;
        this.description = description;
        if (contained != null) {
            for (int i = 0; i < contained.length; i++) {
                contained[i].setDeployItemStatus(status, description);
            }
        }
    }

    public void setVersionStatus(VersionStatus versionStatus) { this.versionStatus = versionStatus; }
    public void setClusterDescriptor(ClusterDescriptor clusterDescriptor) { this.clusterDescriptor = clusterDescriptor; }
    public void setTimeStatisticEntries(TimeStatisticsEntry[] entries) { this.timeStatistics = entries; }

    public String toString() {
        return archive + " " + status + (description.length() > 0 ? ": " + description : "");
    }
}
