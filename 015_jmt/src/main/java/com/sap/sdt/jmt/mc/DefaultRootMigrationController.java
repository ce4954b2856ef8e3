/*
 * Engine-data controller used for migrationtype=rootconfiguration. It passes every call through to
 * a StandardDataMigrationController created in its constructor and keeps the csn.component value
 * from the properties given to initialize.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;

import java.util.Properties;

public class DefaultRootMigrationController implements EngineDataMigrationController {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/DefaultRootMigrationController.java#1 $"; //$NON-NLS-1$

	private static final String CSN_COMPONENT = "csn.component";

	private Properties props;

	/**
	 * Delegate that receives all migration, path, name, version and terminate calls.
	 */
	private EngineDataMigrationController standardDataController;
	
	private String csnComponent = null;

	public DefaultRootMigrationController() {
		standardDataController = new StandardDataMigrationController();
	}

	public void initialize(Properties properties) throws MigrationException {
		props = properties;
		// The delegate is initialized with the same properties before the CSN component is read.
		standardDataController.initialize(props);
		// Empty string when csn.component is not set; the field stays null until initialize runs.
		csnComponent = MigrationToolUtils.getProperty(properties, CSN_COMPONENT, "");
	}

	public void migrateEngineData(MigrationContext ctx,
			ConfigurationHandler sourceCfgHandler, ConfigurationHandler targetCfgHandler,
			Delegator delegator) throws MigrationException {
		standardDataController.migrateEngineData(ctx, sourceCfgHandler,
				targetCfgHandler, delegator);
	}

	public String[] getConfigurationPaths() {
		return standardDataController.getConfigurationPaths();
	}

	public void terminate() {
		standardDataController.terminate();
	}

	public String getName() {
		return standardDataController.getName();
	}

	public String getVersion() {
		return standardDataController.getVersion();
	}

	/**
	 * get the CSN component read from the properties (empty if not set)
	 */
	public String getCSNComponent() {
		return csnComponent;
	}

}
