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

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

public class ClusterIDSwitchingController implements SwitchMigrationController {

	//------------- constant names for the properties of the cluster id controller
	// the prefixes of the source ci cluster id, target ci cluster id, directories with configurations, configurations with cluster id, file names with cluster id
	// component properties and instance properties accordingly
	private static String	srcCIPrefix									= "src.ci.";

	private static String	targetCIPrefix								= "target.ci.";

	private static String	clusterIdDirPrefix					= "dir.";

	private static String	clusterIdConfigPrefix				= "config.";

	private static String	clusterIdFileEntryPrefix		= "file.";

	private static String	componentPrefix							= "component.";

	private static String	instancePrefix							= "instance.properties.";
	
	private static String	elementInfoPrefix						= "element.info.";
	

	private static String LOCAL_SERVER								= "server_ID";

	private static String LOCAL_DISPATCHER							= "dispatcher_ID";

	private static String GLOBAL_SERVER								= "server";

	private static String GLOBAL_DISPATCHER							= "dispatcher";

	// the number of digits of a box number
	private static final int BN_DIGITS									= 5;

	/**
	 * 10^5 = 100000, so the lower five decimal digits of a cluster ID hold the box number.
	 */
	private static final int TEN_POWER_BN_DIGITS						= (int) Math.pow(10, BN_DIGITS);
	
	// added to a box number that has fewer than BN_DIGITS digits
	private static final int PI											= 31415;

	// properties container with all cluster ID controller properties
	private static Properties clusterIdProps			= new Properties();

	/**
	 * These containers are static. All instances share them, and each importSwitchData call
	 * replaces them.
	 */
	private static Properties srcCIProps						= new Properties();

	private static Properties targetCIProps					= new Properties();

	// contains all directories with properties containing the old central instance cluster id
	private static Properties clusterIdConfigurations		= new Properties();

	// the file entries properties
	private static Properties clusterIdFileEntries			= new Properties();

	// the config entries properties
	private static Properties clusterIDConfigEntries		= new Properties();

	// the component properties
	private static Properties componentProps						= new Properties();

	// the instance properties
	private static Properties instanceProps						= new Properties();
	
	// the element info properties
	private static Properties elementInfoProps				  = new Properties();
	
	// source dialog instances cluster ids
	private ArrayList allDIClusterIDs										= new ArrayList(11);

	/**
	 * This list holds source configurations already copied by manageClusterIdCIConfigs. They are
	 * deleted at the end of switchConfiguration.
	 */
	private ArrayList cfgTobeDeleted										= new ArrayList(11);
	// the name of the cluster ID controller
	private static String CLUSTER_ID_CONTROLLER					= "ClusterIDSwitchingController";

	public ClusterIDSwitchingController() {
	}

	/**
	 * Nothing is exported. importSwitchData also ignores switchData and works only from the
	 * initialize properties and the target configuration.
	 */
	public void exportSwitchData(MigrationContext ctx, CommonFactory sourceFactory, ConfigurationHandler sourceCfgHandler, Properties switchData) throws MigrationException {

	}

	public void importSwitchData(MigrationContext ctx, CommonFactory targetFactory, ConfigurationHandler targetCfgHandler, Properties switchData) throws MigrationException {

		Location loc = ctx.getTraceLocation();
		Category cat = ctx.getLogCategory();

		// extract all properties 
		srcCIProps = getRequiredProperties(srcCIPrefix, clusterIdProps);
		targetCIProps = getRequiredProperties(targetCIPrefix, clusterIdProps);
		clusterIdConfigurations = getRequiredProperties(clusterIdDirPrefix, clusterIdProps);
		clusterIdConfigurations = getRequiredProperties(clusterIdDirPrefix, clusterIdProps);
		clusterIdFileEntries = getRequiredProperties(clusterIdFileEntryPrefix, clusterIdProps);
		clusterIDConfigEntries = getRequiredProperties(clusterIdConfigPrefix, clusterIdProps);
		componentProps = getRequiredProperties(componentPrefix, clusterIdProps);
		instanceProps = getRequiredProperties(instancePrefix, clusterIdProps);
		elementInfoProps = getRequiredProperties(elementInfoPrefix, clusterIdProps);

		CfgUtils cu = ctx.getCfgUtils();

		// The box number is sid, instance name and host joined into one string. Changing any of
		// these three properties on either side changes that side's cluster ID.
		oldCIBoxNum = createBoxNumber(srcCIProps);
		newCIBoxNum = createBoxNumber(targetCIProps);
		// check if all the parameters needed for calculation of the source ci cluster id and
		// the destination ci cluster id are there
		if (oldCIBoxNum == null || newCIBoxNum == null) {
			cat.errorT(loc, "Could not create the " + (oldCIBoxNum == null ? " old" : " new") + " box number");
			System.exit(664);
		}
		// cluster id = instance number * 10^BN_DIGITS + positive box number
		if (getInstanceNumber(srcCIProps) != null)
			ciSrcClusterID = (Integer.parseInt(getInstanceNumber(srcCIProps)) * TEN_POWER_BN_DIGITS) + getPositiveBoxNumber(oldCIBoxNum);
		else {
			cat.errorT(loc, "Could not retrieve the source version instance number");
			System.exit(665);
		}

		// Example: instance number "10" and a positive box number of 35736 give 10 * 100000 +
		// 35736 = 1035736. The instance number must be a decimal integer, or Integer.parseInt
		// throws here and nothing is switched.
		if (getInstanceNumber(targetCIProps) != null)
			ciTargetClusterID = (Integer.parseInt(getInstanceNumber(targetCIProps)) * TEN_POWER_BN_DIGITS) + getPositiveBoxNumber(newCIBoxNum);
		else {
			cat.errorT(loc, "Could not retrieve the new instance number.");
			System.exit(666);
		}

		// nothing to switch if the cluster id stays the same
		if (ciSrcClusterID == ciTargetClusterID) {
			return;
		}
		try {
			// getAllDIClusterIDs has to run first. Every later step reads allDIClusterIDs to
			// decide which entries, files and configurations belong to dialog instances. Each step
			// commits its own paths as it goes.
			getAllDIClusterIDs(ctx, targetCfgHandler);
			switchConfigEntries(ctx, targetCfgHandler);
			switchFileEntries(ctx, targetCfgHandler);
			switchComponentProperties(targetFactory, ctx, targetCfgHandler);
			switchConfiguration(ctx, targetCfgHandler);
			switchInstanceProperties(ctx, targetCfgHandler);
			switchElementInfoProperties(ctx, targetCfgHandler);			
		} catch (ConfigurationException ce) {
			cu.rollback(targetCfgHandler, cat, loc);
			cat.errorT(loc, "Configuration exception occurred: " + ((BaseException) ce).getMessage());
			((BaseException) ce).printStackTrace();
			throw new MigrationException(ce);
		} finally {
			cu.closeAllConfigurations(targetCfgHandler, cat, loc);
		}
	}

	public void initialize(Properties properties) throws MigrationException {
		// clusterIdProps is static, so the last initialize call sets the properties for every
		// instance.
		clusterIdProps = properties;
	}

	public void terminate() {

	}

	public String getName() {
		return CLUSTER_ID_CONTROLLER;
	}

	public String getVersion() {
		return "6.30";
	}

	// extracts all properties starting with some string 
	private static Properties getRequiredProperties(String prefix, Properties clusterIdProps) {
		Properties props = new Properties();
		Iterator iter = clusterIdProps.keySet().iterator();
		String currentKey = null;
		while (iter.hasNext()) {
			currentKey = (String) iter.next();
			if (currentKey.startsWith(prefix))
				props.put(currentKey.substring(prefix.length()), clusterIdProps.getProperty(currentKey));
		}
		return props;
	}

	// Creates a box number from the sid,instance name and host name 
	private String createBoxNumber(Properties props) {
		// Empty properties or a missing sid, instance name or host give null, and importSwitchData
		// then exits.
		if (!props.isEmpty()) {
			String sid = props.getProperty("sid");
			String instanceName = props.getProperty("instance.name");
			String host = props.getProperty("host");
			if (sid == null || instanceName == null || host == null)
				return null;
			else
				return sid + instanceName + host;
		} else
			return null;
	}
	
	// returns a 5 digit positive number created from the box number or its hash code
	private int getPositiveBoxNumber(String bn) {
		int result;
		try {
			result = Integer.parseInt(bn);
		} catch (NumberFormatException nfe) {
			// The joined box number normally holds text, so its hashCode is used. The same string
			// always gives the same hash, so repeated runs derive the same cluster IDs.
			result = Math.abs(bn.hashCode());
		}
		result = result % TEN_POWER_BN_DIGITS;
		// ensures that the returned number will be a positive five digit number
		if (result / (TEN_POWER_BN_DIGITS / 10) == 0) {
			// A remainder below 10000 has a leading zero, and adding PI lifts it to five digits.
			// Example: hash 1234504321 gives remainder 4321, then 4321 + 31415 = 35736. For a
			// non-negative input the result lies between 10000 and 99999.
			result = result + PI;
		}
		return result;
	}

	// Retrieves the instance number from the properties
	private String getInstanceNumber(Properties properties) {
		if (!properties.isEmpty()) {
			String instanceNum = properties.getProperty("instance.number");
			if (instanceNum == null)
				return null;
			else
				return instanceNum;
		} else
			return null;
	}

	// Switches all file entries names that contain cluster IDs from the list 
	private void switchFileEntries(MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {
		Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();

		String value = null;
		Iterator iter = clusterIdFileEntries.values().iterator();
		while (iter.hasNext()) {
			value = (String) iter.next();
			try {
				// A null configuration is skipped. continue still runs the finally block, so
				// configurations are closed either way.
				Configuration cfg = cu.openConfiguration(targetCfgHandler, value, false, 1);
				if (cfg == null)
					continue;
				String[] fileEntriesNames = cfg.getAllFileEntryNames();
				if (fileEntriesNames == null)
					continue;
				for (int i = 0; i < fileEntriesNames.length; i++) {
					// check whether the old CIClusterID is contained in the name of the file entry
					if (fileEntriesNames[i].indexOf("" + ciSrcClusterID) != -1) {
						// The new entry is written from the old entry's stream before the old name
						// is deleted, so the content is read while it still exists.
						String newFileName = replaceString(fileEntriesNames[i], "" + ciSrcClusterID, "" + ciTargetClusterID);
						InputStream in = cfg.getFile(fileEntriesNames[i]);
						// add file entry with the new name to the configuration
						cfg.addFileAsStream(newFileName, in);
						// delete old file entry
						cfg.deleteFile(fileEntriesNames[i]);
						cat.infoT(loc, "File entry: " + fileEntriesNames[i] + " renamed to: " + newFileName);
					} else {
						// check whether there are filenames containing dialog instances ids 
						for (int j = 0; j < allDIClusterIDs.size(); j++) {
							// delete the file if its name contains a dialog instance cluster id
							// but not the target central instance cluster id
							if (fileEntriesNames[i].indexOf((String) allDIClusterIDs.get(j)) != -1 && fileEntriesNames[i].indexOf("" + ciTargetClusterID) == -1) {
								cfg.deleteFile(fileEntriesNames[i]);
								cat.infoT(loc, "File entry: " + fileEntriesNames[i] + " deleted successfully.");
							}
						}
					}
				}
				// no need for commit if there are no modifications.
				if (!clusterIdFileEntries.isEmpty())
					cu.commit(targetCfgHandler);
			} finally {
				// Closing after every path means each path is opened, committed and closed on its
				// own.
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		}
	}

	// Switches config entries. Replaces all occurrences of the old Cluster IDs with the new ones
	private void switchConfigEntries(MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {
		CfgUtils cu = ctx.getCfgUtils();
		Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		
		String value = null;
		Iterator iter = clusterIDConfigEntries.values().iterator();
		while (iter.hasNext()) {
			value = (String) iter.next();
			try {
				Configuration cfg = cu.openConfiguration(targetCfgHandler, value, false, 1);
				if (cfg == null)
					continue;
				String[] allConfigNames = cfg.getAllConfigEntryNames();
				if (allConfigNames == null)
					continue;
				for (int i = 0; i < allConfigNames.length; i++) {
					// Both helpers receive the key and value read here, before either one changes
					// the entry.
					Object configValue = cfg.getConfigEntry(allConfigNames[i]);
					// modify the config entry key and config entry value if they originate from the old central instance
					modifyCIConfigEntryKeyValue(ctx, allConfigNames[i], configValue, cfg);
					// delete the config entries whose key contains a dialog instance cluster id,
					// switch the values containing one
					modifyDIConfigEntryKeyValue(ctx, allConfigNames[i], configValue, cfg);
				}
				// no need for commit if there are no modifications.
				if (!clusterIDConfigEntries.isEmpty())
					cu.commit(targetCfgHandler);
			} finally {
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		}
	}

	private void switchConfiguration(MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {

		Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();

		// iterate over all directories with configuration
		String value = null;
		Iterator iter = clusterIdConfigurations.values().iterator();
		while (iter.hasNext()) {
			value = (String) iter.next();
			try {
				Configuration cfg = cu.openConfiguration(targetCfgHandler, value, false, 1);
				if (cfg == null)
					continue;
				String[] allSubsNames = cfg.getAllSubConfigurationNames();
				if (allSubsNames == null)
					continue;
				for (int i = 0; i < allSubsNames.length; i++) {
					// check whether the old CIClusterID is contained in the name of the subconfiguration
					if (allSubsNames[i].indexOf("" + ciSrcClusterID) != -1) {
						// manage the subconfigurations
						this.manageClusterIdCIConfigs(cfg, allSubsNames[i], ctx);
					} else {
						// check whether there are subconfigurations with cluster IDs of the dialog instances 
						for (int j = 0; j < allDIClusterIDs.size(); j++) {
							String currentDIClusterId = (String) allDIClusterIDs.get(j);
							// if the old ClusterId is contained in the current dialog instance sub configuration
							// name and the new CI Cluster ID is not appended to the name
							// delete the current subconfiguration
							if (allSubsNames[i].indexOf(currentDIClusterId) != -1 && allSubsNames[i].indexOf("" + ciTargetClusterID) == -1) {
								// The path is read before deletion so it can be logged.
								String temp = cfg.getSubConfiguration(allSubsNames[i]).getPath();
								cfg.getSubConfiguration(allSubsNames[i]).deleteConfiguration();
								cat.infoT(loc, "Configuration " + temp + " deleted successfully.");

							}
						}
					}
				}
				// no need for commit if there are no modifications.
				if (!clusterIdConfigurations.isEmpty()) {
					cu.commit(targetCfgHandler);
				}
			} finally {
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		}
		// delete all copied source configurations from the configuration storage
		try {
			Configuration current = null;
			for (int i = 0; i < cfgTobeDeleted.size(); i++) {
				// Queued source copies are deleted only after every path has been processed, so
				// each copy was complete first. closeAllConfigurations closed the handles, so each
				// one is reopened by its path.
				current = cu.openConfiguration(targetCfgHandler, ((Configuration) cfgTobeDeleted.get(i)).getPath(), false, 1);
				current.deleteConfiguration();
				cat.infoT(loc, "Configuration " + current.getPath() + " successfully deleted.");
			}
			cu.commit(targetCfgHandler);
		} finally {
			cu.closeAllConfigurations(targetCfgHandler, cat, loc);
		}
	}

	private void getAllDIClusterIDs(MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {
		Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();

		Configuration cluster_data = null;
		try {
			cluster_data = cu.openRootConfiguration(targetCfgHandler, "cluster_data", false, 0);
			String[] allSubNames = cluster_data.getAllSubConfigurationNames();
			for (int i = 0; i < allSubNames.length; i++) {
				// if the configuration is with properties of some Dialog Instance
				// then get the cluster id from the sub configuration name
				if (allSubNames[i].startsWith("instance.properties") && !allSubNames[i].endsWith("" + ciSrcClusterID) && !allSubNames[i].endsWith("" + ciTargetClusterID)) {
					int index = allSubNames[i].lastIndexOf(".");
					// Adding 3 skips the last dot and the two characters after it. For example,
					// "instance.properties.ab235736" yields "235736". Names ending in the source
					// or target CI ID are excluded, so the list holds only other instances.
					String currentDIClusterId = allSubNames[i].substring(index + 3);
					try {
						// check whether it is a valid number format
						Integer.parseInt(currentDIClusterId);
						allDIClusterIDs.add(currentDIClusterId);
						cat.infoT(loc, "The " + currentDIClusterId + " cluster ID added to " + "the list of dialog instances cluster IDs");
					} catch (NumberFormatException nfe) {
						cat.errorT(loc, "Unknown or invalid instance.properties format.");
						System.exit(666);
					}
				}
			}
		} finally {
			cu.closeAllConfigurations(targetCfgHandler, cat, loc);
		}
	}

	private String replaceString(String source, String oldSub, String newSub) {

		StringBuffer buf = new StringBuffer();

		// Every non-overlapping occurrence is replaced from left to right. For example, "a12b12"
		// with "12" replaced by "345" gives "a345b345".
		int index = source.indexOf(oldSub);
		int oldIndex = 0;

		while (index >= 0) {
			buf.append(source.substring(oldIndex, index));
			buf.append(newSub);

			oldIndex = index + oldSub.length();
			index = source.indexOf(oldSub, oldIndex);
		}
		buf.append(source.substring(oldIndex));
		return buf.toString();
	}

	private void modifyCIConfigEntryKeyValue(MigrationContext ctx, String cfgEntryKey, Object cfgEntryValue, Configuration cfg)
			throws ConfigurationException {
	  Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();

    // There are three cases: the ID is in both key and value, in the key only, or in the value
    // only. A renamed key is added before the old key is deleted. setNewObjectValue rebuilds the
    // value in its original class; if that fails, null is stored.
    int keyIndex = cfgEntryKey.indexOf("" + ciSrcClusterID);
    String cfgVal = cfgEntryValue.toString();
		int valueIndex = cfgVal.indexOf("" + ciSrcClusterID);

		// Check wheter the cluster id is a part of the config entry key and config entry value
		if (keyIndex != -1 && valueIndex != -1) {
			// add new config entry with value of the new cluster id
			cfg.addConfigEntry(replaceString(cfgEntryKey, "" + ciSrcClusterID, "" + ciTargetClusterID), setNewObjectValue(cfgEntryValue, replaceString(cfgVal,
							"" + ciSrcClusterID, "" + ciTargetClusterID)));
			// delete old config entry
			cfg.deleteConfigEntry(cfgEntryKey);
			cat.infoT(loc, "The old key: " + cfgEntryKey + " and the old value: " + cfgEntryValue + " changed to " + replaceString(cfgEntryKey, ""
							+ ciSrcClusterID, "" + ciTargetClusterID)
					+ " and " + replaceString(cfgVal, "" + ciSrcClusterID, "" + ciTargetClusterID) + " respectively.");
		} else if (keyIndex != -1 && valueIndex == -1) {
			// add new config entry with same value
			cfg.addConfigEntry(replaceString(cfgEntryKey, "" + ciSrcClusterID, "" + ciTargetClusterID), cfgEntryValue);
			cfg.deleteConfigEntry(cfgEntryKey);
			cat.infoT(loc, " The old key: " + cfgEntryKey + " changed to a new one: "
					+ replaceString(cfgEntryKey, "" + ciSrcClusterID, "" + ciTargetClusterID));
		} else if (keyIndex == -1 && valueIndex != -1) {
			cfg.modifyConfigEntry(cfgEntryKey, setNewObjectValue(cfgEntryValue, replaceString(cfgVal, "" + ciSrcClusterID, "" + ciTargetClusterID)));
			cat.infoT(loc, " The old value: " + cfgEntryValue + " of config entry with key: " + cfgEntryKey + " is changed to: "
					+ replaceString(cfgVal, "" + ciSrcClusterID, "" + ciTargetClusterID));
		}
	}

	private void modifyDIConfigEntryKeyValue(MigrationContext ctx, String cfgEntryKey, Object cfgEntryValue, Configuration cfg) throws ConfigurationException {

	  Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();

		int keyIndex, valueIndex;
		Iterator iter = this.allDIClusterIDs.iterator();
		String diClusterId, cfgVal = cfgEntryValue.toString();
		while (iter.hasNext()) {
			diClusterId = (String) iter.next();
			// check whether the dialog instance cluster id occurs in the key or the value
			keyIndex = cfgEntryKey.indexOf(diClusterId);
			valueIndex = cfgVal.indexOf(diClusterId);
			// A key match removes the entry. Otherwise a value match points the value at the
			// target CI ID. Every dialog instance ID is checked in turn.
			if (keyIndex != -1) {
				cfg.deleteConfigEntry(cfgEntryKey);
				cat.infoT(loc, "Config entry with key: " + cfgEntryKey + " and value: " + cfgEntryValue + " deleted successfully.");
			} else if (valueIndex != -1) {
				cfg.modifyConfigEntry(cfgEntryKey, setNewObjectValue(cfgEntryValue, replaceString(cfgVal, diClusterId, "" + ciTargetClusterID)));
				cat.infoT(loc, "The dialog instance cluster id: " + diClusterId + " was changed to the central instance cluster id: " + ciTargetClusterID
						+ " as a value of the config entry.");
			}
		}
	}

	// Manages the configurations with cluster id by creating a new configuration with the new cluster id and copying
	// the contents of the old configuration in it
	private void manageClusterIdCIConfigs(Configuration sourceCfg, String oldCfg, MigrationContext ctx) throws ConfigurationException {

	  Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();

		// oldCfg is a subconfiguration name containing the source CI ID. The copy gets the same
		// name with the target ID, and the source stays in place until the end of
		// switchConfiguration.
		Configuration oldConfiguration = null;
		Configuration newConfiguration = null;

		// replace the old CI ClusterID with the new one
		String newCfg = replaceString(oldCfg, "" + ciSrcClusterID, "" + ciTargetClusterID);
		oldConfiguration = sourceCfg.getSubConfiguration(oldCfg);
		// create new sub config with the new cluster id contained in the sub config name
		newConfiguration = cu.getSubConfiguration(sourceCfg, newCfg, true);
		// copy all old content to the new directories
		cu.copyConfiguration(oldConfiguration, newConfiguration, null, null, null, true, true, false, false, true);
		cat.infoT(loc, "Configuration " + oldConfiguration.getPath() + " copied to " + newConfiguration.getPath());
		// the old configuration is deleted after all configurations have been switched
		this.cfgTobeDeleted.add(oldConfiguration);
	}

	// copies all sub configurations that have a name starting with "instance.properties"
	// to the new properties with cluster ids
	private void switchInstanceProperties(MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {
	
	  Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		CfgUtils cu = ctx.getCfgUtils();

		String value = null;
		Iterator iter = instanceProps.values().iterator();
		while (iter.hasNext()) {
			value = (String) iter.next();
			try {
				Configuration cfg = cu.openConfiguration(targetCfgHandler, value, false, 1);
				if (cfg == null)
					continue;
				String[] allSubsNames = cfg.getAllSubConfigurationNames();
				if (allSubsNames == null)
					continue;
				for (int i = 0; i < allSubsNames.length; i++) {
					if (allSubsNames[i].startsWith("instance.properties")) {
						String currentClusterId;
						int index = allSubsNames[i].lastIndexOf(".");
						currentClusterId = allSubsNames[i].substring(index + 3);
						// Sheets of the source or target CI are copied under a name carrying the
						// target ID. All other instance.properties sheets are deleted.
						if (currentClusterId.equals("" + ciSrcClusterID) || currentClusterId.equals("" + ciTargetClusterID)) {
							Configuration props = cfg.getSubConfiguration(allSubsNames[i]);
							// copy all properties to a new property sheet
							// according to the new cluster id
							PropertySheet propertySheet = props.getPropertySheetInterface();
							String newInstancePropName = replaceString(allSubsNames[i], "" + ciSrcClusterID, "" + ciTargetClusterID);
							Configuration newInstanceProperties = cfg.createSubConfiguration(newInstancePropName, 1);
							PropertySheet newPropSheet = newInstanceProperties.getPropertySheetInterface();
							PropertyEntry[] oldEntries = propertySheet.getAllPropertyEntries();
							for (int j = 0; j < oldEntries.length; j++) {
								String currentEntryName = oldEntries[j].getName();
								// Each entry keeps its description. Name, default and custom value
								// are converted separately, and a custom value is set only when
								// one exists.
								String defaultVal = (String) oldEntries[j].getDefault();
								PropertyEntry newEntry = null;
								String customVal = (String) oldEntries[j].getCustom();
								boolean hasCustom = customVal != null;

								if (currentEntryName.indexOf("" + ciSrcClusterID) != -1 && defaultVal.indexOf("" + ciSrcClusterID) != -1) {
									newEntry = newPropSheet.createPropertyEntry(convertKeyValue(currentEntryName), convertKeyValue(defaultVal), oldEntries[j].getDescription());
									// if entry is bootstrap parameters handle the values of all parameters so that they get the new values
									if (currentEntryName.startsWith("bootstrap") && currentEntryName.endsWith("Parameters")) {
										// For bootstrap...Parameters entries, the ID after the
										// last "ID" is fitted to 9 digits when both name and
										// default contain the source ID. Below, it is fitted to 7
										// when only the default does.
										newEntry.setDefault(this.handleBootstrapParameters(defaultVal, 9));
										// fill the bootstrap parameters value (if it exists!=NULL)
										if (hasCustom) {
											newEntry.setValue(this.handleBootstrapParameters(customVal, 9));
										}
									} else if (hasCustom) {
										newEntry.setValue(convertKeyValue(customVal));
									}
								} else if (currentEntryName.indexOf("" + ciSrcClusterID) != -1 && defaultVal.indexOf("" + ciSrcClusterID) == -1) {
									newEntry = newPropSheet.createPropertyEntry(convertKeyValue(currentEntryName), defaultVal, oldEntries[j].getDescription());
									if (hasCustom) {
										newEntry.setValue(convertKeyValue(customVal));
									}
								} else if (currentEntryName.indexOf("" + ciSrcClusterID) == -1 && defaultVal.indexOf("" + ciSrcClusterID) != -1) {
									newEntry = newPropSheet.createPropertyEntry(currentEntryName, convertKeyValue(defaultVal), oldEntries[j].getDescription());
									// if entry is bootstrap parameters handle the values of all parameters so that they get the new values
									if (currentEntryName.startsWith("bootstrap") && currentEntryName.endsWith("Parameters")) {
										newEntry.setDefault(this.handleBootstrapParameters(defaultVal, 7));
										// fill the bootstap parameters value (if it is set)
										if (hasCustom) {
											newEntry.setValue(this.handleBootstrapParameters(customVal, 7));
										}
									} else if (hasCustom) {
										newEntry.setValue(convertKeyValue(customVal));
									}
								} else {
									newEntry = newPropSheet.createPropertyEntry(currentEntryName, defaultVal, oldEntries[j].getDescription());
									// neither the name nor the default value contains the source cluster id, copy as is
									if (hasCustom) {
										newEntry.setValue(customVal);
									}
								}
							}
							// delete old properties, so that there will be no unusable entries
							props.deleteConfiguration();
						} else {
							Configuration diInstProps = cfg.getSubConfiguration(allSubsNames[i]);
							diInstProps.deleteConfiguration();
							cat.infoT(loc, "PropertySheet: " + diInstProps.getPath() + " deleted successfully.");
						}
					}
				}
				// no need for commit if there are no modifications.
				if (!instanceProps.isEmpty()) {
					cu.commit(targetCfgHandler);
				}
			} finally {
				cu.closeAllConfigurations(targetCfgHandler, cat, loc);
			}
		}
	}
	
	// removes the old element.info directories and replaces the old cluster id with the new one 
	private void switchElementInfoProperties(MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {
		
		 Category cat  = ctx.getLogCategory();
			Location loc  =	ctx.getTraceLocation();
			CfgUtils cu = ctx.getCfgUtils();
			
			String elInfoPath = null;
			Iterator iter = elementInfoProps.values().iterator();
			// get all configurations containing element info
			while (iter.hasNext()) {
				elInfoPath = (String) iter.next();
				try {
					Configuration cfg = cu.openConfiguration(targetCfgHandler, elInfoPath, false, 1);
					// if there isn't such element info configuration, continue with another one
					if (cfg == null)
						continue;
					String[] allSubConfigs = cfg.getAllSubConfigurationNames();
					if (allSubConfigs == null)
						continue;
					for (int i = 0; i < allSubConfigs.length; i++) {
						if (allSubConfigs[i].startsWith("element-info")) {
							String currentClusterId;
							int dotIndex = allSubConfigs[i].lastIndexOf(".");
							// Names without a dot are left unchanged.
							if(dotIndex != -1) {
								currentClusterId = allSubConfigs[i].substring(dotIndex + 3);
								if (!currentClusterId.equals("" + ciSrcClusterID) && !currentClusterId.equals("" + ciTargetClusterID)) {
									// element-info for a dialog instance without matching cluster ids -> remove it
									Configuration diElementInfo = cfg.getSubConfiguration(allSubConfigs[i]);
									diElementInfo.deleteConfiguration();
									cat.infoT(loc, "PropertySheet " + diElementInfo.getPath() + " deleted successfully.");
								} else {
									// element.info property with matching cluster ID -> copy it to a new property sheet
									// with manipulated cluster id
									Configuration props = cfg.getSubConfiguration(allSubConfigs[i]);
									PropertySheet propertySheet = props.getPropertySheetInterface();
									Properties elementInfoProperties = propertySheet.getProperties();
									
									// copy all properties to a property container and afterwards to a new elementinfo property sheet
									// according to the new cluster id
									String newElInfoCfgName = replaceString(allSubConfigs[i], ""+ciSrcClusterID, ""+ciTargetClusterID);
									Configuration newElInfoConfig = cfg.createSubConfiguration(newElInfoCfgName, 1);
									PropertySheet newPropSheet = newElInfoConfig.getPropertySheetInterface();
									// The new sheet is emptied before the copied entries are
									// added, so it holds exactly the old sheet's properties.
									newPropSheet.deleteAllPropertyEntries();
									newPropSheet.createPropertyEntries(elementInfoProperties);
									
									// delete old element info
									props.deleteConfiguration();
								}
							}
						}
					}
					// no need for commit if there are no modifications.
					if (!elementInfoProps.isEmpty())
						cu.commit(targetCfgHandler);
				} finally {
					cu.closeAllConfigurations(targetCfgHandler, cat, loc);
				}
			}		
	}

	// Switching the component properties of the service and manager containers
	private void switchComponentProperties(CommonFactory targetFactory, MigrationContext ctx, ConfigurationHandler targetCfgHandler) throws ConfigurationException {

		CfgUtils cu = ctx.getCfgUtils();
		Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();

		String value = null;
		Iterator iter = componentProps.values().iterator();
		try {
			while (iter.hasNext()) {
				value = (String) iter.next();
				// Each value is one row of %-separated tokens: type, component kind and component
				// name. For example, "server_ID%service%abc" gives type server_ID, kind service
				// and name abc. StringTokenizer drops empty tokens, so "a%%b" yields only two. A
				// row needs at least three tokens for getComponent and getComponentName.
				StringTokenizer tokenizer = new StringTokenizer(value, "%");
				String[] currentRow = new String[tokenizer.countTokens()];
				int i = 0;
				while (tokenizer.hasMoreElements()) {
					currentRow[i++] = tokenizer.nextToken();
				}
				setProperties(targetFactory, currentRow, ctx);
			}
			// A single commit covers all rows.
			cu.commit(targetCfgHandler);
		} finally {
			cu.closeAllConfigurations(targetCfgHandler, cat, loc);
		}
	}

	private void setProperties(CommonFactory targetFactory, String[] currentRow, MigrationContext ctx) {
		// Rows whose kind is neither "manager" nor "service" are ignored.
		if (getComponent(currentRow).equals("manager"))
			this.setManagerProperties(ctx, targetFactory, currentRow);
		else if (getComponent(currentRow).equals("service"))
			this.setServiceProperties(ctx, targetFactory, currentRow);
	}

	private String getComponent(String[] propertiesRow) {
		return propertiesRow[1];
	}

	private String getType(String[] propertiesRow) {
		return propertiesRow[0];
	}

	private void setManagerProperties(MigrationContext ctx, CommonFactory targetFactory, String[] propertiesRow) {

		Location loc  =	ctx.getTraceLocation();
		Category cat  = ctx.getLogCategory();

		cat.infoT(loc, "Getting ManagerProperties Container for " + getComponentName(propertiesRow) + " manager");
		ManagerPropertiesContainer mpContainer = ((CommonFactory630) targetFactory).getManagerFactory().createManagerPropertiesContainer(getComponentName(propertiesRow));
		String type = getType(propertiesRow);
		// node type 0 is a server, 1 a dispatcher
		if (type.equals(GLOBAL_SERVER)||type.equals(GLOBAL_DISPATCHER)) {
			if(type.equals(GLOBAL_SERVER))
				setManagerPropertiesGlobalElement(ctx, (byte) 0, mpContainer);
			else 
				setManagerPropertiesGlobalElement(ctx, (byte) 1, mpContainer);
		} else if (type.equals(LOCAL_SERVER)||type.equals(LOCAL_DISPATCHER)) {
				if(type.equals(LOCAL_SERVER))
					setManagerPropertiesLocalElement(ctx, (byte) 0, mpContainer, targetFactory);
				else
					setManagerPropertiesLocalElement(ctx, (byte) 1, mpContainer, targetFactory);
		}
	}

	private void setServiceProperties(MigrationContext ctx, CommonFactory targetFactory, String[] propertiesRow) {
		
		Location loc  =	ctx.getTraceLocation();
		Category cat  = ctx.getLogCategory();
		
		cat.infoT(loc, "Getting ServiceProperties Container for " + getComponentName(propertiesRow) + " service");
		ServicePropertiesContainer spContainer = ((CommonFactory630) targetFactory).getServiceFactory().createServicePropertiesContainer(getComponentName(propertiesRow));
		String type = getType(propertiesRow);
		// node type 0 is a server, 1 a dispatcher
		if (type.equals(GLOBAL_SERVER)||type.equals(GLOBAL_DISPATCHER)) {
			if(type.equals(GLOBAL_SERVER))
				setServicePropertiesGlobalElement(ctx, (byte) 0, spContainer);
			else
				setServicePropertiesGlobalElement(ctx, (byte) 1, spContainer);
		} else if (type.equals(LOCAL_SERVER)||type.equals(LOCAL_DISPATCHER)) {
			if(type.equals(LOCAL_SERVER))
				setServicePropertiesLocalElement(ctx, (byte) 0, spContainer, targetFactory);
			else
				setServicePropertiesLocalElement(ctx, (byte) 1, spContainer, targetFactory);
		}
	}

	private String getComponentName(String[] propertiesRow) {
		return propertiesRow[2];
	}

	private void setServicePropertiesGlobalElement(MigrationContext ctx, byte nodeType, ServicePropertiesContainer spContainer){
		
		Location loc  =	ctx.getTraceLocation();
		Category cat  = ctx.getLogCategory();

		String key = null;
		String value = null;
		// Only keys whose default value contains the source ID are touched. A custom value
		// containing it is rewritten, a missing custom value is created from the default, and a
		// custom value without it is kept. Example with source 235736 and target 1035736: default
		// "x235736" with no custom value gets the custom value "x1035736".
		Properties defaultProps = spContainer.getDefaultProperties(nodeType);
		Properties customProps = spContainer.getProperties(nodeType);
		if (defaultProps != null) {
			Iterator iter = defaultProps.keySet().iterator();
			while (iter.hasNext()) {
				key = (String) iter.next();
				value = defaultProps.getProperty(key);
				if (value.indexOf("" + ciSrcClusterID) != -1) {
					if (customProps.getProperty(key) != null) {
						if (customProps.getProperty(key).indexOf("" + ciSrcClusterID) != -1) {
							customProps.setProperty(key, replaceString(customProps.getProperty(key), "" + ciSrcClusterID, "" + ciTargetClusterID));
							cat.infoT(loc, "Changing the old clusterId: " + ciSrcClusterID + " to the new one: " + ciTargetClusterID + " in the property with key: "
									+ key);
						}
					} else {
						// no custom value: store the default value with the target cluster ID as custom value
						customProps.setProperty(key, replaceString(value, "" + ciSrcClusterID, "" + ciTargetClusterID));
						cat.infoT(loc, " Setting the default property to its custom value replacing the old cluster ID: " + ciSrcClusterID
								+ " with the new one: " + ciTargetClusterID);
					}
					spContainer.setProperties(nodeType, customProps);
				}
			}
		}
	}

	private void setServicePropertiesLocalElement(MigrationContext ctx, byte nodeType, ServicePropertiesContainer spContainer, CommonFactory targetFactory) {
		
		Location loc  =	ctx.getTraceLocation();
		Category cat  = ctx.getLogCategory();
		
		String key = null;
		String value = null;
		Properties defaultProperties = null;
		Properties customProperties = null;
		ClusterData clusterData = ((CommonFactory630) targetFactory).getServiceFactory().createClusterData();
		int ids[] = null;
		// Every server or dispatcher id from the cluster data is handled separately, with its own
		// default and custom properties.
		if (nodeType == 0)
			ids = clusterData.getServerIds(true);
		else
			ids = clusterData.getDispatcherIds(true);
		
		for (int i = 0; i < ids.length; i++) {
			defaultProperties = spContainer.getDefaultProperties(nodeType, ids[i]);
			customProperties = spContainer.getProperties(nodeType, ids[i]);
			if (defaultProperties != null) {
				Iterator iter = defaultProperties.keySet().iterator();
				while (iter.hasNext()) {
					key = (String) iter.next();
					value = defaultProperties.getProperty(key);
					if (value.indexOf("" + ciSrcClusterID) != -1) {
						if (customProperties.getProperty(key) != null) {
							if (customProperties.getProperty(key).indexOf("" + ciSrcClusterID) != -1) {
								customProperties.setProperty(key, replaceString(customProperties.getProperty(key), "" + ciSrcClusterID, "" + ciTargetClusterID));
								cat.infoT(loc, "Changing the old clusterId: " + ciSrcClusterID + " to the new one: " + ciTargetClusterID + " in the property with key: "
										+ key + " on the element with id: " + ids[i]);
							}
						} else {
							// no custom value: store the default value with the target cluster ID as custom value
							customProperties.setProperty(key, replaceString(value, "" + ciSrcClusterID, "" + ciTargetClusterID));
							cat.infoT(loc, " Setting the default property to its custom value replacing the old cluster ID: " + ciSrcClusterID
									+ " with the new one: " + ciTargetClusterID + " on the element with id: " + ids[i]);
						}
						spContainer.setProperties(nodeType, ids[i], customProperties);
					}
				}
			}
		}
	}

	private void setManagerPropertiesGlobalElement(MigrationContext ctx, byte nodeType, ManagerPropertiesContainer mpContainer) {

		Location loc  =	ctx.getTraceLocation();
		Category cat  = ctx.getLogCategory();

		String key = null;
		String value = null;

		Properties defaultProps = mpContainer.getDefaultProperties(nodeType);
		Properties customProps = mpContainer.getProperties(nodeType);
		if (defaultProps != null) {
			Iterator iter = defaultProps.keySet().iterator();
			while (iter.hasNext()) {
				key = (String) iter.next();
				value = defaultProps.getProperty(key);
				if (value.indexOf("" + ciSrcClusterID) != -1) {
					if (customProps.getProperty(key) != null) {
						if (customProps.getProperty(key).indexOf("" + ciSrcClusterID) != -1) {
							customProps.setProperty(key, replaceString(customProps.getProperty(key), "" + ciSrcClusterID, "" + ciTargetClusterID));
							cat.infoT(loc, "Changing the old clusterId: " + ciSrcClusterID + " to the new one: " + ciTargetClusterID + " in the property with key: "
									+ key);
						}
					} else {
						// no custom value: store the default value with the target cluster ID as custom value
						customProps.setProperty(key, replaceString(value, "" + ciSrcClusterID, "" + ciTargetClusterID));
						cat.infoT(loc, " Setting the default property to its custom value replacing the old cluster ID: " + ciSrcClusterID
								+ " with the new one: " + ciTargetClusterID);
					}
					mpContainer.setProperties(nodeType, customProps);
				}
			}
		}
	}

	private void setManagerPropertiesLocalElement(MigrationContext ctx, byte nodeType, ManagerPropertiesContainer mpContainer, CommonFactory targetFactory) {
		Location loc  =	ctx.getTraceLocation();
		Category cat  = ctx.getLogCategory();
		String key = null;
		String value = null;
		Properties defaultProperties = null;
		Properties customProperties = null;
		ClusterData clusterData = ((CommonFactory630) targetFactory).getManagerFactory().createClusterData();

		int ids[] = null;
		if (nodeType == 0)
			ids = clusterData.getServerIds(true);
		else
			ids = clusterData.getDispatcherIds(true);

		for (int i = 0; i < ids.length; i++) {
			defaultProperties = mpContainer.getDefaultProperties(nodeType, ids[i]);
			customProperties = mpContainer.getProperties(nodeType, ids[i]);
			if (defaultProperties != null) {
				Iterator iter = defaultProperties.keySet().iterator();
				while (iter.hasNext()) {
					key = (String) iter.next();
					value = defaultProperties.getProperty(key);
					// in the element.name and element.groupId properties only the box number is replaced
					if (key.equals("element.groupId") || key.equals("element.name")) {
						this.changeBoxNumber(customProperties, defaultProperties, ctx, key);
						continue;
					}
					if (value.indexOf("" + ciSrcClusterID) != -1) {
						if (customProperties.getProperty(key) != null) {
							if (customProperties.getProperty(key).indexOf("" + ciSrcClusterID) != -1) {
								customProperties.setProperty(key, replaceString(customProperties.getProperty(key), "" + ciSrcClusterID, "" + ciTargetClusterID));
								cat.infoT(loc, "Changing the old clusterId: " + ciSrcClusterID + " to the new one: " + ciTargetClusterID + " in the property with key: "
										+ key + " on the element with id: " + ids[i]);
							}
						} else {
							// no custom value: store the default value with the target cluster ID as custom value
							customProperties.setProperty(key, replaceString(value, "" + ciSrcClusterID, "" + ciTargetClusterID));
							cat.infoT(loc, " Setting the default property to its custom value replacing the old cluster ID: " + ciSrcClusterID
									+ " with the new one: " + ciTargetClusterID + " on the element with id: " + ids[i]);
						}
						mpContainer.setProperties(nodeType, ids[i], customProperties);
					}
				}
			}
		}
	}

	// Creates a new object with the same type as its first parameter, but sets it value as the second parameter
	private Object setNewObjectValue(Object cfgValue, String newVal) {
		try {
			String objName = cfgValue.getClass().getName();
			Class cl = Class.forName(objName);
			// The String class is loaded once and cached in stringClass. Any failure makes the
			// method return null instead of throwing.
			Constructor con = cl.getConstructor(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
			Object newObj = con.newInstance(new Object[] { newVal });
			return newObj;
		} catch (Exception e) {
			return null;
		}
	}
	
	// replaces the old box number contained in the default value of a property with the new one
	private void changeBoxNumber(Properties customProps, Properties defaultProps, MigrationContext ctx, String key) {
		Category cat  = ctx.getLogCategory();
		Location loc  =	ctx.getTraceLocation();
		String oldVal = defaultProps.getProperty(key);
		// Both box numbers are reduced to their five-digit form, as in the cluster ID. Example:
		// with old 35736 and new 41000, the value "g35736" becomes "g41000".
		String oldBn = "" + getPositiveBoxNumber(oldCIBoxNum);
		String newBn = "" + getPositiveBoxNumber(newCIBoxNum);
		// manipulate property value and set it as a custom property
		String newVal = replaceString(oldVal, oldBn, newBn);
		customProps.setProperty(key, newVal);
		cat.infoT(loc, "Changing the old box number: " + oldBn + " with the new one: " + newBn + " of the property with key: " + key + " and value: "
				+ oldVal);
	}

	// Modifies all parameters of the bootstrap parameters.
	// Returns the new string with the leading 0-s as its parameters ID
	private String handleBootstrapParameters(String oldVal, int number) {
		// change the old boot parameters with the new ones
		String newVal = convertKeyValue(oldVal);
		// get the id that is the last parameter of the boot parameters
		int idIndex = newVal.lastIndexOf("ID");
		// number is the required digit count after the last "ID". Example with source ID 235736,
		// target ID 1035736 and number 7: "-DID0235736" converts to "-DID01035736". Its 8 digits
		// exceed 7, so the length difference of the two IDs, 1, is trimmed from the front, giving
		// "-DID1035736". When the ID is shorter than number, leading zeros are added instead,
		// using the opposite length difference. The text up to and including "ID" is taken from
		// oldVal.
		StringBuffer buffer = null;

		// if an ID parameter is found
		if (idIndex != -1) {
			// get the ID of the bootstrap parameter
			String replacedId = newVal.substring(idIndex + 2);
			// if the new ID has the desired number of digits return the bootstrap value as is
			if (replacedId.length() == number)
				return newVal;
			else {
				if (replacedId.length() < number) {
					// different number of leading 0-s
					int diff = ("" + ciSrcClusterID).length() - ("" + ciTargetClusterID).length();
					for (int i = 0; i < diff; i++)
						replacedId = "0" + replacedId;
				} else {
					int diff = ("" + ciTargetClusterID).length() - ("" + ciSrcClusterID).length();
					for (int i = 0; i < diff; i++) {
						StringBuffer buf = new StringBuffer(replacedId);
						buf = buf.deleteCharAt(0);
						replacedId = buf.toString();
					}
				}
			
			// split the boot parameter into two parts:
			// one that starts from the beginning of the string and ends at
			// idIndex+2 (includes the id string itself) and
			// the other part is the id
			String withoutId = oldVal.substring(0, idIndex + 2);
			buffer = new StringBuffer(withoutId);
			buffer.append(replacedId);
			}
		}
		// without an ID parameter only the cluster id is converted
		return buffer != null ? buffer.toString() : newVal;
	}
	
	// If there is an occurrence of a cluster id in a string, the string will be converted,
	// otherwise it returns the old string
	private String convertKeyValue(String oldString) {
		String convertedString = null;
		// Only the source CI ID is replaced here; dialog instance IDs are left as they are.
		if(oldString.indexOf("" + ciSrcClusterID) != -1) {
			convertedString = replaceString(oldString, "" + ciSrcClusterID, "" + ciTargetClusterID);
		}
		else {
			convertedString = oldString;
		}
		return convertedString;
	}
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			// The error is rethrown as unchecked, so callers need no catch clause.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
	
	/**
	 * These fields are set by importSwitchData before any switching step runs, and every step
	 * reads them.
	 */
	private String oldCIBoxNum = null;

	private String newCIBoxNum = null;
	
	private int ciSrcClusterID = 0;

	private int ciTargetClusterID = 0;
	
	static Class stringClass;
}
