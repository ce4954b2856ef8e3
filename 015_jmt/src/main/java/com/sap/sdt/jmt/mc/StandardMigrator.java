package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.localization.LocalizableTextFormatter;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * StandardMigrator is responsible for copying the configurations and entries 
 * from the source tree to the target tree.
 * */
public class StandardMigrator {	
	
	private static final String ALL_SUBCONFIGURATIONS = "*";
	
	/*
	 * Values are the paths of the entries in the source tree to be copied
	 * */
	private Properties includeEntriesProps = null;
	/*
	 * Values are the paths of the configurations in the source tree to be copied
	 * */
	private Properties includeConfigurationsProps = null;
	/*
	 * Values are the paths of the entries in the source tree to be excluded
	 * */
	private Properties excludeEntriesProps = null;
	/*
	 * Values are the paths of the configurations in the source tree to be excluded
	 * */
	private Properties excludeConfigurationsProps = null;
	/*
	 * Stores the path of configurations and entries to be excluded
	 * */
	private Set excludeList = null;	
	private MigrationContext ctx = null;
	private Category category = null;
	private Location location = null;
	/*
	 * Custom-only flag passed on when copying configurations
	 * */
	private boolean copyCustomOnly;
	/*
	 * Flag which controls whether existing configurations in target tree will be overwritten 
	 * during migration
	 * */
	private boolean overwriteExisting = false;
	/*
	 * Flag which controls whether non-existing configurations will be created in the target tree 
	 * during migration
	 * */
	private boolean createNonExisting = true;
	
	
	/**
	 * ctx must not be null because its log category and trace location are read here.
	 * migrateProperties iterates all four Properties objects, so none of them may be null.
	 */
	protected StandardMigrator(MigrationContext ctx, Properties includeEntriesProps, 
			Properties includeConfigurationsProps, Properties excludeEntriesProps, Properties excludeConfigurationsProps,
			boolean overwriteExisting, boolean createNonExisting, boolean copyCustomOnly) {
		
		this.includeEntriesProps = includeEntriesProps;
		this.includeConfigurationsProps = includeConfigurationsProps;
		this.excludeConfigurationsProps = excludeConfigurationsProps;
		this.excludeEntriesProps = excludeEntriesProps;
		this.ctx = ctx;
		this.category = ctx.getLogCategory();
		this.location = ctx.getTraceLocation();
		this.copyCustomOnly = copyCustomOnly;
		this.overwriteExisting = overwriteExisting;
		this.createNonExisting = createNonExisting;
	}
	
	/**
	 * For each include configuration, the excludes under it are gathered first, so that the copy
	 * calls already receive them in excludeList. Included single entries are copied last and are
	 * not checked against excludeList. The first failure throws, and copies made before it stay in
	 * the target.
	 */
	protected void migrateProperties(Configuration sourceCfg,
			Configuration targetCfg) throws MigrationException {
		
		// get all keys from includeConfiguration
		Iterator includeConfigurationIter = includeConfigurationsProps.keySet().iterator();
		// get all keys from includeEntries
		Iterator includeEntryIter = includeEntriesProps.keySet().iterator();
		// The exclude list is rebuilt on each call. Within one call it keeps growing, so excludes
		// found for earlier includes also reach the later copy calls.
		excludeList = new HashSet();
		CfgUtils cu = ctx.getCfgUtils();
		
		// copies all configurations from source to target configuration tree
		while (includeConfigurationIter.hasNext()) {	
			String includeKey = (String) includeConfigurationIter.next();			
			String includeValue = includeConfigurationsProps.getProperty(includeKey);
			String valueWithoutAsterix = null;
			boolean isIncludeEndsWithAsterix = includeValue.endsWith(ALL_SUBCONFIGURATIONS);
			if (isIncludeEndsWithAsterix)
				valueWithoutAsterix = withoutAsterix(includeValue);
			else
				valueWithoutAsterix = includeValue;
			// get all keys from excludeConfiguration
			Iterator excludeConfigurationIter = excludeConfigurationsProps.keySet().iterator();
			// get all keys from excludeEntries
			Iterator excludeEntryIter = excludeEntriesProps.keySet().iterator();
			// Check all exclude configurations
			while (excludeConfigurationIter.hasNext()) {
				String excludeKey = (String) excludeConfigurationIter.next();
				String excludeValue = excludeConfigurationsProps.getProperty(excludeKey);
				logInfo(StandardResourceAccessorConstants.CURRENT_EXCLUDE_CONFIGURATION, new Object[] {excludeValue});
				if (excludeValue.startsWith(valueWithoutAsterix)) {
					/*
					 * include <value>: Under the subConfiguration <value> there is a sub/sub/sub... configuration <path to some exclude>
					 */
					includeExcludeCriteria(sourceCfg, includeValue, excludeValue, false);
				}
			}
			// Check all exclude entries
			while (excludeEntryIter.hasNext()) {
				String excludeKey = (String) excludeEntryIter.next();
				String excludeValue = excludeEntriesProps.getProperty(excludeKey);
				logInfo(StandardResourceAccessorConstants.CURRENT_EXCLUDE_ENTRY, new Object[] {excludeValue});
				if (excludeValue.startsWith(valueWithoutAsterix)) {
					/* 
					* include <value>: Under the subConfiguration <value> there is a sub/sub/sub... configuration <path to some exclude>
					*/
					includeExcludeCriteria(sourceCfg, includeValue, excludeValue, true);
				}
			}
			// The lookup passes false, and a null result is treated as absent. A missing source
			// configuration makes this include be skipped without an error.
			Configuration includeSourceCfg = null;
			try {
				includeSourceCfg = cu.getSubConfiguration(
						sourceCfg, valueWithoutAsterix, false);
			} catch (ConfigurationException ce) {
				logError(StandardResourceExceptionConstants.CANNOT_GET_SUBCONFIGURATION, 
						new Object[] { valueWithoutAsterix , ce.getMessage() });
				throw new MigrationException(ce);
			}
			// Here will get <value> only if is configuration in the SOURCE tree
			if (includeSourceCfg != null) {
				Configuration includeTargetCfg = null;
				try {
					/*
					 * The target tree may not contain the configuration yet,
					 * so it is created beforehand.
					 */
					Configuration subTargetCfg = targetCfg;
					// Configurations of type 1 are created in the target with the same type
					if (includeSourceCfg.getMetaData().getConfigurationType() == 1) { 						
						// The path is split at its last "/" so the leaf is created with type 1.
						// For example, "a/b/c" gets parent "a/b" (created if needed) and leaf "c".
						// A path without "/" is created directly under targetCfg.
						String name = valueWithoutAsterix;
						int index;
						if ((index = valueWithoutAsterix.lastIndexOf("/")) != -1) {
							String next = name.substring(0, index);
							name = name.substring(index + 1);
							subTargetCfg = cu.getSubConfiguration(targetCfg, next, true);
						}
						// An existing target leaf is reused rather than created again.
						if (subTargetCfg.existsSubConfiguration(name))
							includeTargetCfg = subTargetCfg.getSubConfiguration(name);
						else
							includeTargetCfg = subTargetCfg.createSubConfiguration(name, 1);
					} else {
						// create sub configuration of target configuration of type = include
						includeTargetCfg = cu.getSubConfiguration(
								targetCfg, valueWithoutAsterix, true);
					}
				} catch (ConfigurationException ce) {
					logError(StandardResourceExceptionConstants.CANNOT_GET_SUBCONFIGURATION, 
							new Object[] { valueWithoutAsterix , ce.getMessage() });
					throw new MigrationException(ce);
				}
				// The asterisk decides between a full copy and the type-based choice below.
				if (isIncludeEndsWithAsterix) { // include <value> ends with *
					try {
						/* An include ending with * is copied together with its subconfigurations
						 */
						cu.copyConfiguration(
								includeSourceCfg, includeTargetCfg, excludeList, 
								null, null, overwriteExisting, createNonExisting, copyCustomOnly, false, true);
						logInfo(StandardResourceAccessorConstants.COPIED_CONFIGURATION, 
								new Object[] { includeSourceCfg });						
					} catch (ConfigurationException ce) {
						logError(StandardResourceExceptionConstants.CANNOT_COPY_CONFIGURATIONS, 
								new Object[] { includeSourceCfg.getPath(), includeTargetCfg.getPath(), ce.getMessage() });
						throw new MigrationException(ce);
					}
				} else { // include <value> doesn't end with *
					try {
						// Without an asterisk, a type 1 configuration is still copied with its
						// subconfigurations. Any other type gets only its entries.
						if (includeSourceCfg.getMetaData().getConfigurationType() == 1) {
							/*
						     * Type 1 configurations are copied with their subconfigurations
						     */
							cu.copyConfiguration(
									includeSourceCfg, includeTargetCfg, excludeList, 
									null, null, overwriteExisting, createNonExisting, copyCustomOnly, false, true);	
						} else {
							cu.copyAllEntries(
									includeSourceCfg, includeTargetCfg, excludeList, 
									null, null, true, createNonExisting, false, false);							
						}						
						logInfo(StandardResourceAccessorConstants.ALL_ENTRIES_IN_CONFIGURATION, 
								new Object[] { includeSourceCfg });
					} catch (ConfigurationException ce) {
						logError(StandardResourceExceptionConstants.CANNOT_COPY_ENTRIES, 
								new Object[] { includeSourceCfg.getPath(), includeTargetCfg.getPath(), ce.getMessage() });
						throw new MigrationException(ce);
					}
				}							
			}
		}
		// Copies the included single entries
		while (includeEntryIter.hasNext()) {
			// A value with no "/" names an entry directly in sourceCfg and targetCfg.
			String key = (String) includeEntryIter.next();
			String includeEntryValue = includeEntriesProps.getProperty(key);			
			try {
				copySingleEntry(sourceCfg, targetCfg, includeEntryValue);
			} catch(ConfigurationException ce) {
				logError(StandardResourceExceptionConstants.CANNOT_COPY_SINGLE_ENTRY, 
						new Object[] { includeEntryValue, ce.getMessage() });
				throw new MigrationException(ce);
			}			
		}			
	}
	
	/** 
	 * This function covers the cases of include and exclude of values.
	 * The isExcludeEntry flag is used to indicate whether the value to be 
	 * excluded is an entry.
	 * @throws MigrationException 
	 * */	
	protected void includeExcludeCriteria(Configuration sourceCfg, String includeString, String excludeString, 
			boolean isExcludeEntry) throws MigrationException {
		// Include with "*" takes three cases: exclude configuration with "*", exclude
		// configuration without "*", and exclude entry. Include without "*" honours only entry
		// excludes; configuration excludes are ignored.
		if (includeString.endsWith(ALL_SUBCONFIGURATIONS))
		{
			if (!isExcludeEntry && excludeString.endsWith(ALL_SUBCONFIGURATIONS))
				/*
			 	* include <value>: Under the subConfiguration <value>, include all but 
			 	* subconfigs of <path to some exclude>. <path to some exclude> is sub/sub/sub...
			 	* configuration with additional /*
			 	*/
				putInExcludeList(sourceCfg, includeString, excludeString, false, true, true);
			else if (!isExcludeEntry && !excludeString.endsWith(ALL_SUBCONFIGURATIONS))
			/*
			 * include <value>: Under subConfiguration <value> there is a sub/sub/sub...
			 * configuration <path to some exclude>
			 */		
				putInExcludeList(sourceCfg, includeString, excludeString, false, false, true);
			else if (isExcludeEntry)
				/*
			 	* include <value>: Under subConfiguration <value> there is a subA/subB/... 
			 	* and entry X. Exclude value that starts with <path to X>
			 	*/
				putInExcludeList(sourceCfg, includeString, excludeString, true, false, true);
		}
		else { 
			/*
		 	* include <value> doesn't end with *: only excluded entries
			 * are put in the exclude list
			 */
			if (isExcludeEntry)
				putInExcludeList(sourceCfg, includeString, excludeString, 
						true, true, false);
		}
	}
	
	/**
	 * Function used to insert the path of configurations or entries to be excluded 
	 * in the exclude list.
	 * @param isExcludeEntry - whether the value to be excluded is an entry
	 * */	
	protected void putInExcludeList(Configuration sourceCfg, String includeString, String excludeString, 
			boolean isExcludeEntry, boolean isExcludeEndsWithAsterix, boolean isIncludeEndsWithAsterix) throws MigrationException {
		// The flag combinations match the branches of includeExcludeCriteria. A combination that
		// fits no branch adds nothing.
		CfgUtils cu = ctx.getCfgUtils();
		if (isIncludeEndsWithAsterix && isExcludeEndsWithAsterix && !isExcludeEntry) {
			/*
			 * include <value>: Under the subConfiguration <value>, include all but 
			 * subconfigs of <path to some exclude>. <path to some exclude> is sub/sub/sub...
			 * configuration with additional /*
			 */
			Configuration excludeCfg = null;
			try {
				excludeCfg = cu.getSubConfiguration(
						sourceCfg, withoutAsterix(excludeString), false);
			} catch (ConfigurationException ce) {
				logError(StandardResourceExceptionConstants.CANNOT_GET_SUBCONFIGURATION, 
						new Object[] { withoutAsterix(excludeString) , ce.getMessage() });
				throw new MigrationException(ce);
			}
			// A missing exclude configuration is ignored. The full path from getPath() is stored,
			// not the relative exclude string.
			if (excludeCfg != null) {
				excludeList.add(excludeCfg.getPath());				
				logInfo(StandardResourceAccessorConstants.CONFIGURATION_PUT_EXCLUDE_LIST, 
						new Object[] { withoutAsterix(excludeString) });
			}
		} else if (isIncludeEndsWithAsterix && !isExcludeEndsWithAsterix && !isExcludeEntry) {
			/*
			 * include <value>: Under subConfiguration <value> there is a sub/sub/sub...
			 * or entry X. Exclude value is <path to internal config>
			 */
			Configuration excludeCfg = null;
			try {
				excludeCfg = cu.getSubConfiguration(
						sourceCfg, excludeString, false);
			} catch (ConfigurationException ce) {
				logError(StandardResourceExceptionConstants.CANNOT_GET_SUBCONFIGURATION, 
						new Object[] { excludeString , ce.getMessage() });
				throw new MigrationException(ce);
			}
			// A missing exclude configuration is ignored without an error.
			if (excludeCfg == null)
				return;
			try {
				// A type 1 configuration is excluded as a whole. Any other type has only its own
				// entries listed one by one, and its subconfigurations are not added.
				if (excludeCfg.getMetaData().getConfigurationType() == 1) {	
					excludeList.add(excludeCfg.getPath());
				} else {
					excludeEntries(excludeCfg);
				}
			} catch (ConfigurationException cfgexc) {
				logError("Can't get {0} configuration meta date reason: {1}", 
						new Object[] { excludeString, cfgexc.getMessage() });
				throw new MigrationException(ctx.getResourceAccessor(),
						"Can't get {0} configuration meta date reason: {1}", 
						new String[] { excludeCfg.getPath(), cfgexc.getMessage() });
			}
		} else if ((!isIncludeEndsWithAsterix && isExcludeEntry) ||
				   (isIncludeEndsWithAsterix && isExcludeEntry)) {
			/*
			 * include <value>: Under the subConfiguration "value" there is a subA/subB/... 
			 * and entry X. Exclude value that starts with <path to X>
			 */
			String configurationPath = excludeString.substring(0, excludeString.lastIndexOf("/"));
		    // An entry exclude must contain "/". Without one, substring(0, -1) throws
		    // StringIndexOutOfBoundsException. For example, "a/b/x" gives configuration "a/b" and
		    // entry "x".
		    String entryName = excludeString.substring(excludeString.lastIndexOf("/") + 1, excludeString.length());
			Configuration excludeCfg = null;
			try {
				excludeCfg = cu.getSubConfiguration(
						sourceCfg, configurationPath, false);
			} catch (ConfigurationException ce) {
				logError(StandardResourceExceptionConstants.CANNOT_GET_SUBCONFIGURATION, 
						new Object[] { configurationPath , ce.getMessage() });
				throw new MigrationException(ce);
			}
			// The stored value is the full configuration path plus "/" plus the entry name, the
			// same form excludeEntries uses.
			if (excludeCfg != null)
				excludeList.add(excludeCfg.getPath() + "/" + entryName);
		}
	}
	
	// strips the trailing "/*"
	private String withoutAsterix(String entry) {
		return entry.substring(0, entry.length() - 2);
	}
	
	/**
	 * Excludes Entries in a Configuration. 
	 * */
	private void excludeEntries(Configuration excludeCfg) throws MigrationException {
		// Both name arrays are read before anything is added. A failure in either leaves
		// excludeList unchanged by this call.
		String[] fileEntryNames = null;
		String[] configEntryNames = null;
		try {
			fileEntryNames = excludeCfg.getAllFileEntryNames();
		} catch (ConfigurationException ce) {
			logError(StandardResourceExceptionConstants.CANNOT_GET_FILE_ENTRIES);
			throw new MigrationException(ce);
		}
		try {
			configEntryNames = excludeCfg.getAllConfigEntryNames();
		} catch (ConfigurationException ce) {
			logError(StandardResourceExceptionConstants.CANNOT_GET_CONFIG_ENTRIES);
			throw new MigrationException(ce);
		}
		// Only file entries and config entries are listed; subconfigurations are not.
		for (int i = 0; i < fileEntryNames.length; i++) {
			excludeList.add(excludeCfg.getPath() + "/" + fileEntryNames[i]);
			logInfo(StandardResourceAccessorConstants.FILE_ENTRY_PUT_EXCLUDE_LIST, 
					new Object[] { excludeCfg.getPath(), fileEntryNames[i] });
		}
		for (int i = 0; i < configEntryNames.length; i++) {
			excludeList.add(excludeCfg.getPath() + "/" + configEntryNames[i]);
			logInfo(StandardResourceAccessorConstants.CONFIG_ENTRY_PUT_EXCLUDE_LIST, 
					new Object[] { excludeCfg.getPath(), configEntryNames[i] });
		
		}
	}
	
	/**
	 * Copies an entry from a source configuration to a target configuration. Called
	 * when include value is itself an entry.
	 * @param entry: String path of the entry
	 * */
	private void copySingleEntry(Configuration sourceCfg,
			Configuration targetCfg, String entry) throws ConfigurationException {
		
		Configuration entrySourceCfg; 
		Configuration entryTargetCfg;
		String entryName;
		CfgUtils cu = ctx.getCfgUtils();
		// entry is inside a configuration
		if (entry.lastIndexOf("/") != - 1) {
		    // For example, "a/b/x" gives configuration "a/b" and entry "x".
		    String configurationPath = entry.substring(0, entry.lastIndexOf("/"));
			// nothing to copy if the configuration doesn't exist in the SOURCE tree
			entrySourceCfg = cu.getSubConfiguration(sourceCfg, configurationPath, false);
			// The return comes before the target lookup, so no empty target configuration is
			// created when the source is missing.
			if (entrySourceCfg == null)
				return;
			// the target configuration is created if it doesn't exist
			entryTargetCfg = cu.getSubConfiguration(targetCfg, configurationPath, true);
			entryName = entry.substring(entry.lastIndexOf("/") + 1, entry.length());
		} else {
			//there is only entryName
			entrySourceCfg = sourceCfg;
			entryTargetCfg = targetCfg;
			entryName = entry;
		}
		// getting file entry from source configuration
		if (entrySourceCfg.existsFile(entryName)) {
			// The target is updated when it already holds the entry and added otherwise. The same
			// applies to config entries below.
			InputStream stream = entrySourceCfg.getFile(entryName);						
			if (entryTargetCfg.existsFile(entryName)) {
				entryTargetCfg.updateFileAsStream(entryName, stream);
				logInfo(StandardResourceAccessorConstants.FILE_ENTRY_UPDATED_SUCCESSFULLY, new Object[] {entryName});
			} else {
				entryTargetCfg.addFileAsStream(entryName, stream);
				logInfo(StandardResourceAccessorConstants.FILE_ENTRY_ADDED_SUCCESSFULLY, new Object[] {entryName});
			}
		} else {
			// getting config entry from source configuration
			if (entrySourceCfg.existsConfigEntry(entryName)) {
				Object value = entrySourceCfg.getConfigEntry(entryName);
				if (entryTargetCfg.existsConfigEntry(entryName)) {
					entryTargetCfg.modifyConfigEntry(entryName, value);
					logInfo(StandardResourceAccessorConstants.CONFIG_ENTRY_MODIFIED_SUCCESSFULLY, 
							new Object[] { entryName });
				} else {
					entryTargetCfg.addConfigEntry(entryName, value);
					logInfo(StandardResourceAccessorConstants.CONFIG_ENTRY_ADDED_SUCCESSFULLY, 
							new Object[] { entryName });
				}			
			}
		}
	}
	
	/**
	 * message is a key resolved through ctx's resource accessor. params fill its placeholders such
	 * as {0}.
	 */
	private void logInfo(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(
				ctx.getResourceAccessor(), message, params);
		category.infoT(location, formatter.toString());
	}
	
	private void logInfo(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(
				ctx.getResourceAccessor(), message);
		category.infoT(location, formatter.toString());
	}
	
	private void logError(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(
				ctx.getResourceAccessor(), message, params);
		category.errorT(location, formatter.toString());
	}
	
	private void logError(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(
				ctx.getResourceAccessor(), message);
		category.errorT(location, formatter.toString());
	}
	
	
}
