/*
 * Concrete operate cluster engine that adds nothing of its own: all behaviour comes from
 * AbstractOperateCluster, and the constructor only hands the properties on, letting an
 * OperateClusterException reach the caller.
 */
package com.sap.sdt.jspm.deployment.deploy.engine;

/**
 * Operates the cluster of the standard system: bootstrap mode and action, OS services, and start
 * and stop of the instances. The engine release specific tools (engine controller, configuration
 * utilities, instance properties reader, OS services) are chosen inside AbstractOperateCluster
 * through the J2EE factory manager by the version of the standard system.
 */
public class OperateCluster extends AbstractOperateCluster
{
  public OperateCluster(OperateClusterProperties properties) throws OperateClusterException
  {
    super(properties);
  }
}
