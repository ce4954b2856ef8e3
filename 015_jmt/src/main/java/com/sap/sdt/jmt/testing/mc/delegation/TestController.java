/*
 * Opens cluster_data as the source and cluster_data_delegation as the target, hands both open
 * configurations to the Delegator instead of copying anything itself, and commits the target
 * handler once delegation returns. A ConfigurationException from opening, delegation or commit
 * rolls back the target, is logged at error level and rethrown wrapped in a MigrationException.
 * The finally block closes the configurations of both handlers whether delegation succeeds or
 * fails.
 */
package com.sap.sdt.jmt.testing.mc.delegation;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * Example of an EngineDataMigrationController
 * from the configuration path: cluster_data
 * to the configuration path: cluster_data_delegation
 */

public class TestController
    implements EngineDataMigrationController {
  /** Automatically maintained version string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/delegation/TestController.java#1 $";

  private static final String SOURCE_CONFIGURATION = "cluster_data";
  private static final String TARGET_CONFIGURATION = "cluster_data_delegation";

  public void initialize (java.util.Properties properties)
	throws MigrationException
  {
    // nothing to do here.
  }

  public void terminate()
  {
    // nothing to do here.
  }

  public String getName()
  {
    return("TestController");
  }
  public String getVersion()
  {
    return("1.0");
  }

  public void migrateEngineData(MigrationContext ctx,
                                ConfigurationHandler sourceCfgHandler,
                                ConfigurationHandler targetCfgHandler,
                                Delegator delegator) 
      throws MigrationException
  {
      CfgUtils cu = ctx.getCfgUtils();
      Category cat = ctx.getLogCategory();
      Location loc = ctx.getTraceLocation(); 
      
      try
      {
          cat.infoT(loc, "Opening source and target configuration paths ...");
          // The source is opened with false and 0, the target with true and 1. The delegator
          // receives these Configuration objects, not the handlers, so commit and rollback stay in
          // this method.
          Configuration sourceCfg = cu.openRootConfiguration(sourceCfgHandler,
        		  SOURCE_CONFIGURATION, false, 0);
          cat.infoT(loc,"Opened source configuration: " + sourceCfg);
          Configuration targetCfg = cu.openRootConfiguration(targetCfgHandler,
        		  TARGET_CONFIGURATION, true, 1);
          cat.infoT(loc,"Opened target configuration: " + targetCfg);          
          
          // hand the configurations over to the delegation controllers
          cat.infoT(loc, "Passing configurations to delegation controllers...");
          // Only a ConfigurationException from the delegator leads to rollback; a
          // MigrationException it throws passes the catch block and propagates with neither
          // rollback nor commit.
          delegator.delegate(ctx,sourceCfg,targetCfg);

          // commit the changes
          targetCfgHandler.commit();
          cat.infoT(loc,"Copying configuration entries finished successfully");      
      }
      catch(ConfigurationException ce)
      {
          // Discards uncommitted target changes before the failure is logged and rethrown.
          cu.rollback(targetCfgHandler,cat,loc);
          cat.infoT(loc,"Copying configuration entries failed");
          cat.errorT(loc,((BaseException)ce).getMessage());
          throw new MigrationException(ce);
      }
      finally
      {
          // close all configurations used by this migration controller
          cu.closeAllConfigurations(sourceCfgHandler,cat,loc);
          // Runs on success and on every exception path, including a MigrationException from the
          // delegator.
          cu.closeAllConfigurations(targetCfgHandler,cat,loc);
      }
  }

  /**
   * Returns an empty array rather than null.
   */
  public String[] getConfigurationPaths()
  {
      return new String[0];
  }
}
