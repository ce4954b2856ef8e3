package com.sap.sdt.serviceframework.impl;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.DescriptorContainer;
import com.sap.sdt.serviceframework.api.PersistentContainer;
import com.sap.sdt.serviceframework.api.ProviderContainer;
import com.sap.sdt.serviceframework.api.ServiceFactory;
import com.sap.sdt.serviceframework.api.ServicePropertiesContainer;

/**
 * Every container built here shares the version and configuration handler given at construction.
 * Each call returns a new instance, and nothing is cached or reused between calls.
 */
public class ServiceFactoryImpl implements ServiceFactory {
    
    String version = null;
    ConfigurationHandler configurationManager = null;
    
    public ServiceFactoryImpl(String version, ConfigurationHandler configurationManager) {
        this.version = version;
        this.configurationManager = configurationManager;
    }
    
    public PersistentContainer createPersistentContainer(String serviceName) throws IllegalArgumentException {
        return new PersistentContainerImpl(version, configurationManager, serviceName);
    }

    public DescriptorContainer createDescriptorContainer(String serviceName) throws IllegalArgumentException {
        return new DescriptorContainerImpl(version, configurationManager, serviceName);
    }

    /**
     * The service name is passed on unchecked and becomes the last segment of the properties
     * configuration path.
     */
    public ServicePropertiesContainer createServicePropertiesContainer(String serviceName) throws IllegalArgumentException {
        return new ServicePropertiesContainerImpl(version, configurationManager, serviceName);
    }

    public ProviderContainer createProviderContainer() throws IllegalArgumentException {
        return new ProviderContainerImpl(version, configurationManager);
    }
    
    public ClusterData createClusterData() {
        return new ClusterDataImpl(version, configurationManager);
    }
    
}
