package com.sap.sdt.serviceframework630.api;

import com.sap.sdt.serviceframework.api.ClusterData;

/**
 * Entry-point interface to the persitency and descriptor APIs associated with a
 * service.
 * 
 */
public interface ServiceFactory {
    /**
     * Retrieves a PersistentContainer.
     * 
     * @param serviceName
     *            Name of the service.
     * 
     * @return A PersistentContainer
     * 
     * @throws IllegalArgumentException
     *             If the service name argument is not valid.
     * @see PersistentContainer
     */
    PersistentContainer createPersistentContainer(String serviceName) throws IllegalArgumentException;

    /**
     * Retrieves a DescriptorContainer.
     * 
     * @param serviceName
     *            Name of the service.
     * 
     * @return A DescriptorContainer
     * 
     * @throws IllegalArgumentException
     *             If the service name argument is not valid.
     * @see DescriptorContainer
     */
    DescriptorContainer createDescriptorContainer(String serviceName) throws IllegalArgumentException;

    /**
     * Retrieves a ServicePropertiesContainer.
     * 
     * @param serviceName
     *            Name of the service.
     * 
     * @return A ServicePropertiesContainer
     * 
     * @throws IllegalArgumentException
     *             If the service name argument is not valid.
     * @see ServicePropertiesContainer
     */
    ServicePropertiesContainer createServicePropertiesContainer(String serviceName) throws IllegalArgumentException;

    /**
     * Retrieves a ProviderContainer.
     * 
     * @return A ProviderContainer
     * 
     * @see ProviderContainer
     */
    ProviderContainer createProviderContainer() throws IllegalArgumentException;

    /**
     * Retrieves a ClusterData.
     * 
     * @return A ClusterData
     * 
     * @see ClusterData
     */
    ClusterData createClusterData();
}
