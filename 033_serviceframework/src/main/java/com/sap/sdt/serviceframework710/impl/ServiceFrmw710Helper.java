/*
 * Creates the level-1 configuration of a new instance, building any missing part of the instances
 * path first. The instance name and the parent chain are created, and the usage template is stored
 * as an entry of the instance, all on one handler. The work is committed at the end. On any store
 * failure everything is rolled back and the exception is rethrown. The handler's configurations
 * are closed in every case.
 */
package com.sap.sdt.serviceframework710.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.NameNotFoundException;

/**
 * Administration of the configuration levels of a 7.10 engine (layout of CommonFactory710Impl).
 */
public class ServiceFrmw710Helper {

	/** Config entry of an instance configuration naming its usage template. */
	public static final String USAGE_TEMPLATE_ENTRY = "usage.template";

	private ConfigurationHandlerFactory cfgHandlerFactory;

	public ServiceFrmw710Helper(ConfigurationHandlerFactory cfgHandlerFactory) {
		this.cfgHandlerFactory = cfgHandlerFactory;
	}

	/**
	 * Creates the configuration of a new instance (level 1), e.g. "ID20", based on the usage
	 * template, and commits it.
	 * 
	 * @throws ConfigurationException if the instance exists already or the store cannot be written
	 */
	public void createInstance(String instanceId, String usageTemplate) throws ConfigurationException {
		ConfigurationHandler handler = cfgHandlerFactory.getConfigurationHandler();
		try {
			Configuration cfg;
			// "cluster_config/system/instances" splits into three names: the first is opened as
			// root with access 1 and is created if it is missing.
			String[] parts = CommonFactory710Impl.INSTANCES.split("/");
			try {
				cfg = handler.openConfiguration(parts[0], 1);
			} catch (NameNotFoundException e) {
				cfg = handler.createRootConfiguration(parts[0]);
			}
			// Each further name is opened if it exists and created otherwise, so the first
			// instance in an empty store builds the whole chain.
			for (int i = 1; i < parts.length; i++) {
				cfg = cfg.existsSubConfiguration(parts[i]) ? cfg.getSubConfiguration(parts[i]) : cfg
						.createSubConfiguration(parts[i]);
			}
			// If creating the instance fails, the parent configurations created by this same call
			// are also undone by the rollback below.
			Configuration instance = cfg.createSubConfiguration(instanceId);
			instance.addConfigEntry(USAGE_TEMPLATE_ENTRY, usageTemplate);
			handler.commit();
		} catch (ConfigurationException e) {
			// The exception is rolled back and rethrown unchanged, so the caller sees the store's
			// own failure; finally still closes the configurations.
			handler.rollback();
			throw e;
		} finally {
			handler.closeAllConfigurations();
		}
	}
}
