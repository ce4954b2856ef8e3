/*
 * Hands out new container objects that all share the version string and configuration handler
 * given at construction. The persistent, descriptor and service-properties containers also receive
 * the factory's cluster ID, while the provider container and the cluster data get only the version
 * and the handler. Every create call builds a fresh object, and nothing is cached or reused
 * between calls.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework630.api.DescriptorContainer;
import com.sap.sdt.serviceframework630.api.PersistentContainer;
import com.sap.sdt.serviceframework630.api.ProviderContainer;
import com.sap.sdt.serviceframework630.api.ServiceFactory;
import com.sap.sdt.serviceframework630.api.ServicePropertiesContainer;

public class ServiceFactoryImpl implements ServiceFactory {
    
    String version = null;
    ConfigurationHandler configurationManager = null;
    /**
     * Stays -1 when the two-argument constructor is used, so every container built by such a
     * factory is handed -1.
     */
    int clusterId = -1;
    
    public ServiceFactoryImpl(String version, ConfigurationHandler configurationManager) {
        this.version = version;
        this.configurationManager = configurationManager;
    }
    
    /**
     * The containers built here use the cluster element for their methods without a cluster ID
     * (-1 is the global level).
     */
    public ServiceFactoryImpl(String version, ConfigurationHandler configurationManager, int clusterId) {
        // Delegates first so version and handler are set the same way in both constructors, then
        // overrides the -1 default.
        this(version, configurationManager);
        this.clusterId = clusterId;
    }
    
    public PersistentContainer createPersistentContainer(String serviceName) throws IllegalArgumentException {
        return new PersistentContainerImpl(version, configurationManager, serviceName, clusterId);
    }

    public DescriptorContainer createDescriptorContainer(String serviceName) throws IllegalArgumentException {
        return new DescriptorContainerImpl(version, configurationManager, serviceName, clusterId);
    }

    public ServicePropertiesContainer createServicePropertiesContainer(String serviceName) throws IllegalArgumentException {
        return new ServicePropertiesContainerImpl(version, configurationManager, serviceName, clusterId);
    }

    /**
     * Unlike the three methods above, takes no service name and passes no cluster ID.
     */
    public ProviderContainer createProviderContainer() throws IllegalArgumentException {
        return new ProviderContainerImpl(version, configurationManager);
    }
    
    public ClusterData createClusterData() {
        return new ClusterDataImpl(version, configurationManager);
    }
    
}
