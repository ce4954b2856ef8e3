package com.sap.sdt.serviceframework.impl;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework.api.ManagerFactory;
import com.sap.sdt.serviceframework.api.ServiceFactory;

public class CommonFactoryImpl implements CommonFactory {
	String version = null;
	ConfigurationHandler configurationManager = null;
	
	
	public CommonFactoryImpl(String version, ConfigurationHandler configurationManager) {
		this.version = version;
		this.configurationManager = configurationManager;
	}
	
	/**
	 * Returns a new factory on every call. All of them share this object's version string and
	 * configuration handler.
	 */
	public ManagerFactory getManagerFactory() {
		return new ManagerFactoryImpl(version, configurationManager);
	}
	
	public ServiceFactory getServiceFactory() {
		return new ServiceFactoryImpl(version, configurationManager);
	}
}
