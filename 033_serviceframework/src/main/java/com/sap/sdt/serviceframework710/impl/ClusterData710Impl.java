/*
 * Lists the instance numbers of a 7.10 engine by reading the names of the sub-configurations below
 * the instances path that CommonFactory710Impl defines. Each call takes its own configuration
 * handler from the factory and closes all of that handler's configurations afterwards, on success
 * and on failure. No state is kept between calls apart from the factory.
 */
package com.sap.sdt.serviceframework710.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.NameNotFoundException;

import java.util.Vector;

/**
 * Cluster data of a 7.10 engine: the instances are the configurations "ID&lt;n&gt;" below
 * cluster_config/system/instances.
 */
public class ClusterData710Impl {

	private ConfigurationHandlerFactory cfgHandlerFactory;

	public ClusterData710Impl(ConfigurationHandlerFactory cfgHandlerFactory) {
		this.cfgHandlerFactory = cfgHandlerFactory;
	}

	/**
	 * @return the numbers of the instances, e.g. 20 for ID20; empty if there are none, null if the
	 *         configuration store cannot be read
	 */
	public int[] getServerIds() {
		int[] result = null;
		ConfigurationHandler handler = null;
		try {
			handler = cfgHandlerFactory.getConfigurationHandler();
			String[] names;
			try {
				// A missing instances configuration counts as "no instances", so the result is an
				// empty array and not null.
				Configuration cfg = handler.openConfiguration(CommonFactory710Impl.INSTANCES, 0);
				names = cfg.getAllSubConfigurationNames();
			} catch (NameNotFoundException e) {
				names = new String[0];
			}
			Vector ids = new Vector();
			for (int i = 0; i < names.length; i++) {
				// Only names of the form "ID" followed by an integer count: "ID20" gives 20, while
				// "IDX" fails to parse and is skipped.
				if (names[i].startsWith("ID")) {
					try {
						ids.add(Integer.valueOf(names[i].substring(2)));
					} catch (NumberFormatException e) {
						// not an instance configuration
					}
				}
			}
			result = new int[ids.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = ((Integer) ids.get(i)).intValue();
			}
		} catch (ConfigurationException e) {
			// Any other store failure leaves result null, which callers have to tell apart from an
			// empty array.
			e.printStackTrace();
		} finally {
			try {
				if (handler != null) {
					// Runs in finally, so the handler is released even when reading the names
					// failed.
					handler.closeAllConfigurations();
				}
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
