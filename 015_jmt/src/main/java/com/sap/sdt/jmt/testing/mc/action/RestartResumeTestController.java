/*
 * Opens the userstore root configuration as the source and userstore_action as the target, then
 * either fails on purpose or copies one into the other. On a restart it logs an error and throws a
 * MigrationException once both configurations are open; otherwise it copies all entries and
 * commits the target handler. A ConfigurationException anywhere in the try block rolls back the
 * target, logs the exception trace and is rethrown wrapped in a MigrationException. The finally
 * block closes the configurations of both handlers on every one of these paths.
 */
package com.sap.sdt.jmt.testing.mc.action;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.LogUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * Example of an EngineDataMigrationController
 * from the userstore configuration to the userstore_action configuration
 * for testing the restart/resume mechanism.
 * This controller always terminates with a MigrationException in the restart case.
 */

public class RestartResumeTestController
    implements EngineDataMigrationController {
  /** Automatically maintained version string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/action/RestartResumeTestController.java#1 $";

  private static final String SOURCE_CONFIGURATION = "userstore";
  private static final String TARGET_CONFIGURATION = "userstore_action";
  private static final String NAME = "RestartResumeTestController";
  private static final String VERSION = "1.0";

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
    return(NAME);
  }
  public String getVersion()
  {
    return(VERSION);
  }

  public void migrateEngineData(MigrationContext ctx,
                                ConfigurationHandler sourceCfgHandler,
                                ConfigurationHandler targetCfgHandler,
                                Delegator delegator)
	throws MigrationException
  {
      CfgUtils cu = ctx.getCfgUtils();
      LogUtils lu = ctx.getLogUtils();
      Category cat = ctx.getLogCategory();
      Location loc = ctx.getTraceLocation();

      try
      {
          cat.infoT(loc, "Opening source and target configuration paths ...");
          // Source and target are opened with different flag and numeric arguments, and both opens
          // happen before the restart check is reached.
          Configuration sourceCfg = cu.openRootConfiguration(sourceCfgHandler,
        		  SOURCE_CONFIGURATION, false, 0);
          loc.debugT("Opened source configuration: " + sourceCfg);
          Configuration targetCfg = cu.openRootConfiguration(targetCfgHandler,
        		  TARGET_CONFIGURATION, true, 1);
          loc.debugT("Opened target configuration: " + targetCfg);

          // This is the deliberate failure when the context reports a restart. The thrown
          // MigrationException is not a ConfigurationException, so the catch block is skipped: no
          // rollback runs, the target is never committed, and only the finally block closes both
          // handlers.
          if (ctx.isRestart()) {
        	  cat.errorT(loc,"Error: This controller always generates an error on restart");
        	  throw new MigrationException();
          }
          
          // start copying the configuration
          cat.infoT(loc, "Copying configuration entries ...");
          // If copying throws a ConfigurationException, the commit below is skipped and the catch
          // block rolls the target back.
          cu.copyConfiguration(sourceCfg, targetCfg);

          // commit the changes
          targetCfgHandler.commit();
          cat.infoT(loc, "Copying configuration entries finished successfully");
      }
      catch(ConfigurationException ce)
      {    	  
          // Rollback comes first so that uncommitted target changes are discarded before the
          // failure is logged and rethrown.
          cu.rollback(targetCfgHandler,cat,loc);
          cat.infoT(loc, "Copying configuration entries failed");
          cat.errorT(loc, ce.getMessage());
          lu.logExceptionTrace(cat,loc,ce);
          throw new MigrationException(ce);
      }
      finally
      {
          // close all configurations used by this migration controller
          cu.closeAllConfigurations(sourceCfgHandler,cat,loc);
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
