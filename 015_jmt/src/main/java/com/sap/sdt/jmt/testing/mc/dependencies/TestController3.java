/*
 * Moves the configuration at cluster_data/server/persistent/shell from a source handler to a
 * target handler. migrateEngineData runs in a fixed order: open the source path, open the target
 * path, hand both configurations to the caller's delegator, then commit the target. A
 * ConfigurationException at any step rolls back the target and is rethrown as a
 * MigrationException. Both handlers are closed afterwards in every case.
 */
package com.sap.sdt.jmt.testing.mc.dependencies;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

public class TestController3 implements EngineDataMigrationController {

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/dependencies/TestController3.java#1 $";
		
	/**
	 * configuration path to migrate
	 */
	private static final String CFG_PATH = "cluster_data/server/persistent/shell";
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#initialize(java.util.Properties)
	 */
	public void initialize(Properties props) throws MigrationException {
		// nothing to do here
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#terminate()
	 */
	public void terminate() {
		// nothing to do here
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#getName()
	 */
	public String getName() {
		// Returns the simple class name, which differs from the names of TestController1, 2, 4 and
		// 5.
		return "TestController3";
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#getVersion()
	 */
	public String getVersion()
	{
		return "1.0";
	}	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#migrateEngineData(
	 * com.sap.sdt.jmt.mc.MigrationContext, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.sdt.jmt.delegator.Delegator)
	 */
	public void migrateEngineData(MigrationContext ctx, ConfigurationHandler sourceCfgHandler,
			ConfigurationHandler targetCfgHandler, Delegator delegator)
			throws MigrationException {
		CfgUtils cu = ctx.getCfgUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		
		// Exceptions other than ConfigurationException bypass the catch, so they get no rollback
		// or failure logging, though the finally block still runs.
		try {
     		cat.infoT(loc, "Migrating "+CFG_PATH+" configuration ...");
     		cat.infoT(loc, "Opening source and target configuration paths ...");
			
     		Configuration sourceCfg = cu.openRootConfiguration(sourceCfgHandler,
					      CFG_PATH,
					      false,
					      0);
			cat.infoT(loc, "Opened source configuration: " + sourceCfg);
			
     		// The target handler is opened on the same path as the source but with different
     		// arguments; only this handler is later committed or rolled back.
     		Configuration targetCfg = cu.openRootConfiguration(targetCfgHandler,
     		              CFG_PATH,
     		              true,
     		              1);
			cat.infoT(loc, "Opened target configuration: " + targetCfg);

			// The transfer itself is left to the delegator; this class only opens, commits and
			// closes.
			delegator.delegate(ctx, sourceCfg, targetCfg);

     	    cu.commit(targetCfgHandler);
     	    
			cat.infoT(loc, "Migrating "+CFG_PATH+" configuration finished successfully");
     		
		} catch (ConfigurationException ce) {
			// rollback all changes
			cu.rollback(targetCfgHandler, cat, loc);
			
			// The failure is logged as info, plus the exception message as error, before the
			// rethrow.
			cat.infoT(loc, "Migrating "+CFG_PATH+" configuration failed");
			cat.errorT(loc, ce.getMessage());
			throw new MigrationException(ce);
		} finally {
			cu.closeAllConfigurations(sourceCfgHandler, cat, loc);
			cu.closeAllConfigurations(targetCfgHandler, cat, loc);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#getConfigurationPaths()
	 */
	public String[] getConfigurationPaths() {
		// Always a new empty array, so no configuration paths come from this controller.
		return new String[0];
	}
}
