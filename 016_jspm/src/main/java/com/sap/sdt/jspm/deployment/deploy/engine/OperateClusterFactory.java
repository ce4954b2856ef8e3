/*
 * Creates a new OperateCluster from the given properties on every call; nothing is cached, and an
 * OperateClusterException from the constructor reaches the caller unchanged.
 */
package com.sap.sdt.jspm.deployment.deploy.engine;

/**
 * Factory of the operate cluster engine, named under the key "operatecluster.factory" in the
 * jspm factory properties.
 */
public class OperateClusterFactory implements OperateClusterFactoryIF
{
  /**
   * @see com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterFactoryIF#createOperateCluster(com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterProperties)
   */
  public OperateClusterIF createOperateCluster(OperateClusterProperties properties) throws OperateClusterException
  {
    return new OperateCluster(properties);
  }
}
