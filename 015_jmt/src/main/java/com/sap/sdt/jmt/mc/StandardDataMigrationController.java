package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.localization.LocalizableTextFormatter;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.version.J2EEEngineVersion;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

/**
 * This controller implementation migrates the content of the "root" configuration tree from
 *  source to target J2EE Engine configuration.
 * Options can be provided in the migration.properties,
 *  which can exclude components and/or configurations from being migrated. 
 * In some cases it is preferable to only copy custom created configurations 
 * for example there is configuration component configurator system and entries
 *  system or services that were added by the infrastructure and there is no need to copy
 * them.
 */
public class StandardDataMigrationController 
		implements EngineDataMigrationController {
	
	// name of this controller
	private static final String STANDARD_DATA_CONTROLLER_NAME = "StandardDataMigrationController";

	// version that the controller is aimed at
	private static final String VERSION = "6.30";
	
	// property prefixes and properties supported by the standard data controller
	private static final String EXCLUDE_ENTRIES = "exclude.entry.";
	/**
	 * The include and exclude keys are prefixes whose matching entries are collected into
	 * Properties; the remaining keys are read as single values.
	 */
	private static final String EXCLUDE_CONFIGURATIONS = "exclude.configuration.";
	private static final String INCLUDE_CONFIGURATIONS = "include.configuration.";
	private static final String INCLUDE_ENTRIES = "include.entry.";
	private static final String MIGRATION_TYPE = "migrationtype";
	private static final String SOURCE_ROOT_NAME = "root";
	private static final String TARGET_ROOT_NAME = "targetroot";
	private static final String COPY_CUSTOM = "copycustomonly";
	private static final String OVERWRITE_EXISTING = "overwrite_existing";
	private static final String CREATE_NONE_EXISTING = "create_none_existing";
	
	// migration context and its fields
	private MigrationContext context = null;
	private Category category = null;
	private Location location = null;

	private Properties excludeEntriesProps = null;
	private Properties excludeConfigurationsProps = null;
	private Properties includeEntriesProps = null;
	private Properties includeConfigurationsProps = null;    
	private String rootConfiguration = null;
	private String targetRootConfiguration = null;
	private String migrationType = null;
	/**
	 * These defaults are always replaced in initialize: copycustomonly and overwrite_existing have
	 * no default there, while create_none_existing defaults to "true".
	 */
	private boolean copyCustom = true;
	private boolean overwriteExisting = false;
	private boolean createNonExisting = true;

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#migrateEngineData(com.sap.sdt.jmt.mc.MigrationContext, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.sdt.jmt.delegator.Delegator)
	 */
	public void migrateEngineData(MigrationContext ctx,
								ConfigurationHandler sourceCfgHandler,
								ConfigurationHandler targetCfgHandler,
								Delegator delegator)
			throws MigrationException {

		
		CfgUtils cu = ctx.getCfgUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		
		this.context = ctx;
		this.category = cat;
		this.location = loc;
		
		// Built from the filters read in initialize, so initialize must run before this method; it
		// is created even when the version check below skips the migration.
		StandardMigrator migrator = new StandardMigrator(ctx,includeEntriesProps,includeConfigurationsProps, excludeEntriesProps, excludeConfigurationsProps, overwriteExisting, createNonExisting, copyCustom);		
		
		Versions vers = ctx.getSourceVersions();
		// Only 6.30 and 7.00 sources are migrated; other versions open nothing and commit nothing.
		if (vers.getVersion("J2EE Engine").equals(new J2EEEngineVersion("6.30")) ||	vers.getVersion("J2EE Engine").equals(new J2EEEngineVersion("7.00")) )	{
		//migrate only the root configuration, the properties needed to migrate such Configuration
		 try {
			// A missing source root is not an error: it is logged with id_039 and the method
			// returns, and the finally block still closes both handlers' configurations.
			Configuration sourceRoot = cu.openRootConfiguration(sourceCfgHandler, rootConfiguration, false, 0);
			if (sourceRoot==null) {
				logInfo("id_039", new Object[] {rootConfiguration});
				return;
			} else {
				logInfo("id_006", new Object[] {rootConfiguration});
			}
			 
			Configuration targetRoot = cu.openRootConfiguration(targetCfgHandler, targetRootConfiguration, true, 1);
			logInfo("id_007", new Object[] {targetRootConfiguration});
			
			logInfo("id_008");
			//Copy the entire root configuration if requested and no include filters are given.

			if(migrationType != null && migrationType.equals("rootconfiguration")  && (includeEntriesProps==null || includeEntriesProps.size() == 0) && (includeConfigurationsProps==null || includeConfigurationsProps.size() == 0) ){
			
				// The whole root is copied only when migrationtype is exactly "rootconfiguration"
				// and both include filters are absent or empty; migrateProperties still runs
				// afterwards.
				cu.copyConfiguration(sourceRoot, targetRoot, null, null, null, true, true, copyCustom, false, true);
			}
				
			migrator.migrateProperties(sourceRoot,targetRoot);
			// The target is committed only after both copy steps succeed.
			cu.commit(targetCfgHandler);
			
		} catch (ConfigurationException ce) {
			// Only ConfigurationException triggers a rollback here; it is rethrown wrapped in a
			// MigrationException.
			cat.errorT(loc, "Configuration Exception occurred: " + ce.getMessage());
			cu.rollback(targetCfgHandler, cat, loc);
			throw new MigrationException(ce);
		} finally {
			// Runs on every path, including the early return and any exception.
			cu.closeAllConfigurations(sourceCfgHandler, cat, loc);
			cu.closeAllConfigurations(targetCfgHandler, cat, loc);
		}
		}
			
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#getConfigurationPaths()
	 */
	public String[] getConfigurationPaths() {
		// This controller always works on the single path "root".
		return new String[] {"root"};
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#initialize(java.util.Properties)
	 */
	public void initialize(Properties properties) throws MigrationException {

		excludeEntriesProps =  MigrationToolUtils.getProperties(properties, EXCLUDE_ENTRIES);
		excludeConfigurationsProps =  MigrationToolUtils.getProperties(properties, EXCLUDE_CONFIGURATIONS);
		includeEntriesProps =  MigrationToolUtils.getProperties(properties, INCLUDE_ENTRIES);
		includeConfigurationsProps =  MigrationToolUtils.getProperties(properties, INCLUDE_CONFIGURATIONS);
		
		rootConfiguration = MigrationToolUtils.getProperty(properties, SOURCE_ROOT_NAME);
		targetRootConfiguration =  MigrationToolUtils.getProperty(properties, TARGET_ROOT_NAME);
		
		// With no targetroot key the target uses the source name; for example, root=X alone makes
		// both names X.
		if (targetRootConfiguration==null) {
			targetRootConfiguration = rootConfiguration;
		}
		
		migrationType = MigrationToolUtils.getProperty(properties, MIGRATION_TYPE);
		
		copyCustom =  MigrationToolUtils.getBooleanProperty(properties, COPY_CUSTOM);

		overwriteExisting =  MigrationToolUtils.getBooleanProperty(properties, OVERWRITE_EXISTING);
		createNonExisting =  MigrationToolUtils.getBooleanProperty(properties, CREATE_NONE_EXISTING, "true");
		
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#getCSNComponent()
	 */
	public String getCSNComponent() {		
		// This controller reports no CSN component.
		return null;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#terminate()
	 */
	public void terminate() {
		// no termination process needed
		
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#getName()
	 */
	public String getName() {
		return STANDARD_DATA_CONTROLLER_NAME;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.MigrationController#getVersion()
	 */
	public String getVersion() {
		// Always reports "6.30", although 7.00 sources are also migrated.
		return VERSION;
	}

	/**
	 * Logs the entry identified by <code>message</code> after formatting with the given
	 * parameters.
	 * 
	 * @param message
	 * @param params
	 */
	private void logInfo(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message, params);
		category.infoT(location, formatter.toString());
	}

	
	private void logInfo(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message);
		category.infoT(location, formatter.toString());
	}

	/**
	 * Logs the entry identified by <code>message</code> after formatting with the given
	 * parameters.
	 * 
	 * @param message
	 * @param params
	 */
	private void logError(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message, params);
		category.errorT(location, formatter.toString());
	}

	
	private void logError(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(context.getResourceAccessor(), message);
		category.errorT(location, formatter.toString());
	}
}
