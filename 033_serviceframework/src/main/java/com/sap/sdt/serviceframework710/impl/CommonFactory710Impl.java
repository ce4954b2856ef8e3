/*
 * Binds a 7.10 engine to one configuration level and hands out handlers for it. The constructor
 * turns the level number and the instance or template name into a path below
 * cluster_config/system. It then takes a single ConfigurationHandler that every ComponentHandler,
 * ManagerHandler and ConfigurationLevel given out afterwards shares. Each getter builds a new
 * handler object on every call. The scenario is only stored and returned.
 */
package com.sap.sdt.serviceframework710.impl;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.lib.config.api.ConfigurationLevel;
import com.sap.engine.lib.config.api.component.ComponentHandler;
import com.sap.engine.lib.config.api.component.ManagerHandler;
import com.sap.sdt.serviceframework.ServiceFrameworkResourceAccessor;
import com.sap.sdt.serviceframework.api.ConfigException;
import com.sap.sdt.serviceframework710.api.CommonFactory710;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * CommonFactory of a 7.10 engine for one configuration level. The levels are configurations below
 * cluster_config/system: level 0 is the usage template (templates/&lt;usage template&gt;), level 1
 * an instance (instances/&lt;instance name&gt;, e.g. ID20), level 2 the system (custom_global).
 * All handlers given out share one configuration handler of the factory.
 */
public class CommonFactory710Impl implements CommonFactory710 {

	/**
	 * ClusterData710Impl and ServiceFrmw710Helper use these paths too, so the three classes agree
	 * on where instances and templates live.
	 */
	public static final String SYSTEM_ROOT = "cluster_config/system";
	public static final String INSTANCES = SYSTEM_ROOT + "/instances";
	public static final String TEMPLATES = SYSTEM_ROOT + "/templates";
	public static final String SYSTEM_LEVEL = SYSTEM_ROOT + "/custom_global";

	/**
	 * These are the only level numbers the constructor accepts; any other value is rejected with
	 * sf_004.
	 */
	public static final int TEMPLATE_LEVEL = 0;
	public static final int INSTANCE_LEVEL = 1;
	public static final int GLOBAL_LEVEL = 2;

	private ConfigurationHandler configurationHandler;
	private String scenario;
	private int level;
	private String instanceName;
	private String usageTemplate;
	private String levelPath;
	private Category category;
	private Location location;

	/**
	 * @param cfgHandlerFactory configuration store of the engine
	 * @param scenario scenario of the migration ("migrated_all" or "migrated_calculated"), kept for the callers
	 * @param level 0 template, 1 instance, 2 system
	 * @param instanceName name of the instance configuration (level 1), e.g. "ID20"
	 * @param usageTemplate name of the usage template (level 0)
	 * @throws ConfigException if the level is unknown or no configuration handler can be opened
	 */
	public CommonFactory710Impl(ConfigurationHandlerFactory cfgHandlerFactory, String scenario, int level,
			String instanceName, String usageTemplate, Category category, Location location,
			ServiceFrameworkResourceAccessor accessor) throws ConfigException {
		this.scenario = scenario;
		this.level = level;
		this.instanceName = instanceName;
		this.usageTemplate = usageTemplate;
		this.category = category;
		this.location = location;
		// The path is chosen before a handler is taken, so an unknown level fails without opening
		// the store. Example: level 1 with "ID20" gives "cluster_config/system/instances/ID20".
		// Only the name that matches the level is used; the other one may be null or empty.
		switch (level) {
			case TEMPLATE_LEVEL:
				levelPath = TEMPLATES + "/" + usageTemplate;
				break;
			case INSTANCE_LEVEL:
				levelPath = INSTANCES + "/" + instanceName;
				break;
			case GLOBAL_LEVEL:
				levelPath = SYSTEM_LEVEL;
				break;
			default:
				// The message argument is the rejected level as text, e.g. "3".
				throw new ConfigException(accessor, "sf_004", new Object[] { String.valueOf(level) });
		}
		try {
			configurationHandler = cfgHandlerFactory.getConfigurationHandler();
		} catch (ConfigurationException e) {
			// The message names the framework version "7.10" and the store's own message, and the
			// original exception is kept as the cause.
			throw new ConfigException(accessor, "sf_003", new Object[] { "7.10", e.getMessage() }, e);
		}
		// Callers may pass no location; in that case nothing is logged.
		if (location != null) {
			location.debugT("Service framework 7.10 for the configuration level " + levelPath);
		}
	}

	/**
	 * The object is new on each call, but it works on the same handler and level path as every
	 * other object this factory gives out.
	 */
	public ComponentHandler getServiceFactory() {
		return new ComponentHandler(configurationHandler, levelPath);
	}

	public ManagerHandler getManagerFactory() {
		return new ManagerHandler(configurationHandler, levelPath);
	}

	public ConfigurationLevel getConfigurationLevel() {
		return new ConfigurationLevel(configurationHandler, levelPath);
	}

	/**
	 * @return path of the level configuration
	 */
	public String getLevelPath() {
		return levelPath;
	}

	public String getScenario() {
		return scenario;
	}
}
