package com.sap.sdt.mc.systemcopy;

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

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Applies system-copy switch values to the target cluster configuration. Each '%'-separated key
 * names a target: a service or manager property, an element-info entry, an instance property or an
 * external configuration. Export does nothing, so all work happens on import.
 */
public class SystemCopyController implements SwitchMigrationController {

	private static final String SYSTEMCOPY_CONTROLLER = "SystemCopyController";
	private static final String CLUSTER_DATA = "cluster_data";
	private static final String BOOTSTRAP_ = "bootstrap_";
	private static final String JAVA_PARAMETERS = "JavaParameters";
	private static final String ID = "ID";
	private static final String ID_00 = "ID00";
	private static final String ID_01 = "ID01";
	private static final String GLOBAL_DISPATCHER = "dispatcher";
	private static final String LOCAL_DISPATCHER = "dispatcher_ID";
	private static final String GLOBAL_SERVER = "server";
	private static final String LOCAL_SERVER = "server_ID";
	private static final String SINGLE_INSTANCE_PROPS = "instance_ID";
	private static final String EXTERNAL_ENTRY = "external_entry";
	private static final String EXTERNAL_CFG = "external_cfg";
	private static final String REMOVE = "-remove";
	private static final String ADD_PROPERTY = "-add";	
	private static final String REPLACE = "-replace";		
	
	private Properties importProperties = new Properties();

	public void exportSwitchData(MigrationContext ctx,
			CommonFactory sourceFactory,
			ConfigurationHandler sourceCfgHandler, Properties switchData)
			throws MigrationException {}
	
	/**
	 * Only the properties given to initialize are read here. switchData and the factory passed in
	 * are used only as targets.
	 */
	public void importSwitchData(MigrationContext ctx,
			CommonFactory targetFactory,
			ConfigurationHandler targetCfgHandler, Properties switchData)
			throws MigrationException {
		
		// Each key is one row, split on '%', and the property value is the value that gets
		// applied. StringTokenizer skips empty tokens, so "a%%b" gives two tokens, not three. Rows
		// are applied in the map's enumeration order, which is not the file order.
		Enumeration keyEnum = importProperties.propertyNames();
		while (keyEnum.hasMoreElements()) {
			String currentKey = (String) keyEnum.nextElement();
			StringTokenizer tokenizer = new StringTokenizer(currentKey, "%");
			String[] currentRow = new String[tokenizer.countTokens()];
			// fill the currentRow - an array containing the current CDT values
			int i = 0;
			while (tokenizer.hasMoreElements()) {
				currentRow[i++] = tokenizer.nextToken();
			}
			// set the current property with the needed value
			setProperties(targetFactory, currentRow, ctx, importProperties
					.getProperty(currentKey), targetCfgHandler);
		}
	}
	
	/**
	 * Dispatches one split row, and the order of the checks matters. Service and manager rows need
	 * more than two tokens; then come types starting with instance_ID, then element-info rows,
	 * then the external types. A row matching none is skipped without a log entry. Every key needs
	 * at least two tokens, because the first check reads row[1].
	 */
	private void setProperties(CommonFactory targetFactory,
			String[] propertiesRow, MigrationContext ctx, String propertyValue,
			ConfigurationHandler targetCfgHandler) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		CfgUtils cu = ctx.getCfgUtils();
		// deciding the type of the property				
		if (getComponent(propertiesRow).equals("service")
				&& propertiesRow.length > 2) {
			setServiceProperties(ctx, targetFactory, propertiesRow,
					propertyValue);
		} else if (getComponent(propertiesRow).equals("manager")
				&& propertiesRow.length > 2) {
			setManagerProperties(ctx, targetFactory, propertiesRow,
					propertyValue);
		} else if (getType(propertiesRow).startsWith(SINGLE_INSTANCE_PROPS)) {
			try {
				setInstanceProperties(propertiesRow, propertyValue,
						targetCfgHandler, ctx);
			} catch (ConfigurationException ce) {
				// Each configuration-based row commits on its own. When it fails, only that row's
				// changes are rolled back, and the finally block always closes every
				// configuration, so the next row starts with nothing open.
				cu.rollback(targetCfgHandler, cat, loc);
				System.out
						.println("ConfigurationException is thrown: "
								+ ((BaseException) ce).getMessage());
				((BaseException) ce).printStackTrace();
				cat.errorT(loc, "Configuration Exception: "
						+ ((BaseException) ce).getMessage());
			} finally {
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		} else if (getComponent(propertiesRow).equals("element-info")) {
			try {
				setElementInfo(propertiesRow, propertyValue, targetCfgHandler,
						ctx);
			} catch (ConfigurationException ce) {
				System.out
						.println("Configuration Exception is thrown: "
								+ ((BaseException) ce).getMessage());
				((BaseException) ce).printStackTrace();
				cu.rollback(targetCfgHandler, cat, loc);
				cat.errorT(loc, "Configuration Exception: "
						+ ((BaseException) ce).getMessage());
			} finally {
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		} else if (getType(propertiesRow).equals(EXTERNAL_ENTRY)
				|| getType(propertiesRow).equals(EXTERNAL_CFG)) {
			try {
				setExternalClusterDataProperties(ctx, propertyValue,
						propertiesRow, targetCfgHandler);
			} catch (ConfigurationException ce) {
				System.out.println("ConfigurationException is thrown: "
						+ ((BaseException) ce).getMessage());
				cu.rollback(targetCfgHandler, cat, loc);
				cat.errorT(loc, "ConfigurationException: "
						+ ((BaseException) ce).getMessage());
			} finally {
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		}
	}
	
	private void setServiceProperties(MigrationContext ctx,
			CommonFactory targetFactory, String[] propertiesRow,
			String propertyValue) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		cat.infoT(loc, "Getting ServiceProperties Container for "
				+ getComponentName(propertiesRow) + " service");
		// get the per component properties container for this component
		ServicePropertiesContainer spContainer = ((CommonFactory630) targetFactory)
				.getServiceFactory().createServicePropertiesContainer(
						getComponentName(propertiesRow));
		// type of the property
		String type = getType(propertiesRow);
		// here we consider the types of the properties
		if (type.equals(GLOBAL_DISPATCHER) || type.equals(GLOBAL_SERVER)) {
			// Node type 0 selects server properties and 1 selects dispatcher properties in the
			// containers. The local branches below use the same codes.
			if (type.equals(GLOBAL_SERVER)) {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " service to the"
						+ " global" + " server");
				// set the global server properties
				setServicePropertiesGlobalElement(ctx, (byte) 0, propertyValue,
						spContainer, propertiesRow);
			} else {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " service to the"
						+ " global" + " dispatcher");
				// set the global dispatcher properties
				setServicePropertiesGlobalElement(ctx, (byte) 1, propertyValue,
						spContainer, propertiesRow);
			}
		} else if (type.startsWith(LOCAL_SERVER)
				|| type.startsWith(LOCAL_DISPATCHER)) {
			if (type.startsWith(LOCAL_SERVER)) {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " service to the"
						+ " local" + " server");
				// set the local server properties
				setServicePropertiesLocalElement(ctx, (byte) 0, propertyValue,
						spContainer, propertiesRow, targetFactory);
			} else {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " service to the"
						+ " local" + " dispatcher");
				// set the dispatcher properties
				setServicePropertiesLocalElement(ctx, (byte) 1, propertyValue,
						spContainer, propertiesRow, targetFactory);
			}
		}
	}
	
	// sets the global properties of one service
	private void setServicePropertiesGlobalElement(MigrationContext ctx,
			byte nodeType, String propertyValue,
			ServicePropertiesContainer spContainer, String[] propertiesRow) {
		// A name is changed only when it already exists in the non-empty default properties;
		// unknown names are ignored. A "%%old%%new" value rewrites the existing text instead of
		// replacing it.
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		String propertyName = getPropertyName(propertiesRow);
		Properties defaultProps = spContainer.getDefaultProperties(nodeType);
		Properties customProps = spContainer.getProperties(nodeType);
		// if the properties is not empty and the current <propertyName>
		// corresponds to an existing one
		if (!defaultProps.isEmpty() && defaultProps.containsKey(propertyName)) {
			// if a replace has to be made with the currnet value
			if (isReplaceNeeded(propertyValue)) {
				changeInstanceNumbers(propertyValue, propertyName, customProps,
						defaultProps, cat, loc, getCustomDefault(propertiesRow));
			}
			// set the custom value of the entry
			else {
				if (getCustomDefault(propertiesRow).equals("custom")) {
					customProps.setProperty(propertyName, propertyValue);
				}
				// set the default value of the entry
				else if (getCustomDefault(propertiesRow).equals("default")) {
					defaultProps.setProperty(propertyName, propertyValue);
				}
				// set both custom and default values tot eh entry
				else if (getCustomDefault(propertiesRow).equals("both")) {
					customProps.setProperty(propertyName, propertyValue);
					defaultProps.setProperty(propertyName, propertyValue);
				} else {
					cat.warningT(
							loc,
							"Please specify valid property type."
									+ "You have specified <" + getCustomDefault
									(propertiesRow) + ">, "
									+ "which is wrong."
									+ "Possible values are: custom, default or both.");
					// if the propertyType is wrong exit from the method
					return;
				}
			}
			cat.infoT(loc, "Setting " + propertyName + " to its new value <"
					+ propertyValue + "> completed successfully.");
			// Both sets are written back even when only one was changed, so custom and default
			// stay a pair per node type.
			spContainer.setProperties(nodeType, customProps);
			spContainer.setDefaultProperties(nodeType, defaultProps);
		}
	}
	
	// sets the local properties (server and dispatcher) of one service
	private void setServicePropertiesLocalElement(MigrationContext ctx,
			byte nodeType, String propertyValue,
			ServicePropertiesContainer spContainer, String[] propertiesRow,
			CommonFactory targetFactory) {
		// Dispatcher rows apply to every dispatcher id. Server rows whose type ends in "ID" apply
		// to every server id. Any other server type selects servers by its last two characters.
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		String propertyName = getPropertyName(propertiesRow);
		// get a current ClusterData object
		ClusterData clusterData = ((CommonFactory630) targetFactory).getServiceFactory()
				.createClusterData();
		// number of the servers
		int serversNumber = clusterData.getServerIds(false).length;		
		// first element in the current propertiesRow
		String firstEl = getType(propertiesRow);
		// switches for deciding if the property is on server or dispatcher
		// and if one specific server is specified by the user
		boolean isDispatcher = false;
		boolean isServer = false;
		int[] ids = null;
		// if the property type is for a local server
		if (nodeType == 0) {
			// obtain information about the current server Ids
			ids = clusterData.getServerIds(false);
			isServer = true;
		}
		// if the property type is for a local dispatcher
		else {
			// obtain information about the current dispatcher Ids
			ids = clusterData.getDispatcherIds(false);
			isDispatcher = true;
		}
		// if the property is intended only for the local dispatcher/dispatchers
		// of the system
		if (isDispatcher) {
			// go through the IDs
			for (int i = 0; i < ids.length; i++) {
				// set the specified value to some property entry
				setProperties(spContainer, (ManagerPropertiesContainer) null,
						propertyName, propertyValue, ctx, nodeType, ids[i],
						true, propertiesRow, true, serversNumber);
			}
			return;
		}
		// if the property is intended only for the local server/servers of the
		// system
		if (isServer) {
			// if a server Id is not specified but the property has to be
			// changed for all servers
			if (firstEl.endsWith(ID)) {
				// go through the IDs
				for (int i = 0; i < ids.length; i++) {
					// set the specified value to some service property entry
					setProperties(spContainer, (ManagerPropertiesContainer)null,
							propertyName, propertyValue, ctx, nodeType, ids[i],
							true, propertiesRow, false, serversNumber);
				}
				return;
			} 
			// if only a specific server has to be changed
			else {
				// The last two characters of the type name the server; "server_ID51" gives "51".
				// parseInt only rejects non-digits, and its result is not kept. Ids are matched as
				// text suffixes, so every server id ending in 51 is changed.
				try {
					// obtain the server id from the current server
					String lastTwoDigits = firstEl.substring(firstEl.length() - 2);
					// make specified server Id an int
					Integer.parseInt(lastTwoDigits);
					// go through all server ids
					for (int i = 0; i < ids.length; i++) {
						// get the current id as a String
						String currentId = "" + ids[i];
						// compare if the last two digits from the current id
						// are the same with the specified server number
						if (currentId.endsWith(lastTwoDigits)) {
							// set the specified value to some service property
							// entry
							setProperties(spContainer, (ManagerPropertiesContainer)null,
									propertyName, propertyValue, ctx, nodeType,
									ids[i], true, propertiesRow, false, serversNumber);
						}
					}
					return;
				} catch (NumberFormatException nfe) {
					cat
							.warningT(
									loc,
									"The number of the server, which property has to be switched is not specified "
											+ "correctly. Please specify a valid number of a server element.");
				}
			}
		}
	}
	
	// sets the properties of one manager
	private void setManagerProperties(MigrationContext ctx,
			CommonFactory targetFactory, String[] propertiesRow,
			String propertyValue) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		cat.infoT(loc, "Getting ManagerProperties Container for "
				+ getComponentName(propertiesRow) + " manager");
		// get the per component properties container for this component
		ManagerPropertiesContainer mpContainer = ((CommonFactory630) targetFactory)
				.getManagerFactory().createManagerPropertiesContainer(
						getComponentName(propertiesRow));
		// type of the property
		String type = getType(propertiesRow);
		// here we consider which property type of the different types is
		// to be changed
		if (type.equals(GLOBAL_SERVER) || type.equals(GLOBAL_DISPATCHER)) {
			if (type.equals(GLOBAL_SERVER)) {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " manager to the"
						+ " global" + " server");
				// set the global server properties
				setManagerPropertiesGlobalElement(ctx, (byte) 0, propertyValue,
						mpContainer, propertiesRow);
			} else {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " manager to the"
						+ " global" + " dispatcher");
				// set the dispatcher properties
				setManagerPropertiesGlobalElement(ctx, (byte) 1, propertyValue,
						mpContainer, propertiesRow);
			}
		} else if (type.startsWith(LOCAL_SERVER)
				|| type.startsWith(LOCAL_DISPATCHER)) {
			if (type.startsWith(LOCAL_SERVER)) {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " manager to the"
						+ " local" + " server");
				// set the local server properties
				setManagerPropertiesLocalElement(ctx, (byte) 0, propertyValue,
						mpContainer, propertiesRow, targetFactory);
			} else {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on "
						+ getComponentName(propertiesRow) + " manager to the"
						+ " local" + " dispatcher");
				// set the dispatcher properties
				setManagerPropertiesLocalElement(ctx, (byte) 1, propertyValue,
						mpContainer, propertiesRow, targetFactory);
			}
		} else {
			cat.warningT(loc, "The type of the property that you have specified <"
					+ type + "> is not recognized by the tool. "
					+ "Possible values are:"
					+ " server, dispatcher, server_ID, dispatcher_ID, server_ID<50 | 51 | 52...>");
		}
	}
	
	// sets the global properties of one manager
	private void setManagerPropertiesGlobalElement(MigrationContext ctx,
			byte nodeType, String propertyValue,
			ManagerPropertiesContainer mpContainer, String[] propertiesRow) {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		String propertyName = getPropertyName(propertiesRow);
		Properties defaultProps = mpContainer.getDefaultProperties(nodeType);
		Properties customProps = mpContainer.getProperties(nodeType);
		// if the properties is not empty and the current <propertyName>
		// corresponds to an existing one
		if (!defaultProps.isEmpty() && defaultProps.containsKey(propertyName)) {
			if (isReplaceNeeded(propertyValue)) {
				changeInstanceNumbers(propertyValue, propertyName, customProps,
						defaultProps, cat, loc, getCustomDefault(propertiesRow));
			}
			// if the custom value of the property has to be changed
			else {
				if (getCustomDefault(propertiesRow).equals("custom")) {
					customProps.setProperty(propertyName, propertyValue);
				}
				// if the default value of the property has to be changed
				else if (getCustomDefault(propertiesRow).equals("default")) {
					defaultProps.setProperty(propertyName, propertyValue);
				}
				// if both custom and default values of the property
				// have to be
				// changed
				else if (getCustomDefault(propertiesRow).equals("both")) {
					customProps.setProperty(propertyName, propertyValue);
					defaultProps.setProperty(propertyName, propertyValue);
				} else {
					cat.warningT(
							loc,
							"The number of the server, which property has to be switched is not specified "
									+ "correctly. Please specify a valid number of a server element.");
					// if the propertyType is wrong exit from the method
					return;
				}
			}
			cat.infoT(loc, "Setting " + propertyName + " to its new value <"
					+ propertyValue + "> completed successfully.");
			mpContainer.setProperties(nodeType, customProps);
			mpContainer.setDefaultProperties(nodeType, defaultProps);
		}
	}
	
	// sets the local properties (server and dispatcher) of one manager
	private void setManagerPropertiesLocalElement(MigrationContext ctx,
			byte nodeType, String propertyValue,
			ManagerPropertiesContainer mpContainer, String[] propertiesRow,
			CommonFactory targetFactory) {
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		// obtain the current ClusterData object
		ClusterData clusterData = ((CommonFactory630) targetFactory).getManagerFactory()
				.createClusterData();
		String propertyName = getPropertyName(propertiesRow);
		// number of the servers
		int serversNumber = clusterData.getServerIds(false).length;
		// switches for deciding if the property is on server or dispatcher
		// and if one specific server is specified by the user
		boolean isDispatcher = false;
		boolean isServer = false;
		int[] ids = null;
		String firstEl = getType(propertiesRow);
		// if the property type is for a local server
		if (nodeType == 0) {
			// obtain information about the current server Ids
			ids = clusterData.getServerIds(false);
			isServer = true;
		}
		// if the property type is for a local dispatcher
		else {
			// obtain information about the current dispatcher Ids
			ids = clusterData.getDispatcherIds(false);
			isDispatcher = true;
		}
		// if the property is intended only for the local dispatcher/dispatchers
		// of the system
		if (isDispatcher) {
			// move across the dispatchers and set the appropriate values
			for (int i = 0; i < ids.length; i++) {
				// additional checks for properties for the proper dispatchers
				setProperties((ServicePropertiesContainer) null, mpContainer,
						propertyName, propertyValue, ctx, nodeType, ids[i],
						false, propertiesRow, true, serversNumber);
			}
			return;
		}
		// if the property is intended only for the local server/servers of the
		// system
		if (isServer) {
			// if a server Id is not specified but the property has to be
			// changed for all servers
			if (firstEl.endsWith(ID)) {
				// move across the servers and set the appropriate values
				for (int i = 0; i < ids.length; i++) {
					setProperties((ServicePropertiesContainer) null, mpContainer,
							propertyName, propertyValue, ctx, nodeType, ids[i],
							false, propertiesRow, false, serversNumber);
				}
				return;
			}
			
			//  if only a specific server has to be changed
			else {
				try {
					// obtain the server id from the current server
					String lastTwoDigits = firstEl.substring(firstEl.length() - 2);
					// make specified server Id an int
					Integer.parseInt(lastTwoDigits);
					// go through all server ids
					for (int i = 0; i < ids.length; i++) {
						// get the current id as a String
						String currentId = "" + ids[i];
						// compare if the last two digits from the current id
						// are the same with the specified server number
						if (currentId.endsWith(lastTwoDigits)) {
							// set the specified value to some manager property
							// entry
							setProperties((ServicePropertiesContainer) null,
									mpContainer, propertyName, propertyValue, ctx,
									nodeType, ids[i], false, propertiesRow, false,
									serversNumber);
						}
					}
					return;
				} catch (NumberFormatException nfe) {
					cat
							.warningT(
									loc,
									"The number of the server, which property has to be switched is not specified "
											+ "correctly. Please specify a valid number of a server element.");
				}
			}
		}
	}
	
	/**
	 * Opens cluster_data/<node>/cfg for the global server or dispatcher, or cluster_data/<node>
	 * for local ones, and edits the element-info sheets below it. If the type matches none of
	 * these, nothing is opened and only the commit runs.
	 */
	@SuppressWarnings("unchecked")
	private void setElementInfo(String[] propertiesRow, String propertyValue,
			ConfigurationHandler targetCfgHandler, MigrationContext ctx)
			throws ConfigurationException {
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();
		// get the first argument of the current propertiesRow
		String firstEl = getType(propertiesRow);
		String lastTwoDigits = null;
		// switches which indicate if the user specifies the values of the
		// global <element-info> of the local (for each server/dispatcher)
		// <element-info> entries
		boolean isLocalServer = false;
		boolean isLocalDispatcher = false;
		boolean isGlobalServer = false;
		boolean isGlobalDispatcher = false;
		boolean allLocals = false;
		Configuration targetCfg = null;
		// if the user specifies the global <element-info> for a server
		if (getType(propertiesRow).equals(GLOBAL_SERVER)) {
			// open the cluster_data/server/cfg configuration containing the
			// global
			// server <element-info> entries
			targetCfg = cu.openConfiguration(targetCfgHandler, CLUSTER_DATA
					+ "/server/cfg", false, 1);
			isGlobalServer = true;
		}
		// if the user specifies the global <element-info> for a dispatcher
		else if (getType(propertiesRow).equals(GLOBAL_DISPATCHER)) {
			// open the cluster_data/dispatcher/cfg configuration containing
			// the
			// global dispatcher <element-info> entries
			targetCfg = cu.openConfiguration(targetCfgHandler, CLUSTER_DATA
					+ "/dispatcher/cfg", false, 1);
			isGlobalDispatcher = true;
		}
		// if the local server <element-info> of some server has to be modified
		else if (getType(propertiesRow).startsWith(LOCAL_SERVER)) {
			targetCfg = cu.openConfiguration(targetCfgHandler, CLUSTER_DATA
					+ "/server", false, 1);
			isLocalServer = true;
		}
		// if the local dispatcher <element-info> of some dispatcher has to be
		// modified
		else if (getType(propertiesRow).startsWith(LOCAL_DISPATCHER)) {
			targetCfg = cu.openConfiguration(targetCfgHandler, CLUSTER_DATA
					+ "/dispatcher", false, 1);
			isLocalDispatcher = true;
		}
		// Only local server rows can name a single server. Local dispatcher rows always apply to
		// every ID subconfiguration.
		if (isLocalServer) {
			// if all the local <element-info> entries have to be modified
			if (getType(propertiesRow).equals(LOCAL_SERVER)) {
				allLocals = true;
			}
			// if the local <element-info> entry with a specified number must be
			// changed
			else {
				try {
					lastTwoDigits = firstEl.substring(
							firstEl.length() - 2);
					Integer.parseInt(lastTwoDigits);
				} catch (NumberFormatException nfe) {
					cat
							.warningT(
									loc,
									"The number of the server, which property has to be switched is not specified "
											+ "correctly. Please specify a valid number of a server element.");
					// Returns before the commit; the caller's finally still closes the
					// configuration.
					return;
				}
			}
		}
		// if global <element-info> values have to be set
		if (isGlobalDispatcher || isGlobalServer) {
			// get all the subconfigurations under the current configuration
			String[] allSubConfigNames = targetCfg
					.getAllSubConfigurationNames();
			// No subconfigurations means nothing to change, and this return also skips the commit.
			if (allSubConfigNames == null)
				return;
			for (int i = 0; i < allSubConfigNames.length; i++) {
				// if the subconfiguration is for element-info
				if (allSubConfigNames[i].startsWith("element-info")) {
					// open the configuration of the current subconfiguration
					Configuration elInfo = targetCfg
							.getSubConfiguration(allSubConfigNames[i]);
					// get the PropertySheet of the current configuration
					PropertySheet sheet = elInfo.getPropertySheetInterface();
					// obtain all the PropertyEntries of the current
					// PropertySheet
					PropertyEntry[] entries = sheet.getAllPropertyEntries();
					for (int j = 0; j < entries.length; j++) {
						// store the current PropertyEntry
						PropertyEntry currentEntry = entries[j];
						// if the name of the current PropertyEntry corresponds
						// to the
						// user specified PropertyEntry set the user specified
						// value
						if (currentEntry.getName()
								.equals(getPropertyName(propertiesRow))) {
							// set the default value
							if (getCustomDefault(propertiesRow).equals("default")) {
								currentEntry.setDefault(propertyValue);
								cat.infoT(loc, "Setting new default value of the "
										+ currentEntry.getName()
										+ " property of the global "
										+ "element-info propertysheet. The new value of this "
										+ "property is <" + propertyValue + ">.");
							}
							// set the custom value
							else if (getCustomDefault(propertiesRow).equals("custom")) {
								currentEntry.setValue(propertyValue);
								cat.infoT(loc, "Setting new custom value of the "
										+ currentEntry.getName()
										+ " property of the global "
										+ "element-info propertysheet. The new value of this "
										+ "property is <" + propertyValue + ">.");
							}
							// set both custom and default values
							else if (getCustomDefault(propertiesRow).equals("both")) {
								currentEntry.setDefault(propertyValue);
								currentEntry.setValue(propertyValue);
								cat.infoT(loc,
										"Setting both default and custom values of the "
												+ currentEntry.getName()
												+ " property of the global "
												+ "element-info propertysheet. The new value of this "
												+ "property is <" + propertyValue + ">.");
							} else {
								cat
										.warningT(
												loc,
												"Please specify valid property type."
														+ "You have specified <" + getCustomDefault
														(propertiesRow) + ">, "
														+ "which is wrong."
														+ "Possible values are: custom, default and both");
							}
						}
					}
				}
			}
		}
		// local server element infos has to be changed
		else if (isLocalServer || isLocalDispatcher) {
			// get all the subconfigurations under the current configuration
			String[] allSubConfigNames = targetCfg
					.getAllSubConfigurationNames();
			if (allSubConfigNames == null)
				return;
			// go through the ID subconfigurations
			for (int i = 0; i < allSubConfigNames.length; i++) {

				// Only subconfigurations whose names start with "ID" are per-node element
				// configurations. A numbered server row matches them by the last two characters of
				// the name.
				if (allSubConfigNames[i].startsWith(ID)) {
					Configuration localCfg = targetCfg
							.getSubConfiguration(allSubConfigNames[i]);
					// if only the element infos of a specific server or the
					// dispatchers have to be changed
					if (!allLocals) {
						// if value of local element info is set
						if ((isLocalServer && allSubConfigNames[i]
								.endsWith(lastTwoDigits))
								|| isLocalDispatcher) {
							setElementInfoPropertyEntries(localCfg,
									propertiesRow, ctx, propertyValue,
									allSubConfigNames[i]);
						}
					}
					// if all local element infos has to be changed
					else if (allLocals) {
						setElementInfoPropertyEntries(localCfg, propertiesRow,
								ctx, propertyValue, allSubConfigNames[i]);
					}
				}
			}
		}
		// One commit covers every entry changed by this row. A ConfigurationException before this
		// point leaves the rollback to the caller.
		cu.commit(targetCfgHandler);
	}
	
	/**
	 * External rows hold the configuration path at [1] and, for entries, the entry name at [2]. A
	 * last token of "-delete" deletes; otherwise an entry gets the row value. An external_cfg row
	 * without "-delete" opens and commits without changing anything.
	 */
	private void setExternalClusterDataProperties(MigrationContext ctx,
			String propertyValue, String[] propertiesRow,
			ConfigurationHandler targetCfgHandler)
			throws ConfigurationException {
		boolean isForDeletion = false;
		// indicates if we want to modify a configuration or a config entry
		boolean isConfiguration = getType(propertiesRow).equals(EXTERNAL_CFG);
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();
		// get the last element of the current propertiersRow
		String lastString = propertiesRow[propertiesRow.length - 1];
		// if the configuration or config entry has to be deleted
		if (lastString.equals("-delete"))
			isForDeletion = true;
		// open the specified external configuration
		Configuration cfg = cu.openConfiguration(targetCfgHandler,
				getExternalConfigurationPath(propertiesRow), false, 1);
		// if the specified previously external configuration has to be deleted
		if (isConfiguration && isForDeletion) {
			cfg.deleteConfiguration();
			cat.infoT(loc, "Configuration <" + cfg.getPath()
					+ "> deleted successfully");
		}
		// if an entry from the specified external configuration has to be
		// deleted
		else if (!isConfiguration && isForDeletion) {
			// obtain the name of the config entry which has to be removed
			String cfgEntryName = getExternalConfigEntryName(propertiesRow);
			// get all unique config entry names
			String[] allEntriesNames = cfg.getAllConfigEntryNames();
			// The name is looked up first, so deleting or changing an entry that is absent does
			// nothing.
			for (int i = 0; i < allEntriesNames.length; i++) {
				if (allEntriesNames[i].equals(cfgEntryName)) {
					// delete the current config entry
					cfg.deleteConfigEntry(cfgEntryName);
					cat.infoT(loc, "Config entry <" + cfgEntryName
							+ "> deleted successfully.");
				}
			}

		}
		// if a config entry has to be setted a new value
		else if (!isConfiguration && !isForDeletion) {
			// obtain the name of the config entry which has to be changed
			String cfgEntryName = getExternalConfigEntryName(propertiesRow);
			// get all unique config entry names
			String[] allEntriesNames = cfg.getAllConfigEntryNames();
			for (int i = 0; i < allEntriesNames.length; i++) {
				if (allEntriesNames[i].equals(cfgEntryName)) {
					// set a new value to the current config entry
					cfg.modifyConfigEntry(cfgEntryName, propertyValue);
					cat.infoT(loc, "The value of the <" + cfgEntryName + "> "
							+ "config entry changed to a new value <"
							+ propertyValue + ">.");
				}
			}
		}
		cu.commit(targetCfgHandler);
	}	
	
	/**
	 * Walks the instance.properties.ID* subconfigurations under the root cluster_data and applies
	 * the row to each one. Key kinds are checked in order: exact name, bootstrap, JavaParameters,
	 * then ID00/ID01 rows matched by node kind and after-dot part.
	 */
	@SuppressWarnings("unchecked")
	private void setInstanceProperties(String[] propertiesRow, String propertyValue,
			ConfigurationHandler targetCfgHandler, MigrationContext ctx)
			throws ConfigurationException {
		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();
		CfgUtils cu = ctx.getCfgUtils();
		// obtain the cluster_data configuration
		Configuration targetCfg = cu.openRootConfiguration(targetCfgHandler,
				CLUSTER_DATA, true, 1);
		// obtain all the subconfigurations under the cluster_data
		// configuration
		String[] allSubConfigurationNames = targetCfg
				.getAllSubConfigurationNames();
		for (int i = 0; i < allSubConfigurationNames.length; i++) {
			// check if the subconfiguration is for instance.properties
			if (allSubConfigurationNames[i]
					.startsWith("instance.properties.ID")) {
				cat.infoT(loc, "Setting " + getPropertyName(propertiesRow)
						+ " property" + " on " + allSubConfigurationNames[i]);
				// if the subconfigurations corresponds to the changed one
				Configuration propSheet = targetCfg
						.getSubConfiguration(allSubConfigurationNames[i]);
				// obtain the propertysheet which corresponds to the current
				// subconfiguration
				PropertySheet propertySheet = propSheet
						.getPropertySheetInterface();
				// obtain the properties of the current propertysheet
				Properties instanceProperties = propertySheet
						.getProperties();
				Enumeration propertiesEnum = instanceProperties.propertyNames();
				// get from the current propertiesRow just the property key
				String propertyName = getPropertyName(propertiesRow);
				// go through all the registered properties entries
				while (propertiesEnum.hasMoreElements()) {
					// The after-dot part of "a.b" is "b". A key with no dot keeps its whole text,
					// because indexOf returns -1.
					String currentKey = (String) propertiesEnum.nextElement();
					// obtain the current property entry
					PropertyEntry entry = propertySheet
							.getPropertyEntry(currentKey);

					// Since in the <instance.properties> there are two sub
					// sections where one single value is registered
					// and these two sub sections contain entries, which are
					// named
					// differently, we will compare the "after dot." values of
					// the
					// currentKey and the propertyName. More specifically we
					// will
					// obtain substrings after the "." for the current values
					// keys.

					// obtaining the substring after the "." from the
					// currentKey
					String currentKeyAfterDotValue = currentKey.substring(
							currentKey.indexOf(".") + 1, currentKey.length());
					// obtaining the substring after the "." from the
					// propertyName
					String propertyNameAfterDotValue = propertyName.substring(
							propertyName.indexOf(".") + 1, propertyName.length());

					// if the current key is equal to the loaded key and
					// it is not a JavaParameters key
					if (propertyName.equals(currentKey)
							&& currentKey.indexOf(JAVA_PARAMETERS) == -1) {
						if (getCustomDefault(propertiesRow).equals("custom")) {
							entry.setValue(propertyValue);
						} else if (getCustomDefault(propertiesRow).equals("default")) {
							entry.setDefault(propertyValue);
						} else if (getCustomDefault(propertiesRow).equals("both")) {
							entry.setValue(propertyValue);
							entry.setDefault(propertyValue);
						} else {
							cat
									.warningT(
											loc,
											"Please specify valid property type."
													+ "You have specified <" + getCustomDefault
													(propertiesRow) + ">, "
													+ "which is wrong."
													+ "Possible values are: custom, default and both");
							continue;
						}

						cat.infoT(loc, "Setting " + currentKey
								+ " to its new value: " + propertyValue);
						continue;
					}

					// if the current key is a bootstrap key
					else if (currentKey.startsWith(BOOTSTRAP_)
							&& propertyName.startsWith(BOOTSTRAP_)
							&& !propertyName.endsWith(JAVA_PARAMETERS)) {
						// compare the after dot. values
						if (currentKeyAfterDotValue
								.equals(propertyNameAfterDotValue)) {
							// A bootstrap_ row matches by the after-dot part alone. Every
							// bootstrap_ key with the same suffix gets the value, whatever its own
							// prefix.
							if (getCustomDefault(propertiesRow).equals("custom")) {
								entry.setValue(propertyValue);
							} else if (getCustomDefault(propertiesRow).equals(
									"default")) {
								entry.setDefault(propertyValue);
							} else if (getCustomDefault(propertiesRow).equals("both")) {
								entry.setValue(propertyValue);
								entry.setDefault(propertyValue);
							} else {
								cat
										.warningT(
												loc,
												"Please specify valid property type."
														+ "You have specified <" + getCustomDefault
														(propertiesRow) + ">, "
														+ "which is wrong."
														+ "Possible values are: custom, default and both");
							}
						}
						continue;
					}
					
					// if the current key is some of the Java_Parameters type
					else if (currentKey.endsWith(JAVA_PARAMETERS)) {
						// get the type of the changed property
						String actionPointer = getJavaParamsKey(propertiesRow);
						// The action comes from row[2]. Rows reaching here always start with
						// instance_ID, so it is set.
						if (actionPointer != null)
							handleJavaParameters(entry, propertyValue,
									actionPointer, propertiesRow, ctx);
						continue;
					} 
					
					else if (currentKey.startsWith(ID)
							&& (propertyName.startsWith(ID_00) || propertyName
									.startsWith(ID_01))) {
						// Both keys must contain a dot, and their id part must end in two digits.
						// Otherwise substring or parseInt throws, and setProperties does not catch
						// that. An id ending in 00 counts as a dispatcher; any other id counts as
						// a server.
						String currentKeyElementId = currentKey.substring(0,
								currentKey.indexOf("."));
						String propertyNameElementId = propertyName.substring(
								0, propertyName.indexOf("."));
						String currentKeyLastTwoDigitsString = currentKeyElementId
								.substring(currentKeyElementId.length() - 2,
										currentKeyElementId.length());
						String propertyNameLastTwoDigitsString = propertyNameElementId
								.substring(
										propertyNameElementId.length() - 2,
										propertyNameElementId.length());
						int keyLastTwoDigits = Integer
								.parseInt(currentKeyLastTwoDigitsString);
						int propertyLastTwoDigits = Integer
								.parseInt(propertyNameLastTwoDigitsString);
						// Last two id digits of 00 mean a dispatcher. The value goes only to keys
						// of the same kind with the same after-dot part.
						boolean isCurrentKeyDispatcher = (keyLastTwoDigits == 0);
						boolean isPropertyNameDispatcher = (propertyLastTwoDigits == 0);
						// both are dispatchers
						if (isCurrentKeyDispatcher && isPropertyNameDispatcher
								&& currentKeyAfterDotValue
										.equals(propertyNameAfterDotValue)) {
							// choose the place where the value has to be set
							if (getCustomDefault(propertiesRow).equals("custom")) {
								entry.setValue(propertyValue);
							} else if (getCustomDefault(propertiesRow).equals(
									"default")) {
								entry.setDefault(propertyValue);
							} else if (getCustomDefault(propertiesRow).equals("both")) {
								entry.setValue(propertyValue);
								entry.setDefault(propertyValue);
							} else {
								cat
										.warningT(
												loc,
												"Please specify valid property type."
														+ "You have specified <" + getCustomDefault
														(propertiesRow) + ">, "
														+ "which is wrong."
														+ "Possible values are: custom, default and both");
								continue;
							}

							cat.infoT(loc, "Setting " + currentKey
									+ " with its new value: " + propertyValue);
							continue;
						}
						// both are servers
						else if (!isCurrentKeyDispatcher
								&& !isPropertyNameDispatcher
								&& currentKeyAfterDotValue
										.equals(propertyNameAfterDotValue)) {
							// if the look-up key of the PropertyEntry is
							// "DebugPort" a portNumber value has to be provided
							if (currentKeyAfterDotValue.equals("DebugPort")) {
								// The debug port is derived from the instance number in the value
								// and the server's last two id digits: 50000 + value*100 + 21 +
								// 5*(id - 50). For value "02" and id 51: 50000 + 200 + 21 + 5 =
								// 50226. The value must parse as an int; otherwise
								// NumberFormatException leaves this method.
								int portNumber = 50000
										+ Integer.parseInt(propertyValue) * 100
										+ 21 + 5 * (keyLastTwoDigits - 50);
								if (getCustomDefault(propertiesRow).equals("custom")) {
									entry.setValue("" + portNumber);
								} else if (getCustomDefault(propertiesRow).equals(
										"default")) {
									entry.setDefault("" + portNumber);
								} else if (getCustomDefault(propertiesRow).equals(
										"both")) {
									entry.setValue("" + portNumber);
									entry.setDefault("" + portNumber);
								} else {
									cat
											.warningT(
													loc,
													"Please specify valid property type."
															+ "You have specified <" + getCustomDefault
															(propertiesRow) + ">, "
															+ "which is wrong."
															+ "Possible values are: custom, default and both");
									continue;
								}

								cat.infoT(loc, "Setting " + currentKey
										+ " to its new value: " + portNumber);
								continue;
							} else if (currentKeyAfterDotValue.equals("RootPath")) {
								// The root path is the value with the server offset appended as
								// text, not added as a number. "/path/server" for id 51 becomes
								// "/path/server1", and id 50 gives "/path/server0".
								if (getCustomDefault(propertiesRow).equals("custom")) {
									entry.setValue(propertyValue
											+ (keyLastTwoDigits - 50));
								} else if (getCustomDefault(propertiesRow).equals(
										"default")) {
									entry.setDefault(propertyValue
											+ (keyLastTwoDigits - 50));
								} else if (getCustomDefault(propertiesRow).equals(
										"both")) {
									entry.setValue(propertyValue
											+ (keyLastTwoDigits - 50));
									entry.setDefault(propertyValue
											+ (keyLastTwoDigits - 50));
								} else {
									cat
											.warningT(
													loc,
													"Please specify valid property type."
															+ "You have specified <" + getCustomDefault
															(propertiesRow) + ">, "
															+ "which is wrong."
															+ "Possible values are: custom, default and both");
									continue;
								}

								cat.infoT(loc, "Setting " + currentKey
										+ " to its new value: " + propertyValue
										+ (keyLastTwoDigits - 50));
								continue;
							}
							// choose the place where the value has to be set
							else {
								if (getCustomDefault(propertiesRow).equals("custom")) {
									entry.setValue(propertyValue);
								} else if (getCustomDefault(propertiesRow).equals(
										"default")) {
									entry.setDefault(propertyValue);
								} else if (getCustomDefault(propertiesRow).equals(
										"both")) {
									entry.setValue(propertyValue);
									entry.setDefault(propertyValue);
								} else {
									cat
											.warningT(
													loc,
													"Please specify valid property type."
															+ "You have specified <" + getCustomDefault
															(propertiesRow) + ">, "
															+ "which is wrong."
															+ "Possible values are: custom, default and both");
									continue;
								}

								cat.infoT(loc, "Setting " + currentKey
										+ " to its new value: " + propertyValue);
							}
						}

					}
				}
				// Commits once per instance subconfiguration, so subconfigurations already
				// processed stay changed if a later one fails.
				cu.commit(targetCfgHandler);
			}
		}
	}
	
	// get the first component of the given propertiesRow
	private String getType(String[] propertiesRow) {
		return propertiesRow[0];
	}
	
	// get the second component of the given propertiesRow
	private String getComponent(String[] propertiesRow) {
		return propertiesRow[1];
	}
	
	// get the third component of the given propertiesRow
	private String getComponentName(String[] propertiesRow) {
		return propertiesRow[2];
	}
	
	// get the property name, whose position depends on the type of the row
	private String getPropertyName(String[] propertiesRow) {
		// Row layouts: service and manager rows have the property name at [3]; instance_ID rows
		// have it at [1]; element-info rows have it at [2]. In every layout the last token is the
		// selector: custom, default or both.
		if (getType(propertiesRow).startsWith(SINGLE_INSTANCE_PROPS))
			return propertiesRow[1];
		else if (getComponent(propertiesRow).equals("service")
				|| getComponent(propertiesRow).equals("manager"))
			return propertiesRow[3];
		else
			return propertiesRow[2];
	}
	
	// get the concrete config id, which we want to modify
	private String getExternalConfigurationPath(String[] propertiesRow) {
		return propertiesRow[1];
	}
	
	// get the name of the config entry, which we want to modify
	private String getExternalConfigEntryName(String[] propertiesRow) {
		return propertiesRow[2];
	}	
	
	// replaces all occurrences of oldSub in str with newSub
	private String replaceString(String str, String oldSub, String newSub) {
		// Swaps each non-overlapping occurrence from left to right. "a001b001" with "001" and
		// "002" gives "a002b002". oldSub must not be empty: indexOf("") returns the current
		// position, so the search would never move forward.
		StringBuffer buf = new StringBuffer();
		int old = 0, index = str.indexOf(oldSub);
		while (index >= 0) {
			buf.append(str.substring(old, index));
			buf.append(newSub);
			old = index + oldSub.length();
			index = str.indexOf(oldSub, old);
		}
		buf.append(str.substring(old));
		return buf.toString();
	}
	
	// returns if a replace action has to be made
	private boolean isReplaceNeeded(String propertyValue) {
		// A value starting with "%%" is not stored as given. It is read as "%%old%%new", and every
		// occurrence of old in the current value is swapped for new.
		return propertyValue.startsWith("%%");
	}
	
	// determines the old instance number and thows away the new one
	// if the given String looks like: 001%%002
	// the old instance number is: 001
	private String getOldInstanceNumber(String propertyValue) {
		// StringTokenizer treats "%%" as a set of delimiter characters, so it splits on any single
		// '%' and skips leading ones. "%%001%%002" therefore yields "001" here, and
		// getNewInstanceNumber yields "002".
		return (String) new StringTokenizer(propertyValue, "%%").nextElement();
	}
	
	// determines the new instance number and thows away the old one
	// if the given String looks like: 001%%002
	// the new instance number is: 002
	private String getNewInstanceNumber(String propertyValue) {
		// Takes everything after the last '%'. For "%%001%%002" that is "002"; a value with no
		// digits after the last '%' gives an empty replacement.
		return propertyValue.substring(propertyValue.lastIndexOf("%") + 1,
				propertyValue.length());
	}
	
	// replaces the old instance number with the new one in the chosen
	// properties
	private void changeInstanceNumbers(String propertyValue,
			String propertyName, Properties customProps,
			Properties defaultProps, Category cat, Location loc,
			String typeOfProperty) {
		// Callers reach this only after finding the name in the default properties. With "both",
		// custom and default are rewritten separately, each from its own current value.
		if (typeOfProperty.equals("custom")) {
			String value = customProps.getProperty(propertyName);
			customProps.setProperty(propertyName, replaceString(value,
					getOldInstanceNumber(propertyValue),
					getNewInstanceNumber(propertyValue)));
		} else if (typeOfProperty.equals("default")) {
			String value = defaultProps.getProperty(propertyName);
			defaultProps.setProperty(propertyName, replaceString(value,
					getOldInstanceNumber(propertyValue),
					getNewInstanceNumber(propertyValue)));
		} else if (typeOfProperty.equals("both")) {
			String customVal = customProps.getProperty(propertyName);
			customProps.setProperty(propertyName, replaceString(customVal,
					getOldInstanceNumber(propertyValue),
					getNewInstanceNumber(propertyValue)));
			String defVal = defaultProps.getProperty(propertyName);
			defaultProps.setProperty(propertyName, replaceString(defVal,
					getOldInstanceNumber(propertyValue),
					getNewInstanceNumber(propertyValue)));
		} else {
			cat
					.warningT(
							loc,
							"Please specify valid property type."
									+ "You have specified <" + typeOfProperty + ">, "
									+ "which is wrong."
									+ "Possible values are: custom, default and both");
		}
	}
	
	/**
	 * Replaces the default empty map; without this call importSwitchData changes nothing.
	 */
	public void initialize(Properties properties) throws MigrationException {
		importProperties = properties;
	}

	public void terminate() {
	}
	
	public String getName() {		
		return SYSTEMCOPY_CONTROLLER;
	}
	
	public String getVersion() {		
		return "6.30";
	}
	
	// sets element_<i>_dir to the given value followed by the server index
	@SuppressWarnings("unchecked")
	private void setElementDir(MigrationContext ctx, String propertyValue,
			int serversNumber, Properties customProps, Properties defaultProps,
			String[] propertiesRow) {
		// Writes element_<i>_dir for i from 0 to serversNumber - 1, each set to the value with i
		// appended ("/x/server" gives "/x/server0", "/x/server1", ...). Only keys already present
		// in the defaults are touched. The first invalid selector returns at once, leaving no
		// later index changed.
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		// move through the ids of the servers
		for (int i = 0; i < serversNumber; i++) {
			// if the current property contains such an entry
			if (defaultProps.containsKey("element_" + i + "_dir")) {
				// if the custom property has to be changed
				if (getCustomDefault(propertiesRow).equals("custom")) {
					customProps.setProperty("element_" + i + "_dir",
							propertyValue + i);
				}
				// if default property has to be changed
				else if (getCustomDefault(propertiesRow).equals("default")) {
					defaultProps.setProperty("element_" + i + "_dir",
							propertyValue + i);
				}
				// if both default and custom values have to be modified
				else if (getCustomDefault(propertiesRow).equals("both")) {
					customProps.setProperty("element_" + i + "_dir",
							propertyValue + i);
					defaultProps.setProperty("element_" + i + "_dir",
							propertyValue + i);
				} else {
					cat
							.warningT(
									loc,
									"Please specify valid property type."
											+ "You have specified <" + getCustomDefault
											(propertiesRow) + ">, "
											+ "which is wrong."
											+ "Possible values are: custom, default and both");
					// if the property type is wrong exit
					return;
				}
				cat.infoT(loc, "Changing the old value of element_" + i
						+ "_dir property " + "to its new value: " + propertyValue
						+ i);
			}
		}
	}
		
	/**
	 * Edits one JavaParameters option string, using the action in row[2] (-add, -remove or
	 * -replace...). The value is read from the default when the selector is "default"; for
	 * "custom" and "both" it is read from the custom value. An entry is changed only when the
	 * row's scope matches the entry's kind.
	 */
	private void handleJavaParameters(PropertyEntry entry,
			String propertyValue, String actionPointer,
			String[] propertiesRow, MigrationContext ctx) throws ConfigurationException {
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		String entryValue = null;
		
		// get the current PropertyEntry's value
		if (getCustomDefault(propertiesRow).equals("default"))
			entryValue = (String) entry.getDefault();
		else
			entryValue = (String) entry.getCustom();
		String entryKey = entry.getName();
		// switch which indicates if the current key is registered for all
		// servers or for the server on dispatcher
		boolean isOnAllServers = propertiesRow[0].equals(SINGLE_INSTANCE_PROPS);
		// switch which indicates if the current java paramater is for dispatcher
		boolean isOnDispatcher = false;
		// if the row should be <instanceID00> or only <instanceID>
		if (!isOnAllServers) {
			// Row type "instance_ID" targets server entries and "instance_ID00" targets dispatcher
			// entries. Any other instance_ID<nn> is refused here.
			if (!propertiesRow[0].endsWith("00")) {
				// if the row starts with some of other server instances and not
				// with <ID00> or <ID> return
				cat
						.warning(
								loc,
								"You have to specify <instanceID00> or only <instanceID> in the first position "
										+ "of the JavaParameters syntax. Other values are not allowed!");
				return;
			}
			isOnDispatcher = true;
		}
		// checks for deciding which property has to be registered
		boolean isForAdding = actionPointer.startsWith(ADD_PROPERTY);		
		boolean isForRemove = actionPointer.startsWith(REMOVE);
		boolean isForReplacing = actionPointer.startsWith(REPLACE);
		String javaParameters = propertiesRow[1];
		boolean isOnBootstrap = javaParameters.startsWith("bootstrap_");
		boolean isOnClusterElement = javaParameters.equals("JavaParameters");
		// check for deciding the type of the property which has to be scheaged
		int dotIndex = entryKey.indexOf(".");
		// The entry key must contain a dot, or substring(0, -1) throws. The text before the dot
		// classifies the entry: "bootstrap" on its own is a pure bootstrap entry; otherwise a
		// trailing "00" marks a dispatcher entry and anything else a server entry, each split
		// again by a "bootstrap_" prefix.
		String entryFirstHalf = entryKey.substring(0, dotIndex);
		boolean isServerEntry = !entryFirstHalf.endsWith("00")
				&& !entryFirstHalf.equals("bootstrap");
		boolean isDispatcherEntry = entryFirstHalf.endsWith("00")
				&& !entryFirstHalf.equals("bootstrap");
		boolean isDispatcher = isDispatcherEntry
				&& !entryFirstHalf.startsWith("bootstrap_");
		boolean isServer = isServerEntry
				&& !entryFirstHalf.startsWith("bootstrap_");
		boolean isBootstrapServer = isOnBootstrap && isServerEntry
				&& entryFirstHalf.startsWith("bootstrap_");
		boolean isBootstrapDispatcher = isOnBootstrap && isDispatcherEntry
				&& entryFirstHalf.startsWith("bootstrap_");
		boolean isEntryPureBootstrap = entryFirstHalf.equals("bootstrap");
		// if the PropertyEntry corresponds to some of the JavaParameters type
		// subkeys
		if (javaParameters.indexOf(JAVA_PARAMETERS) != -1) {
			// -add with a -D option replaces an existing option that has the same key, and
			// otherwise appends the option after a space. A value that is not a -D option first
			// strips every -X option from the current string, then appends the value.
			if (isForAdding) {
				// helper key
				String key = null;
				int index = propertyValue.indexOf("=");
				if (index != -1)
					key = propertyValue.substring(0, index);

				// if we are on the <JavaParamaters> for all server instances
				// and the javaParameters has to be added to a dispatcher or all
				// servers entry
				if (isOnClusterElement && isOnDispatcher && isDispatcher) {

					// if the property contains a valid system property
					if (isSystemProperty(propertyValue)) {
						// if the property value has to be replaced
						if (isForReplacing(propertyValue, entryValue))
							replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
									propertyValue, key);
						else
							setEntryPropertyValue(entry, entryValue + " "
									+ propertyValue, propertiesRow, ctx);
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry,
								removeJavaParamProperty(entryValue, null, false)
										+ " " + propertyValue, propertiesRow, ctx);
					}
				} else if (isOnClusterElement && isOnAllServers && isServer) {
					// if the property contains a valid system property
					if (isSystemProperty(propertyValue)) {
						// if the property value has to be replaced
						if (isForReplacing(propertyValue, entryValue))
							replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
									propertyValue, key);
						else
							setEntryPropertyValue(entry, entryValue + " "
									+ propertyValue, propertiesRow, ctx);
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry,
								removeJavaParamProperty(entryValue, null, false)
										+ " " + propertyValue, propertiesRow, ctx);
					}
				} else if (isOnBootstrap && isOnAllServers
						&& isBootstrapServer) {
					// if the property contains a valid system property
					if (isSystemProperty(propertyValue)) {
						// if the property value has to be replaced

						if (isForReplacing(propertyValue, entryValue))
							replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
									propertyValue, key);
						else
							setEntryPropertyValue(entry, entryValue + " "
									+ propertyValue, propertiesRow, ctx);
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry,
								removeJavaParamProperty(entryValue, null, false)
										+ " " + propertyValue, propertiesRow, ctx);
					}
				} else if (isOnBootstrap && isOnDispatcher
						&& isBootstrapDispatcher) {
					// if the property contains a valid system property
					if (isSystemProperty(propertyValue)) {
						// if the property value has to be replaced
						if (isForReplacing(propertyValue, entryValue))
							replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
									propertyValue, key);
						else
							setEntryPropertyValue(entry, entryValue + " "
									+ propertyValue, propertiesRow, ctx);
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry,
								removeJavaParamProperty(entryValue, null, false)
										+ " " + propertyValue, propertiesRow, ctx);
					}
				} else if (isEntryPureBootstrap
						&& (javaParameters.startsWith("bootstrap."))) {
					// if the property contains a valid system property
					if (isSystemProperty(propertyValue)) {
						// if the property value has to be replaced
						if (isForReplacing(propertyValue, entryValue))
							replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
									propertyValue, key);
						else
							setEntryPropertyValue(entry, entryValue + " "
									+ propertyValue, propertiesRow, ctx);
					}
					// if the key is not correct, the JavaParameter for some
					// bootstrap entry doesn't start with -D..., remove
					// it from the current value and write the new one
					else {
						setEntryPropertyValue(entry,
								removeJavaParamProperty(entryValue, null, false)
										+ " " + propertyValue, propertiesRow, ctx);
					}
				}
			} 	else if (isForReplacing) {
	            // "-replace" is eight characters long, so this keeps only what follows it. An
	            // action of "-replace-Dfoo" gives the key "-Dfoo", and the row value "3" then
	            // becomes "-Dfoo=3".
	            String propKey = actionPointer.substring(8);
	            if (isSystemProperty(propKey)) {
	                    String newKeyValue = propKey + "=" + propertyValue;
	                    if (isOnClusterElement && isOnDispatcher && isDispatcher) {
	                            replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
	                                            newKeyValue, propKey);
	                    } else if (isOnClusterElement && isOnAllServers && isServer) {
	                            replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
	                                            newKeyValue, propKey);
	                    } else if (isOnBootstrap && isOnAllServers && isBootstrapServer) {
	                            replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
	                                            newKeyValue, propKey);
	                    } else if (isOnBootstrap && isOnDispatcher && isBootstrapDispatcher) {
	                            replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
	                                            newKeyValue, propKey);
	                    } else if (isEntryPureBootstrap && (javaParameters.startsWith("bootstrap."))) {
	                            replaceSystemProperty(entry, entryValue, propertiesRow, ctx,
	                                            newKeyValue, propKey);
	                    }
	            }
	    } else if (isForRemove) {
				// helper variable for keys and values
				boolean isSystemProperty = isSystemProperty(propertyValue);
				// if entry is the dispatchers <JavaParameters> and it is
				// registered for all dispatchers
				if (isOnClusterElement && isOnDispatcher && isDispatcher) {
					// -remove expects the option key as the value, e.g. "-Dfoo", and drops the
					// tokens whose text before '=' matches it. A value that is not a -D option
					// drops every -X option instead.
					if (isSystemProperty) {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, propertyValue, true), propertiesRow, ctx);						
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, null, false), propertiesRow, ctx);
					}
				} else if (isOnClusterElement && isOnAllServers && isServer) {
					if (isSystemProperty) {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, propertyValue, true), propertiesRow, ctx);						
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, null, false), propertiesRow, ctx);						
					}
				} else if (isOnBootstrap && isOnAllServers && isBootstrapServer) {
					if (isSystemProperty) {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, propertyValue, true), propertiesRow, ctx);						
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, null, false), propertiesRow, ctx);						
					}
				} else if (isOnBootstrap && isOnDispatcher
						&& isBootstrapDispatcher) {
					if (isSystemProperty) {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, propertyValue, true), propertiesRow, ctx);						
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, null, false), propertiesRow, ctx);						
					}
				} else if (isEntryPureBootstrap
						&& (javaParameters.startsWith("bootstrap."))) {
					if (isSystemProperty) {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue,	propertyValue, true), propertiesRow, ctx);						
					}
					// if the key is not correct, the JavaParameter for a
					// dispatcher doesn't start with -D..., remove it from the
					// current value and write the new one
					else {
						setEntryPropertyValue(entry, removeJavaParamProperty(
								entryValue, null, false), propertiesRow, ctx);						
					}
				}
			}
		}
	}
	
	// get the third position of the current row
	private String getJavaParamsKey(String[] propertiesRow) {
		// Only instance_ID rows carry an action, at [2]; for every other row this returns null.
		if (getType(propertiesRow).startsWith(SINGLE_INSTANCE_PROPS))
			return propertiesRow[2];
		else
			return null;
	}
	
	// get the type of the property - default, custom or both
	private String getCustomDefault(String[] propertiesRow) {
		// For a four-token service row this is the same token as the property name, so service and
		// manager rows need five tokens to carry a separate selector.
		return propertiesRow[propertiesRow.length - 1];
	}
	
	// sets the property to the given String value
	@SuppressWarnings("unchecked")
	private void setProperties(ServicePropertiesContainer spContainer,
			ManagerPropertiesContainer mpContainer, String propertyName,
			String propertyValue, MigrationContext ctx, byte nodeType,
			int currentNodeId, boolean isService, String[] propertiesRow,
			boolean isDispatcher, int serversNumber) {
		// Reads the per-node property sets from the service container when isService is true and
		// from the manager container otherwise, so the one that is used must be non-null. Nothing
		// is written back when the defaults for that node are empty.
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		Properties defaultProps;
		Properties customProps;
		if (isService) {
			// obtain the default properties
			defaultProps = spContainer.getDefaultProperties(nodeType,
					currentNodeId);
			// obtain the custom properties
			customProps = spContainer.getProperties(nodeType, currentNodeId);
		} else {
			// obtain the default properties
			defaultProps = mpContainer.getDefaultProperties(nodeType,
					currentNodeId);
			// obtain the custom properties
			customProps = mpContainer.getProperties(nodeType, currentNodeId);
		}
		if (!defaultProps.isEmpty()) {
			if (defaultProps.containsKey(propertyName)) {
				if (isReplaceNeeded(propertyValue)) {
					// if the replace has to be made with the value for the
					// current custom properties
					if (getCustomDefault(propertiesRow).equals("custom")) {
						changeInstanceNumbers(propertyValue, propertyName,
								customProps, defaultProps, cat, loc, "custom");
					}
					// if the replace has to be made with the vlaue for the
					// current default property
					else if (getCustomDefault(propertiesRow).equals("default")) {
						changeInstanceNumbers(propertyValue, propertyName,
								customProps, defaultProps, cat, loc, "default");
					} else if (getCustomDefault(propertiesRow).equals("both")) {
						changeInstanceNumbers(propertyValue, propertyName,
								customProps, defaultProps, cat, loc, "both");
					} else {
						cat.warningT(loc, "Please specify valid property type."
								+ "You have specified <"
								+ getCustomDefault(propertiesRow) + ">, "
								+ "which is wrong."
								+ "Possible values are: custom, default and both");
					}
				}
				// if the element directories of the dispatcher have to be
				// changed
				else if (propertyName.equals("element_0_dir") && isDispatcher) {
					// A dispatcher row for element_0_dir fans out to element_<i>_dir for every
					// server index, not just index 0.
					setElementDir(ctx, propertyValue, serversNumber,
							customProps, defaultProps, propertiesRow);
				}
				// if the join port of the current server has to be changed
				else if (propertyName.equals("element.joinPort") && !isDispatcher) {
					// The join port uses the same scheme as the debug port, with offset 20 instead
					// of 21. For a node id whose last two digits are 51 and value "02": 50000 +
					// 200 + 20 + 5*1 = 50225.
					int currentServerNumber = (currentNodeId % 100) - 50;
					int jointPort = 50000 + (Integer.parseInt(propertyValue)
							* 100) + 20 + 5 * currentServerNumber;
					if (getCustomDefault(propertiesRow).equals("custom")) {
						customProps.setProperty(propertyName, "" + jointPort);
					} else if (getCustomDefault(propertiesRow).equals("default")) {
						defaultProps.setProperty(propertyName, "" + jointPort);
					} else if (getCustomDefault(propertiesRow).equals("both")) {
						customProps.setProperty(propertyName, "" + jointPort);
						defaultProps.setProperty(propertyName, "" + jointPort);
					} else {
						cat.warningT(loc, "Please specify valid property type."
								+ "You have specified <"
								+ getCustomDefault(propertiesRow) + ">, "
								+ "which is wrong."
								+ "Possible values are: custom, default and both");
					}
				} else if (getCustomDefault(propertiesRow).equals("custom")) {
					customProps.setProperty(propertyName, propertyValue);
					cat.infoT(loc, "Setting " + propertyName
							+ " to its new custom value <" + propertyValue
							+ "> on " + currentNodeId + " node.");
				} else if (getCustomDefault(propertiesRow).equals("default")) {
					defaultProps.setProperty(propertyName, propertyValue);
					cat.infoT(loc, "Setting " + propertyName
							+ " to its new default value <" + propertyValue
							+ "> on " + currentNodeId + " node.");
				} else if (getCustomDefault(propertiesRow).equals("both")) {
					customProps.setProperty(propertyName, propertyValue);
					defaultProps.setProperty(propertyName, propertyValue);
					cat.infoT(loc, "Setting " + propertyName
							+ " to its new default " + "and custom value <"
							+ propertyValue + "> on " + currentNodeId + " node.");
				} else {
					cat.warningT(loc, "Please specify valid property type."
							+ "You have specified <"
							+ getCustomDefault(propertiesRow) + ">, "
							+ "which is wrong."
							+ "Possible values are: custom, default and both");
				}
			}
			// Both sets are written back even when the name was absent, which leaves them
			// unchanged in that case.
			if (isService) {
				spContainer.setProperties(nodeType, currentNodeId, customProps);
				spContainer.setDefaultProperties(nodeType, currentNodeId,
						defaultProps);
			} else {
				mpContainer.setProperties(nodeType, currentNodeId, customProps);
				mpContainer.setDefaultProperties(nodeType, currentNodeId,
						defaultProps);
			}
		}
	}
	
	// sets the property entry of a local element-info component to the given
	// value
	@SuppressWarnings("unchecked")
	private void setElementInfoPropertyEntries(Configuration cfg,
			String[] propertiesRow, MigrationContext ctx, String propertyValue,
			String idDirectoryName) throws ConfigurationException {
		// Walks every element-info subconfiguration of one node. debug.port is computed per node;
		// every other entry gets the row value unchanged.
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		String[] allSubs = cfg.getAllSubConfigurationNames();
		for (int j = 0; j < allSubs.length; j++) {
			// obtain the names of the element-info
			if (allSubs[j].startsWith("element-info")) {
				// store the current subconfiguraion
				Configuration elInfo = cfg.getSubConfiguration(allSubs[j]);
				// get the PropertySheet of the current configuration
				PropertySheet sheet = elInfo.getPropertySheetInterface();
				// obtain all the PropertyEntries of the current PropertySheet
				PropertyEntry[] entries = sheet.getAllPropertyEntries();
				for (int k = 0; k < entries.length; k++) {
					// store the current property entry
					PropertyEntry currentEntry = entries[k];
					// get the name of the current property entry
					String entryName = currentEntry.getName();
					// This applies only when the row names debug.port. The port comes from the
					// last two characters of the ID subconfiguration name, using the formula 50000
					// + value*100 + 21 + 5*(id - 50). For value "02" and a name ending in 52 that
					// is 50231; a name ending in 00 lowers the base by 250.
					if (entryName.equals("debug.port")
							&& entryName.equals(getPropertyName(propertiesRow))) {
						// extract the last 2 digits of the idDirectoryName
						String serverId = idDirectoryName.substring(
								idDirectoryName.length() - 2, idDirectoryName
										.length());
						// obtain the debug port number
						int portNumber = 50000
								+ Integer.parseInt(propertyValue) * 100 + 21 + 5
								* (Integer.parseInt(serverId) - 50);
						if (getCustomDefault(propertiesRow).equals("default")) {
							currentEntry.setDefault("" + portNumber);
							cat
									.infoT(loc,
											"Setting the debug.port to its default new value <"
													+ portNumber
													+ "> on server with id: "
													+ "" + serverId);
						} else if (getCustomDefault(propertiesRow)
								.equals("custom")) {
							currentEntry.setValue("" + portNumber);
							cat
									.infoT(loc,
											"Setting the debug.port to its custom new value <"
													+ portNumber
													+ "> on server with id: "
													+ "" + serverId);
						} else if (getCustomDefault(propertiesRow).equals("both")) {
							currentEntry.setDefault("" + portNumber);
							currentEntry.setValue("" + portNumber);
							cat
									.infoT(loc,
											"Setting the debug.port to its custom and default new value <"
													+ portNumber
													+ "> on server with id: "
													+ "" + serverId);
						} else {
							cat
									.warningT(
											loc,
											"Please specify valid property type."
													+ "You have specified <"
													+ getCustomDefault(propertiesRow)
													+ ">, "
													+ "which is wrong."
													+ "Possible values are: custom, default and both");
						}
					} else if (entryName.equals(getPropertyName(propertiesRow))) {
						// set custom value
						if (getCustomDefault(propertiesRow).equals("custom")) {
							currentEntry.setValue(propertyValue);
							cat.infoT(loc, "Setting element-info entry "
									+ entryName
									+ " to its new custom value: "
									+ propertyValue);
						}
						// set default value
						else if (getCustomDefault(propertiesRow).equals("default")) {
							currentEntry.setDefault(propertyValue);
							cat.infoT(loc, "Setting element-info entry "
									+ entryName
									+ " to its new default value: "
									+ propertyValue);
						}
						// set both default and custom values
						else if (getCustomDefault(propertiesRow).equals("both")) {
							currentEntry.setValue(propertyValue);
							currentEntry.setDefault(propertyValue);
							cat
									.infoT(
											loc,
											"Setting element-info entry "
													+ entryName
													+ " to its new custom and default value: "
													+ propertyValue);
						} else {
							cat
									.warningT(
											loc,
											"Please specify valid property type."
													+ "You have specified <"
													+ getCustomDefault(propertiesRow)
													+ ">, "
													+ "which is wrong."
													+ "Possible values are: custom, default and both");
						}
					}
				}
			}
		}
	}
	
	// set the given propertyValue to the current PropertyEntry, which has to be
	// imported or exported
	@SuppressWarnings("unchecked")
	private void setEntryPropertyValue(PropertyEntry entry,
			String entryValue, String[] propertiesRow, MigrationContext ctx)
			throws ConfigurationException {
		// "both" writes the default and the custom value. Any other selector only logs a warning,
		// and the entry is left as it was.
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		if (getCustomDefault(propertiesRow).equals("custom")) {
			entry.setValue(entryValue);
			cat.infoT(loc, "Setting custom value <" + entryValue
					+ "> to the " + entry.getName() + " PropertyEntry");
		}
		// put the imported value to the default one
		else if (getCustomDefault(propertiesRow).equals("default")) {
			entry.setDefault(entryValue);
			cat.infoT(loc, "Setting default value <" + entryValue
					+ "> to the " + entry.getName() + " PropertyEntry");
		} else if (getCustomDefault(propertiesRow).equals("both")) {
			entry.setDefault(entryValue);
			entry.setValue(entryValue);
			cat.infoT(loc, "Setting custom and default values <" + entryValue
					+ "> to the " + entry.getName() + " PropertyEntry");
		} else {
			cat.warningT(loc, "Please specify valid entry type."
					+ "You have specified <"
					+ getCustomDefault(propertiesRow) + ">, "
					+ "which is wrong. Possible values are: "
					+ "custom, default and both");
			return;
		}
	}
	
	// sets the new value to the current custom or default property depending
	// on the property type
	@SuppressWarnings("unchecked")
	private void setPropertyValue(Properties defaultProps,
			Properties customProps, String[] propertiesRow,
			String propertyValue, String propertyName, MigrationContext ctx) {
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		// sets the value of the property to the custom value
		if (getCustomDefault(propertiesRow).equals("custom")) {
			customProps.setProperty(propertyName, propertyValue);
			cat.infoT(loc, "Setting value <" + propertyValue + "> on the <"
					+ propertyName + "> of the custom properties");
		}
		// sets the value of the property to the default value
		else if (getCustomDefault(propertiesRow).equals("default")) {
			defaultProps.setProperty(propertyName, propertyValue);
			cat.infoT(loc, "Setting value <" + propertyValue + "> on the <"
					+ propertyName + "> of the default properties");
		} else if (getCustomDefault(propertiesRow).equals("both")) {
			customProps.setProperty(propertyName, propertyValue);
			customProps.setProperty(propertyName, propertyValue);
			cat.infoT(loc, "Setting value <" + propertyValue + "> on the <"
					+ propertyName + "> of both - custom and default properties");
		}
		// if the value specified by the user is not valid, inform the user for
		// that
		else {
			cat.warningT(loc, "Invalid value. You have specified <"
					+ getCustomDefault(propertiesRow)
					+ " but the correct values are: custom, default or both");
			return;
		}
	}
	
	// determines if the passed String is a system property
	private boolean isSystemProperty(String property) {
		// A null value is not a system property; only text starting with "-D" counts.
		boolean isSystemProperty = false;
		if (property != null) {
			if (property.startsWith("-D")) {
				isSystemProperty = true;
			} else
				isSystemProperty = false;
		} else {
			isSystemProperty = false;
		}
		return isSystemProperty;
	}
	
	// removes a given system property from the given String
	private String removeJavaParamProperty(String row, String sysProperty,
			boolean isSystemProperty) {
		StringBuffer buffer = new StringBuffer();
		StringTokenizer tokenizer = new StringTokenizer(row, "-");
		while (tokenizer.hasMoreTokens()) {
			String curToken = tokenizer.nextToken();
			// if a system property has to be removed
			if (isSystemProperty) {
				int equalsIndex = curToken.indexOf("=");
				// if no key is found put the current token in the buffer
				if (equalsIndex == -1)
					buffer.append("-" + curToken);
				// if the key is found
				else {
					String key = curToken.substring(0, equalsIndex);
					// if the found key is different from the one which has to
					// be deleted put it into the StringBuffer
					if (!("-" + key).equals(sysProperty))
						buffer.append("-" + curToken);
				}
			} else {
				if (!curToken.startsWith("X"))
					buffer.append("-" + curToken);
			}
		}		
		return buffer.toString().trim();
	}
	
	// replaces the token containing the given key with the new key and value
	private void replaceSystemProperty(PropertyEntry entry, String entryValue,
			String[] propertiesRow, MigrationContext ctx, String newKeyVal,
			String propKey) throws ConfigurationException {
		// Nothing changes unless propKey occurs somewhere in the current value. The first
		// '-'-separated token that contains propKey is replaced as a whole, together with its
		// trailing space. Example: "-Xmx512m -Dfoo=1 -Dbar=2" with propKey "-Dfoo" and newKeyVal
		// "-Dfoo=3" becomes "-Xmx512m -Dfoo=3 -Dbar=2".
		if (entryValue.indexOf(propKey) != -1) {
			String currentToken = null;
			StringTokenizer tokenizer = new StringTokenizer(entryValue, "-");
			while (tokenizer.hasMoreTokens()) {
				currentToken = tokenizer.nextToken();
				if (("-" + currentToken).indexOf(propKey) != -1)
					break;
			}
			// replace the system property key and value
			setEntryPropertyValue(entry, replaceString(entryValue, "-" + currentToken, newKeyVal + " "), propertiesRow, ctx);
		}
	}
	
	
	/**
	 * True only when the value has a '=' and the text before it occurs anywhere in the current
	 * entry value. The match is on a substring, so "-Dfoo" also matches "-Dfoobar=1". Because a
	 * '=' is required, the key passed on from the -add branch is never null when a replace is
	 * done.
	 */
	private boolean isForReplacing(String propertyValue, String entryValue) {
		boolean isForReplacing = false;
		int equalsIndex = propertyValue.indexOf("=");
		String key = null;
		if (equalsIndex != -1) {
			key = propertyValue.substring(0, equalsIndex);
			if (entryValue.indexOf(key) != -1) {
				isForReplacing = true;
			}
		}		
		return isForReplacing;
	}

}
