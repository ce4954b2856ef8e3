/*
 * Migrates the deploy and apps configuration trees when the source J2EE Engine version is 6.30.
 * migrateEngineData opens both roots on the source handler for reading and on the target handler
 * for writing. It copies the deploy tree whole through migrateDeploy630, then walks the apps tree
 * through migrateApps630. That walk copies entries only for provider and application
 * sub-configurations present on both sides, and hands each such pair to the delegator. Both trees
 * share one commit on the target, a ConfigurationException rolls the target back, and both
 * handlers are closed once the version matches.
 */
package com.sap.sdt.mc.deploy;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

/**
 * DeployDataController
 */
public class DeployDataController implements EngineDataMigrationController 
{
    /** RCS id */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/deploy/DeployDataController.java#1 $";

    public void initialize(Properties properties)
    {
         // nothing to do
    }

    public void terminate()
    {
        // nothing to do
    }
    public String getName()
    {
        return "DeployDataController";
    }

    public String getVersion()
    {
        return "6.30";
    }

    /**
     * Log texts: the third is written before any root is opened, the second after the commit, and
     * the first on a ConfigurationException; only the first reports a failure.
     */
    private static final String ERROR_MSG0001 = "Copying deploy configuration failed ";
    private static final String ERROR_MSG0002 = "Copying deploy configuration finished successfully";
    private static final String ERROR_MSG0003 = "Copying deploy configuration ...";

    /**
     * Root names are used both to open the source and target roots and as the paths returned by
     * getConfigurationPaths.
     */
    public static final String DEPLOY_ROOT_630 = "deploy";

    public static final String APPS_ROOT_630 = "apps";

    /**
     * A new array is built on each call, so a caller changing it does not affect the constants.
     */
    public String[] getConfigurationPaths()
    {
      return new String[] {DEPLOY_ROOT_630, APPS_ROOT_630 };
    }

    public void migrateEngineData(MigrationContext context, ConfigurationHandler source, ConfigurationHandler target , Delegator delegator) throws MigrationException
    {
      CfgUtils cu = context.getCfgUtils();
      Category cat = context.getLogCategory();
      Location loc = context.getTraceLocation();
      Versions vers = context.getSourceVersions();
      Version j2eeEngineVersion = vers.getVersion("J2EE Engine");
      VersionUtils vu = context.getVersionUtils();
      Version j2eeEngineVersion630 = vu.getVersion("J2EE Engine", "6.30");
      // For any other source version the method returns without opening, committing or closing
      // anything.
      if(j2eeEngineVersion.equals(j2eeEngineVersion630)){
        try{
          cat.infoT(loc,ERROR_MSG0003);
          // source opened for reading (0), target for writing (1)
          Configuration oldDeployConfig = cu.openRootConfiguration(source,DEPLOY_ROOT_630,false,0);
          Configuration newDeployConfig = cu.openRootConfiguration(target,DEPLOY_ROOT_630 ,false,1);
          migrateDeploy630(oldDeployConfig,newDeployConfig,context);

          Configuration oldAppsConfig = cu.openRootConfiguration(source,APPS_ROOT_630,false,0);
          Configuration newAppsConfig = cu.openRootConfiguration(target,APPS_ROOT_630,false,1);
          migrateApps630(oldAppsConfig,newAppsConfig ,delegator, context);
          // There is a single commit after both trees are written, so a ConfigurationException in
          // either step reaches the rollback before anything is committed.
          cu.commit(target);
          cat.infoT(loc,ERROR_MSG0002);
        }catch(ConfigurationException ex){
          // After the rollback the failure is logged and rethrown wrapped in a MigrationException.
          cu.rollback(target,cat,loc);
          cat.infoT(loc, ERROR_MSG0001);
          cat.errorT(loc, ((BaseException)ex).getMessage());
          throw new MigrationException(ex);
        }finally{
          // Runs after the commit or the rollback, on success and failure alike.
          cu.closeAllConfigurations(source,cat,loc);
          cu.closeAllConfigurations(target,cat,loc);
        }
      }
    }

    /**
     * Copies the whole deploy tree from source to target in one call; the log line shows the
     * source path.
     */
    private void migrateDeploy630(Configuration oldDeployConfig, Configuration newDeployConfig, MigrationContext context) throws ConfigurationException
    {
      CfgUtils cu = context.getCfgUtils();
      Category cat = context.getLogCategory();
      Location loc = context.getTraceLocation();
      cat.infoT(loc, "Copying '"+oldDeployConfig.getPath()+"' configuration ...");
      cu.copyConfiguration(oldDeployConfig,newDeployConfig);
    }

    /**
     * Walks two levels, provider then application, starting from the names in the target apps tree
     * rather than the source. A name found only in the source is skipped, and one found only in
     * the target is left as it is. For example, if the target has providers A and B and the source
     * has only A, only A's applications are visited.
     */
    private void migrateApps630(Configuration oldAppsConfig, Configuration newAppsConfig, Delegator delegator, MigrationContext context) throws ConfigurationException, MigrationException
    {
      CfgUtils cu = context.getCfgUtils();
      Category cat = context.getLogCategory();
      Location loc = context.getTraceLocation();
      cat.infoT(loc, "Copying '"+newAppsConfig.getPath()+"' configuration ...");
      
      String[] providerNames = newAppsConfig.getAllSubConfigurationNames();
      // A null name list means there is nothing to copy; an empty array ends the loop at once.
      if (providerNames == null) return;
      for (int i = 0; i < providerNames.length; ++i){
        String providerName = providerNames[i];
        Configuration newProviderConfig = newAppsConfig.getSubConfiguration(providerName);
        Configuration oldProviderConfig = null;
        if (oldAppsConfig.existsSubConfiguration(providerName)) {
            oldProviderConfig = oldAppsConfig.getSubConfiguration(providerName);
            String[] appNames = newProviderConfig.getAllSubConfigurationNames();
            // Unlike the return used for the apps root, continue skips only this provider.
            if (appNames == null) continue;
            for (int j = 0; j < appNames.length; ++j){
              String appName = appNames[j];
              Configuration newAppConfig = newProviderConfig.getSubConfiguration(appName);
              Configuration oldAppConfig = null;
              if (oldProviderConfig.existsSubConfiguration(appName)) {
                  oldAppConfig = oldProviderConfig.getSubConfiguration(appName);
                  // Entries are copied before delegation, so the delegator sees a target
                  // application already holding the source entries.
                  cu.copyAllEntries(oldAppConfig, newAppConfig);
                  delegator.delegate(context,oldAppConfig,newAppConfig);
              }
            }
        }
      }
    }

}
