package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.deploy.DeployItem;

/**
 * The ComponentInfoRetriever provides additional statistical information for the
 * deployed component. At the moment, this includes size of the deployed binary and
 * its location, but this interface could be further extended in order to provide
 * some more useful information that could be collected only at this level. 
 *
 * @see ComponentInfoRetriever
 * 
 */
public interface ComponentInfoRetrieverIF {
	
    /**
     * Returns the size of the binary sca/sda of the deployed component.
     * @param pattern identifies the deployed component.
     * @return the size of the deployed component.
     */
	long getSize(String pattern);
	
    /**
     * Returns the location of the archive the deployed component belongs to.
     * @param pattern identifies the deployed component.
     * @return the location of the archive.
     */
	String getArchiveLocation(String pattern);
	
    /**
     * Returns the deployment order of the given component. That data is computed locally for each 
     * component, read-out from the ordered array of components.
     * @param dplOrder identifies the component.
     * @return the deployment order.
     */
	String getDeploymentOrder(String dplOrder);
	
	 /**
     * Computes the deployment order of the components from the given ordered array.
     * @param deployItems the deploy items in deployment order.
     */
    void initDeploymentOrder(DeployItem[] deployItems);

}
