package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.ServiceFrameworkResourceAccessor;
import com.sap.sdt.serviceframework.api.ConfigException;
import com.sap.sdt.serviceframework630.api.CommonFactory630;
import com.sap.sdt.serviceframework630.api.ManagerFactory;
import com.sap.sdt.serviceframework630.api.ServiceFactory;
import com.sap.sdt.serviceframework630.api.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Arrays;

public class CommonFactoryImpl implements CommonFactory630 {
	String version = null;
	ConfigurationHandler configurationManager = null;
	/**
	 * Cluster element whose configuration the containers use in their methods without a cluster
	 * ID; -1 is the global configuration.
	 */
	int instanceId = -1;
	Category category = null;
	Location location = null;
	ServiceFrameworkResourceAccessor accessor = null;
	
	
	public CommonFactoryImpl(String version, ConfigurationHandler configurationManager) {
		this.version = version;
		this.configurationManager = configurationManager;
	}
	
	/**
	 * A factory for the global configuration (instanceId -1) or the configuration of one cluster
	 * element of a 6.30 or 7.00 engine.
	 * 
	 * @throws ConfigException if the version is not one of Versions.versions or the handler is null
	 */
	public CommonFactoryImpl(String version, ConfigurationHandler configurationManager, int instanceId,
			Category category, Location location, ServiceFrameworkResourceAccessor accessor) throws ConfigException {
		this(version, configurationManager);
		this.instanceId = instanceId;
		this.category = category;
		this.location = location;
		this.accessor = accessor;
		if (!Arrays.asList(Versions.versions).contains(version)) {
			throw new ConfigException(accessor, "sf_001", new Object[] { version });
		}
		if (configurationManager == null) {
			throw new ConfigException(accessor, "sf_002", new Object[] { version });
		}
		if (location != null) {
			location.debugT("Service framework " + version + " for "
					+ (instanceId < 0 ? "the global configuration" : "cluster element " + instanceId));
		}
	}
	
	/**
	 * Returns a new factory on every call. All of them share this object's version string,
	 * configuration handler and cluster element.
	 */
	public ManagerFactory getManagerFactory() {
		return new ManagerFactoryImpl(version, configurationManager, instanceId);
	}
	
	public ServiceFactory getServiceFactory() {
		return new ServiceFactoryImpl(version, configurationManager, instanceId);
	}
}
