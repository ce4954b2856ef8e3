/*
 * Creates containers that all share one version string and one configuration handler. Only the
 * manager properties containers receive the cluster id, so kernel file access and cluster data
 * come out the same whatever cluster id the factory holds.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework630.api.KernelFilesAccess;
import com.sap.sdt.serviceframework630.api.ManagerFactory;
import com.sap.sdt.serviceframework630.api.ManagerPropertiesContainer;

public class ManagerFactoryImpl
  implements ManagerFactory
{
  String version = null;

  ConfigurationHandler configurationManager = null;

  public ManagerFactoryImpl(String version, ConfigurationHandler configurationManager) {
    this.version = version;
    this.configurationManager = configurationManager;
  }

  /**
   * Stays at -1 with the two-argument constructor, so its containers use the global tree for their
   * methods without a cluster id.
   */
  int clusterId = -1;

  /**
   * The containers built here use the cluster element for their methods without a cluster ID
   * (-1 is the global level).
   */
  public ManagerFactoryImpl(String version, ConfigurationHandler configurationManager, int clusterId) {
    this(version, configurationManager);
    this.clusterId = clusterId;
  }

  /**
   * Each call returns a new container for managerName.
   */
  public ManagerPropertiesContainer createManagerPropertiesContainer(String managerName) throws IllegalArgumentException
  {
    return new ManagerPropertiesContainerImpl(this.version, this.configurationManager, managerName, this.clusterId);
  }

  public KernelFilesAccess createKernelFilesAccess()
  {
    return new KernelFilesAccessImpl(this.version, this.configurationManager);
  }

  public ClusterData createClusterData()
  {
    return new ClusterDataImpl(this.version, this.configurationManager);
  }
}
