/*
 * Exports configuration values from a source cluster into a properties file. The Properties object
 * passed to initialize serves as both the request list and the result: exportSwitchData splits
 * each key on "%" into a row, and determineComponents routes the row to a reader for service
 * properties, manager properties, instance property sheets, element-info sheets or a single raw
 * configuration entry. Each reader writes the values it finds back into that same object, either
 * over the requested key or as one or more renamed keys that replace it. Finally an "isExported"
 * marker is added and the whole object is stored in exported.properties. Import and terminate do
 * nothing.
 */
package com.sap.sdt.mc.switching;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.SwitchMigrationController;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework630.api.CommonFactory630;
import com.sap.sdt.serviceframework.api.ManagerPropertiesContainer;
import com.sap.sdt.serviceframework.api.ServicePropertiesContainer;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class ExportMigrationController implements SwitchMigrationController {

	private final static String SOURCE_CLUSTER_DATA = "cluster_data";

	/**
	 * Prefixes and suffixes matched against property-sheet keys and requested property names in
	 * getInstanceProperties.
	 */
	private final static String BOOTSTRAP_ = "bootstrap_";

	private final static String ROOT_PATH = "RootPath";

	private final static String JAVA_PARAMETERS = "JavaParameters";

	private final static String DEBUG_PORT = "DebugPort";

	private final static String JAVA_PATH = "JavaPath";

	/**
	 * Holds the requested keys on entry and the exported values afterwards; initialize must run
	 * before exportSwitchData, since export reads and rewrites this object in place.
	 */
	private Properties props = null;

	public void exportSwitchData(
			MigrationContext ctx,
			CommonFactory sourceFactory,
			ConfigurationHandler sourceCfgHandler,
			Properties switchData) throws MigrationException {
		// Each key of the input properties is one export request; its value is overwritten, or the
		// key is replaced, by the reader it is routed to.
		Enumeration keyEnum = props.propertyNames();

		String currentKey = null;

		while (keyEnum.hasMoreElements()) {
			currentKey = (String) keyEnum.nextElement();
			StringTokenizer tokenizer = new StringTokenizer(currentKey, "%");
			// A key may have at most four "%"-separated segments; slots for missing segments stay
			// null, and the row always has length four. For example, "2%service%abc%Name.*" gives
			// ["2", "service", "abc", "Name.*"].
			String[] currentRow = new String[4];
			for (int i = 0; tokenizer.hasMoreElements(); i++) {
				currentRow[i] = tokenizer.nextToken();
			}
			// The full key is passed on so readers can overwrite it or derive renamed keys from
			// it.
			determineComponents(sourceFactory, currentRow, ctx,
					sourceCfgHandler, currentKey);

		}

		// Added after the loop, so the marker is never treated as a request.
		setPropertyEntry("isExported", "true");

		saveProperties();

	}

	public void importSwitchData(
			MigrationContext ctx,
			CommonFactory targetFactory,
			ConfigurationHandler targetCfgHandler,
			Properties switchData) throws MigrationException {
	}

	/**
	 * Keeps a reference to the caller's object; all later writes go into it.
	 */
	public void initialize(Properties properties) throws MigrationException {
		props = properties;
	}

	public void terminate() {
	}

	public String getName() {
		return "ExportMigrationController";
	}

	public String getVersion() {
		return "6.30";
	}

	private void determineComponents(CommonFactory sourceFactory,
			String[] propertiesRow, MigrationContext ctx,
			ConfigurationHandler sourceCfgHandler, String currentKey) {

		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		CfgUtils cu = ctx.getCfgUtils();

		// Component checks run before type checks, so a "service" or "manager" row never reaches
		// the type-4 or type-5 branches. Because the row always has four slots, the length test
		// passes whenever the component matches; a key with fewer than two segments leaves the
		// second slot null and fails here.
		if (getComponent(propertiesRow).equals("service")
				&& propertiesRow.length > 2) {
			getServiceProperties(ctx, sourceFactory, propertiesRow, currentKey);
		} else if (getComponent(propertiesRow).equals("manager")
				&& propertiesRow.length > 2) {
			getManagerProperties(ctx, sourceFactory, propertiesRow, currentKey);
		} else if (getType(propertiesRow) == 4) {
			try {
				getInstanceProperties(copyArray(propertiesRow, 2),
						sourceCfgHandler, ctx, currentKey);
			} catch (ConfigurationException ce) {
				// Undoes changes made through the handler before logging; the finally block closes
				// the configurations whether or not the read failed.
				cu.rollback(sourceCfgHandler, cat, loc);
				System.out.println("ConfigurationException is thrown: "
						+ ((BaseException) ce).getMessage());
				((BaseException) ce).printStackTrace();
				cat.errorT(loc, "Configuration Exception: "
						+ ((BaseException) ce).getMessage());
			} finally {
				cu.closeAllConfigurations(sourceCfgHandler, cat, loc);
			}
		} else if (getComponent(propertiesRow).equals("element-info")) {
			try {
				getElementInfo(copyArray(propertiesRow, 3), sourceCfgHandler,
						ctx, sourceFactory, currentKey);
			} catch (ConfigurationException ce) {
				System.out.println("Configuration Exception is thrown: "
						+ ((BaseException) ce).getMessage());
				((BaseException) ce).printStackTrace();
				cu.rollback(sourceCfgHandler, cat, loc);
				cat.errorT(loc, "Configuration Exception: "
						+ ((BaseException) ce).getMessage());
			} finally {
				cu.closeAllConfigurations(sourceCfgHandler, cat, loc);
			}
		} else if(getType(propertiesRow) == 5) {
			try {
				getExternalClusterData(ctx, currentKey,
						propertiesRow, sourceCfgHandler);
			} catch (ConfigurationException ce) {
				// Here the failure is only printed; there is no rollback or close, unlike the two
				// branches above.
				System.out.println("ConfigurationException is thrown:"
						+ ((BaseException) ce).getMessage());
				((BaseException) ce).printStackTrace();
			}
		} 
		

	}

	private String getComponent(String[] propertiesRow) {
		return propertiesRow[1];
	}

	private void getServiceProperties(MigrationContext ctx,
			CommonFactory sourceFactory, String[] propertiesRow,
			String currentKey) {

		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		cat.infoT(loc, "Getting ServiceProperties Container for "
				+ getComponentName(propertiesRow) + " service");

		// A new container is created for every request row.
		ServicePropertiesContainer spContainer = ((CommonFactory630) sourceFactory)
				.getServiceFactory().createServicePropertiesContainer(
						getComponentName(propertiesRow));

		// Types 0 and 1 read cluster-wide values for servers and dispatchers, and 2 and 3 read
		// per-node values. Any other type writes nothing, so the key keeps its input value.
		int type = getType(propertiesRow);
		if (type == 0 || type == 1) {
			if (type == 0) {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " service to the global" + " server");
				getServicePropertiesGlobalElement(ctx, (byte) 0, spContainer,
						getPropertyName(propertiesRow), currentKey);
			}else{
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " service to the global" + " dispatcher");
				getServicePropertiesGlobalElement(ctx, (byte) 1, spContainer,
						getPropertyName(propertiesRow), currentKey);
			}
		} else if (type == 2 || type == 3) {
			if (type == 2) {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " service to the local" + " server");

				getServicePropertiesLocalElement(ctx, (byte) 0, spContainer,
						getPropertyName(propertiesRow), sourceFactory,
						currentKey);
			} else if (type == 3) {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " service to the local" + " dispatcher");
				getServicePropertiesLocalElement(ctx, (byte) 1, spContainer,
						getPropertyName(propertiesRow), sourceFactory,
						currentKey);
			}
		}
	}

	private String getComponentName(String[] propertiesRow) {
		return propertiesRow[2];
	}

	/**
	 * A first segment that is not an integer throws NumberFormatException, which escapes
	 * exportSwitchData before the file is saved.
	 */
	private int getType(String[] propertiesRow) {
		return Integer.parseInt(propertiesRow[0]);
	}

	/**
	 * Chooses the segment by row length: length 2 gives the second segment, length 4 the fourth,
	 * and anything else the third. This matches the copies made in determineComponents.
	 */
	private String getPropertyName(String[] propertiesRow) {
		if (propertiesRow.length == 2) {
			return propertiesRow[1];
		} else if (propertiesRow.length == 4) {
			return propertiesRow[3];
		}
		return propertiesRow[2];
	}

	/**
	 * Copies the first numberOfElements entries; used to shorten a row so getPropertyName picks a
	 * different segment.
	 */
	private String[] copyArray(String[] sourceArray, int numberOfElements) {
		String[] newArray = new String[numberOfElements];
		System.arraycopy(sourceArray, 0, newArray, 0, numberOfElements);
		return newArray;
	}

	private void getServicePropertiesGlobalElement(MigrationContext ctx,
			byte nodeType, ServicePropertiesContainer spContainer,
			String propertyName, String currentKey) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		// Custom values take precedence over defaults, but a name that has no default entry is
		// skipped entirely, so its key keeps the input value.
		Properties defaultProps = spContainer.getDefaultProperties(nodeType);
		Properties customProps = spContainer.getProperties(nodeType);

		// in case there is the key and it is defined as custom or default, get
		// the value
		if (defaultProps != null && defaultProps.containsKey(propertyName)){
			if (customProps.containsKey(propertyName)) {
				String value = customProps.getProperty(propertyName);
				setPropertyEntry(currentKey, value);
			} else {
				String value = defaultProps.getProperty(propertyName);
				setPropertyEntry(currentKey, value);
			}
		} 

	}

	private void getServicePropertiesLocalElement(MigrationContext ctx,
			byte nodeType, ServicePropertiesContainer spContainer,
			String propertyName, CommonFactory sourceFactory, String currentKey) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		// Node ids come from cluster data, either server ids or dispatcher ids depending on
		// nodeType.
		ClusterData clusterData = ((CommonFactory630) sourceFactory).getServiceFactory()
				.createClusterData();
		int[] ids = null;

		if (nodeType == 0) {
			ids = clusterData.getServerIds(true);
		} else {
			ids = clusterData.getDispatcherIds(true);
		}

		// Every node is visited. For a name without a numeric or "*" suffix, each node writes to
		// the same key, so the last node in id order wins.
		for (int i = 0; i < ids.length; i++) {
			Properties defaultProperties;
			Properties customProperties;
			defaultProperties = spContainer.getDefaultProperties(nodeType, ids[i]);
			customProperties = spContainer.getProperties(nodeType, ids[i]);

			getProperties(defaultProperties, customProperties, null, nodeType,
					ids[i], propertyName, currentKey, null);
		}
	}

	private void getManagerProperties(MigrationContext ctx,
			CommonFactory sourceFactory, String[] propertiesRow,
			String currentKey) {

		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		cat.infoT(loc, "Getting ManagerProperties Container for "
				+ getComponentName(propertiesRow) + " manager");

		// Mirrors getServiceProperties, using the manager factory and container.
		ManagerPropertiesContainer mpContainer = ((CommonFactory630) sourceFactory)
				.getManagerFactory().createManagerPropertiesContainer(
						getComponentName(propertiesRow));

		int type = getType(propertiesRow);

		if (type == 0 || type == 1) {
			if (type == 0) {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " manager to the global" + " server");
				getManagerPropertiesGlobalElement(ctx, (byte) 0, mpContainer,
						getPropertyName(propertiesRow), currentKey);
			} else {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " manager to the global" + " dispatcher");
				getManagerPropertiesGlobalElement(ctx, (byte) 1, mpContainer,
						getPropertyName(propertiesRow), currentKey);
			}
		} else if (type == 2 || type == 3) {
			if (type == 2) {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " manager to the local" + " server");
				getManagerPropertiesLocalElement(ctx, (byte) 0, mpContainer,
						getPropertyName(propertiesRow), sourceFactory,
						currentKey);
			} else if (type == 3) {
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow)
						+ " manager to the local" + " dispatcher");
				getManagerPropertiesLocalElement(ctx, (byte) 1, mpContainer,
						getPropertyName(propertiesRow), sourceFactory,
						currentKey);
			}
		}

	}

	private void getManagerPropertiesGlobalElement(MigrationContext ctx,
			byte nodeType, ManagerPropertiesContainer mpContainer,
			String propertyName, String currentKey) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		// Same rule as the service variant: custom wins over default, and only names with a
		// default entry are exported.
		Properties defaultProps = mpContainer.getDefaultProperties(nodeType);
		Properties customProps = mpContainer.getProperties(nodeType);

		// in case there is the key and it is defined as custom or default, get
		// the value
		if (defaultProps != null && defaultProps.containsKey(propertyName)) {
			if (customProps.containsKey(propertyName)) {
				String value = customProps.getProperty(propertyName);
				setPropertyEntry(currentKey, value);
			} else {
				String value = defaultProps.getProperty(propertyName);
				setPropertyEntry(currentKey, value);
			}
		} 
	}

	private void getManagerPropertiesLocalElement(MigrationContext ctx,
			byte nodeType, ManagerPropertiesContainer mpContainer,
			String propertyName, CommonFactory sourceFactory, String currentKey) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		// Same node iteration as the service variant, but the cluster data comes from the manager
		// factory.
		ClusterData clusterData = ((CommonFactory630) sourceFactory).getManagerFactory()
				.createClusterData();
		int[] ids = null;

		if (nodeType == 0) {
			ids = clusterData.getServerIds(true);
		} else {
			ids = clusterData.getDispatcherIds(true);
		}

		for (int i = 0; i < ids.length; i++) {
			Properties defaultProperties = mpContainer.getDefaultProperties(
					nodeType, ids[i]);
			Properties customProperties = mpContainer.getProperties(nodeType,
					ids[i]);
			getProperties(defaultProperties, customProperties, null, nodeType,
					ids[i], propertyName, currentKey, null);
		}
	}

	private void getElementInfo(String propertiesRow[],
			ConfigurationHandler sourceCfgHandler, MigrationContext ctx, CommonFactory sourceFactory,
			String currentKey) throws ConfigurationException {
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();
		// Reads the per-server subtree; each "ID..." child is one server node.
		Configuration sourceCfg = cu.openConfiguration(sourceCfgHandler,
				"cluster_data/server", false, 0);

		ClusterData clusterData = ((CommonFactory630) sourceFactory).getManagerFactory().createClusterData();
		String[] allSubConfigurationNames = sourceCfg
				.getAllSubConfigurationNames();
		for (int i = 0; i < allSubConfigurationNames.length; i++) {
			if (allSubConfigurationNames[i].startsWith("ID")) {

				// The text after "ID" must be an integer, because it is parsed below as the node
				// id for serverNumber.
				String serverId = allSubConfigurationNames[i].substring(2);
				Configuration localServerConfiguration = sourceCfg
						.getSubConfiguration(allSubConfigurationNames[i]);
				String[] allServerSubConfigurations = localServerConfiguration
						.getAllSubConfigurationNames();

				for (int j = 0; j < allServerSubConfigurations.length; j++) {
					if (allServerSubConfigurations[j]
							.startsWith("element-info")) {
						
						Configuration propSheet = localServerConfiguration
						.getSubConfiguration(allServerSubConfigurations[j]);
						PropertySheet propertySheet = propSheet
								.getPropertySheetInterface();
						Properties elementInfoProperties = propertySheet
								.getProperties();

						// Only element-info values are passed, so getProperties skips the
						// default/custom branch and reads entries through the sheet.
						getProperties(null, null, elementInfoProperties,
								(byte) 0, Integer.parseInt(serverId),
								getPropertyName(propertiesRow),
								currentKey, propertySheet);
					}
				}
			}
		}
		// Commits once after all servers are scanned; the caller closes the configurations
		// afterwards.
		cu.commit(sourceCfgHandler);
	}

	private void getInstanceProperties(String[] propertiesRow,
			ConfigurationHandler sourceCfgHandler, MigrationContext ctx,
			String currentKey) throws ConfigurationException {

		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		CfgUtils cu = ctx.getCfgUtils();

		// Opens the root "cluster_data" configuration; only children named
		// "instance.properties.ID..." are read.
		Configuration targetCfg = cu.openRootConfiguration(sourceCfgHandler,
				"cluster_data", true, 0);

		String[] allSubConfigurationNames = targetCfg
				.getAllSubConfigurationNames();

		for (int i = 0; i < allSubConfigurationNames.length; i++) {

			if (allSubConfigurationNames[i]
					.startsWith("instance.properties.ID")) {
				
				cat.infoT(loc, "Setting "
						+ getPropertyName(propertiesRow)
						+ " property" + " on "
						+ allSubConfigurationNames[i]);
				
				Configuration propSheet = targetCfg
						.getSubConfiguration(allSubConfigurationNames[i]);
				PropertySheet propertySheet = propSheet
						.getPropertySheetInterface();
				Properties instanceProperties = propertySheet.getProperties();
				Enumeration propertiesEnum = instanceProperties
						.propertyNames();

				// The requested name is compared against every key of the sheet. Most matches
				// rename the request key rather than overwrite it, so one request can yield
				// several exported keys.
				String propertyName = getPropertyName(propertiesRow);

				while (propertiesEnum.hasMoreElements()) {
					String key = (String) propertiesEnum.nextElement();
					PropertyEntry entry = propertySheet.getPropertyEntry(key);

					String value;

					// Keys without a dot are skipped. The text before the first dot is the id, for
					// example "ID5601" in "ID5601.DebugPort".
					int dotIndex = key.indexOf(".");

					if (dotIndex == -1) {
						continue;
					}

					String id = key
							.substring(0, dotIndex);

					// RootPath keys are handled only inside this branch and never reach the later
					// branches.
					if (key.endsWith(ROOT_PATH)){
						//check for bootstrap
						if (key.startsWith(BOOTSTRAP_)) {
							// A bootstrap_ root path is exported only for a bootstrap_ request
							// that is not a JavaPath request.
							if (propertyName.startsWith(BOOTSTRAP_) && !propertyName.endsWith(JAVA_PATH)) {
								removeFromProps(currentKey);
								value = (String) entry.getValue();
								setPropertyEntry(replaceString(currentKey,
										propertyName, key), value);
							}
						} else {
							//engine rootPath in case element is in the same set 
							if (id.startsWith("ID")
									&& id.endsWith("00")
									&& getPropertyName(propertiesRow).substring(
											0,
											getPropertyName(propertiesRow)
													.indexOf("."))
											.endsWith("00")
									&& getPropertyName(propertiesRow)
											.endsWith(ROOT_PATH)) {

								// Id ending in "00" and requested prefix ending in "00": the
								// RootPath value is exported under the renamed key.
								removeFromProps(currentKey);
								value = (String) entry.getValue();
								setPropertyEntry(replaceString(currentKey,
										propertyName, key), value);
							} else if (id.startsWith("ID")
									&& !id.endsWith("00")
									&& getPropertyName(propertiesRow).substring(
											0,
											getPropertyName(propertiesRow)
													.indexOf("."))
											.endsWith("01")
									&& !getPropertyName(propertiesRow)
											.endsWith(DEBUG_PORT)
									&& !getPropertyName(propertiesRow)
											.endsWith(JAVA_PARAMETERS)
									&& !propertyName.endsWith(JAVA_PATH)) {

								// Id not ending in "00" and requested prefix ending in "01": any
								// request other than DebugPort, JavaParameters or JavaPath takes
								// this root path.
								value = (String) entry.getValue();
								removeFromProps(currentKey);
								String newKey = replaceString(currentKey,
										propertyName, key);
								setPropertyEntry(newKey, value);
							} else if (key.startsWith("bootstrap.")
									&& getPropertyName(propertiesRow).equals(
											key)) { // special case with bootstrap. instead of bootstrap_
								removeFromProps(currentKey);
								value = (String) entry.getValue();
								String newKey = replaceString(currentKey,
										propertyName, key);
								setPropertyEntry(newKey, value);
								// Stops scanning this sheet once the exact "bootstrap." key has
								// been exported.
								break;
							}
						}
					} else if (key.equals(getPropertyName(propertiesRow))) {
						// An exact key match overwrites the requested key itself and ends the scan
						// of this sheet.
						value = (String) entry.getValue();
						setPropertyEntry(currentKey, value);
						break;
					} else if (key.endsWith(JAVA_PARAMETERS)
							&& key.startsWith("ID")
							&& getPropertyName(propertiesRow).endsWith(
								JAVA_PARAMETERS)) {

						// JavaParameters requests take values from every "ID" key, whatever its
						// suffix. Each match adds one renamed key.
						removeFromProps(currentKey);
						value = (String) entry.getValue();
						String newKey = replaceString(currentKey, propertyName,
								key);
						setPropertyEntry(newKey, value);

					} else if (id.startsWith("ID")
							&& !id.endsWith("00")
							&& getPropertyName(propertiesRow).substring(
									0,
									getPropertyName(propertiesRow).indexOf("."))
									.endsWith("01")
							&& getPropertyName(propertiesRow).endsWith(
									DEBUG_PORT) && key.endsWith(DEBUG_PORT)) {

						// Example: request "4%ID01.DebugPort" with sheet key "ID5601.DebugPort"
						// stores "4%ID5601.DebugPort" and removes the request key.
						value = (String) entry.getValue();
						removeFromProps(currentKey);
						String newKey = replaceString(currentKey, propertyName,
								key);
						setPropertyEntry(newKey, value);

					} else if (id.startsWith("ID") && !id.endsWith("00")
							&& getPropertyName(propertiesRow).substring(0, getPropertyName(propertiesRow).indexOf(".")).endsWith("01")
							&& key.endsWith(JAVA_PATH) && propertyName.endsWith(JAVA_PATH)) {
						//engine java path in case element is in set 01
						value = (String) entry.getValue();
						// Java path for ids not ending in "00", matched by "01" requests.
						removeFromProps(currentKey);
						String newKey = replaceString(currentKey, propertyName, key);
						setPropertyEntry(newKey, value);
					}  else if (id.startsWith("ID") 
								&& id.endsWith("00")
								&& getPropertyName(propertiesRow).substring(0, getPropertyName(propertiesRow).indexOf(".")).endsWith("00")
								&& key.endsWith(JAVA_PATH) && propertyName.endsWith(JAVA_PATH)) {
						//engine java path in case element is in the same set 
						value = (String) entry.getValue();
						// Java path for ids ending in "00", matched by "00" requests.
						removeFromProps(currentKey);
						String newKey = replaceString(currentKey, propertyName, key);
						setPropertyEntry(newKey, value);
					} else if (key.startsWith(BOOTSTRAP_) && key.endsWith(JAVA_PATH)
								&& propertyName.substring(propertyName.lastIndexOf(".") + 1).equals(JAVA_PATH)
								&& propertyName.startsWith(BOOTSTRAP_)) {
						//bootstrap java path
						value = (String) entry.getValue();
						// The last segment of the request must be exactly JavaPath, not just end
						// with it.
						removeFromProps(currentKey);
						String newKey = replaceString(currentKey, propertyName, key);
						setPropertyEntry(newKey, value);
					} else if (id.startsWith("ID") && !id.endsWith("00")
								&& getPropertyName(propertiesRow).substring(0, getPropertyName(propertiesRow).indexOf(".")).endsWith("01")
								&& !getPropertyName(propertiesRow).endsWith(DEBUG_PORT)
								&& !getPropertyName(propertiesRow).endsWith(JAVA_PARAMETERS)
								&& !propertyName.endsWith(JAVA_PATH) && !propertyName.endsWith(ROOT_PATH)) {
						//element is not in the first set, property is not rootPath, debugPort, javaParameters or java path
						value = (String) entry.getValue();
						// Catch-all for "01" requests on ids not ending in "00", excluding the
						// four specially handled suffixes.
						removeFromProps(currentKey);
						String newKey = replaceString(currentKey, propertyName,	key);
						setPropertyEntry(newKey, value);
					} 
					

				}

				// Commits after each instance sheet is scanned.
				cu.commit(sourceCfgHandler);
			}
		}

	}

	/**
	 * Replaces every non-overlapping occurrence of oldSub from left to right, and returns str
	 * unchanged when there is none. For example, ("4%A.X", "A.X", "B.X") gives "4%B.X".
	 */
	private String replaceString(String str, String oldSub, String newSub) {
		StringBuffer buf = new StringBuffer();

		int index = str.indexOf(oldSub);
		int oldIndex = 0;
		while (index >= 0) {
			buf.append(str.substring(oldIndex, index));
			buf.append(newSub);
			oldIndex = index + oldSub.length();
			index = str.indexOf(oldSub, oldIndex);
		}

		buf.append(str.substring(oldIndex));

		return buf.toString();
	}

	/**
	 * Writes into the shared object that is later saved to exported.properties.
	 */
	private void setPropertyEntry(String key, String value) {
		props.setProperty(key, value);

	}

	private void getProperties(Properties defaultProps, Properties customProps,
			Properties elementInfoProps, byte nodeType, int id,
			String propertyName, String currentKey, PropertySheet propertySheet) {

		// Maps a node id to its number from the id's last two digits: id 1151 gives 51 - 50 = 1,
		// and 1150 gives 0.
		int serverNumber = (id % 100 - 50);
		boolean isMultiple = isMultiple(propertyName);
		boolean result = false;
		int whichServer = 0;

		// A numeric suffix after the last dot selects a single node. For example, "Name.1" sets
		// whichServer to 1, while "Name" or "a.b" leave result false.
		int index = propertyName.lastIndexOf(".");

		if (index != -1) {
			String numberString = propertyName.substring(index + 1);
			try {
				whichServer = Integer.parseInt(numberString);
				result = true;
			} catch (NumberFormatException nfe) {
				result = false;
			}
		}

		try {
			if (defaultProps != null) {
				// A "*" suffix exports one key per node and drops the original request key.
				if (isMultiple) {
					String configProperty = propWithoutAsterix(propertyName);

					// Only server nodes (nodeType 0) are exported for "*" requests; dispatcher
					// rows write nothing here.
					if (customProps.containsKey(configProperty) && nodeType == 0) {
						String value = customProps.getProperty(configProperty);
						String newKey = propWithoutAsterix(currentKey);
						// For example, request key "2%service%abc%Name.*" on the node numbered 1
						// becomes "2%service%abc%Name.1".
						setPropertyEntry(newKey + "." + serverNumber, value);
						removeFromProps(currentKey);
	
					} else if (defaultProps.containsKey(configProperty) && nodeType == 0) {
						String value = defaultProps.getProperty(configProperty);
						String newKey = propWithoutAsterix(currentKey);
						setPropertyEntry(newKey + "." + serverNumber, value);
						removeFromProps(currentKey);
	
					}
	
				} else {
					// Only the node whose number equals the suffix is read, and the lookup uses
					// the name without the suffix.
					if (result) {
						if (whichServer == serverNumber) {
							// if property doesn't have asterix - just replace
							// the value
							String propToGet = propertyName.substring(0, index);
	
							if (customProps.containsKey(propToGet)) {
								String value = customProps.getProperty(propToGet);
								setPropertyEntry(currentKey, value);
							} else if (defaultProps.containsKey(propToGet)) {
								String value = defaultProps.getProperty(propToGet);
								setPropertyEntry(currentKey, value);
							}
						}
	
					} else {
						// No usable suffix: the whole name is looked up on every node, and each
						// hit overwrites the same key.
						if (customProps.containsKey(propertyName)) {
							String value = customProps.getProperty(propertyName);
							setPropertyEntry(currentKey, value);
						} else if (defaultProps.containsKey(propertyName)) {
							String value = defaultProps.getProperty(propertyName);
							setPropertyEntry(currentKey, value);
						}
					}
				}
			}

			// Same selection rules as above, but values are read from the sheet entries and there
			// is no nodeType restriction.
			if (elementInfoProps != null) {
				if (isMultiple) {
					String configProperty = propWithoutAsterix(propertyName);
					if (elementInfoProps.containsKey(configProperty)) {
						String newKey = propWithoutAsterix(currentKey);

						// The value comes from the sheet entry rather than from the Properties
						// copy, which is used only to test for presence.
						PropertyEntry entry = propertySheet
								.getPropertyEntry(configProperty);
						String value = (String) entry.getValue();

						setPropertyEntry(newKey + "." + serverNumber, value);
						removeFromProps(currentKey);
					} 

				} else {
					
					// With a numeric suffix, the name is cut at the last dot; "Name.1" looks up
					// "Name".
					int lastDotIndex = propertyName.lastIndexOf(".");

					if (result) {
						if (whichServer == serverNumber) {
							String propToGet = propertyName.substring(0, lastDotIndex);

							if (elementInfoProps.containsKey(propToGet)) {
								PropertyEntry entry = propertySheet.getPropertyEntry(propToGet);
								String value = (String) entry.getValue();

								setPropertyEntry(currentKey, value);
							}
						}
	
					} else {
						if (elementInfoProps.containsKey(propertyName)) {
							PropertyEntry entry = propertySheet.getPropertyEntry(propertyName);
							String value = (String) entry.getValue();

							setPropertyEntry(currentKey, value);
						}
					}
				}
			}
		} catch (ConfigurationException ce) {
			// Only sheet lookups throw this; the failure is printed and this node's value is not
			// written.
			System.out.println("ConfigurationException: "
					+ ((BaseException) ce).getMessage());
			((BaseException) ce).printStackTrace();
		}
	}

	/**
	 * Removing a key that has already been removed has no effect, so repeated "*" matches are
	 * harmless.
	 */
	private void removeFromProps(String key) {
		props.remove(key);
	}

	private boolean isMultiple(String propertyName) {
		return propertyName.endsWith("*");
	}

	/**
	 * Cuts at the last dot: "Name.*" gives "Name", and "2%svc%x%Name.*" gives "2%svc%x%Name".
	 */
	private String propWithoutAsterix(String propertyName) {
		return propertyName.substring(0, propertyName.lastIndexOf("."));
	}

	private void saveProperties() {
		// The relative path resolves against the process's working directory.
		File file = new File("exported.properties");

		try {
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(file));
			// Stores every entry, including keys whose request found no value and so still hold
			// their input value.
			props.store(out, "exported.properties");

		} catch (Exception e) {
			System.out.println("Could not save properties" + e.getMessage());
		}

	}
	

	private void getExternalClusterData(MigrationContext ctx, String currentKey, String[] currentRow,
			ConfigurationHandler sourceCfgHandler) throws ConfigurationException {

		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		String currentEntryValue;

		CfgUtils cu = ctx.getCfgUtils();
		String configuration = "";
		
		// Joins segments two to four with "/" and adds no trailing slash: "5%a%b%c" gives path
		// "a/b/c".
		for (int i = 1; i < currentRow.length; i++) {
			
			if(i == 3) {
				configuration = configuration + currentRow[i];
			} else {
				configuration = configuration + currentRow[i] + "/";
			}
			
		}

		Configuration sourceCfg = cu.openConfiguration(sourceCfgHandler, configuration, false, 0);
		
		
		String[] allConfigurationEntriesNames = sourceCfg.getAllConfigEntryNames();

		// Exports only the first entry name returned, so the configuration must hold at least one
		// entry.
		currentEntryValue = (String) sourceCfg.getConfigEntry(allConfigurationEntriesNames[0]);
		setPropertyEntry(currentKey, currentEntryValue);
	}
}
