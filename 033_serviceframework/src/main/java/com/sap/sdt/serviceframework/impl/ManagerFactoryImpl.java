package com.sap.sdt.serviceframework.impl;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.KernelFilesAccess;
import com.sap.sdt.serviceframework.api.ManagerFactory;
import com.sap.sdt.serviceframework.api.ManagerPropertiesContainer;

/**
 * Each call returns a new instance. Every instance shares this factory's version and configuration
 * handler.
 */
public class ManagerFactoryImpl
  implements ManagerFactory
{
  String version = null;

  ConfigurationHandler configurationManager = null;

  /**
   * The handler is passed on, not copied, so all created objects use it together.
   */
  public ManagerFactoryImpl(String version, ConfigurationHandler configurationManager) {
    this.version = version;
    this.configurationManager = configurationManager;
  }

  public ManagerPropertiesContainer createManagerPropertiesContainer(String managerName) throws IllegalArgumentException
  {
    return new ManagerPropertiesContainerImpl(this.version, this.configurationManager, managerName);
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
