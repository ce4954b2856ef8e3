package com.sap.sdt.serviceframework630.api;

import com.sap.sdt.serviceframework.api.ClusterData;

/**
 * Entry-point interface to the persitency and descriptor APIs associated with a
 * manager.
 * 
 */
public interface ManagerFactory {
    /**
     * Retrieves a ManagerPropertiesContainer.
     * 
     * @param managerName
     *            Name of the manager.
     * @return A ManagerPropertiesContainer
     * 
     * @throws IllegalArgumentException
     *             If the manager name argument is not valid.
     * @see ManagerPropertiesContainer
     */
    ManagerPropertiesContainer createManagerPropertiesContainer(String managerName) throws IllegalArgumentException;

    /**
     * Retrieves a KernelFilesAccess.
     * 
     * @return A KernelFilesAccess
     * 
     * @see KernelFilesAccess
     */
    KernelFilesAccess createKernelFilesAccess();

    /**
     * Retrieves a ClusterData.
     * 
     * @return A ClusterData
     * 
     * @see ClusterData
     */
    ClusterData createClusterData();

}
