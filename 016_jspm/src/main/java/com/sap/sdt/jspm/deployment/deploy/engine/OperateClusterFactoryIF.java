package com.sap.sdt.jspm.deployment.deploy.engine;

/**
 * Factory interface
 */
public interface OperateClusterFactoryIF {
	
	/**
	 * Creates an instance of <code>OperateClusterIF</code>.
	 * @return An instance of this interface.
   * @param properties The properties for the operate cluster engine.
   * @throws OperateClusterException if we cannot create the operate cluster engine.
	 */
  public OperateClusterIF createOperateCluster(OperateClusterProperties properties) throws OperateClusterException;
}
