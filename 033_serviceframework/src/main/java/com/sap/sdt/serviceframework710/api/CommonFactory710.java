package com.sap.sdt.serviceframework710.api;

import com.sap.engine.lib.config.api.ConfigurationLevel;
import com.sap.engine.lib.config.api.component.ComponentHandler;
import com.sap.engine.lib.config.api.component.ManagerHandler;
import com.sap.sdt.serviceframework.api.CommonFactory;

/**
 * CommonFactory of the 7.10 service framework: gives the services and the kernel managers of one
 * configuration level (template, system or instance) of a 7.10 engine.
 */
public interface CommonFactory710 extends CommonFactory {

	/**
	 * @return the services of the level
	 */
	ComponentHandler getServiceFactory();

	/**
	 * @return the kernel managers of the level
	 */
	ManagerHandler getManagerFactory();

	/**
	 * @return the level itself (startup mode, process environment, JVM parameters)
	 */
	ConfigurationLevel getConfigurationLevel();
}
