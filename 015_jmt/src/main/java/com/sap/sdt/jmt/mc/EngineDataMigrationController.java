package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;

/**
 * Main purpose of the 'EngineMigrationController' is to migrate the enginedependent 'Constant/persistent data (not application data)' data between versions.
 * In a concrete Upgrade number of EngineCfgMigrationController could participate. Each Controller migrates a defined part of the engine-data
 * <br>
 * The <i>Migration Controller</i> performs the catching and steering of the source- and target-configuration to the <i>Migration Delegations</i>.<br>
 *
 * @see com.sap.sdt.jmt.mc
 *
 * @version $Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/EngineDataMigrationController.java#1 $
 *
 */
public abstract interface EngineDataMigrationController extends MigrationController {

    /**
     * This takes ConfigurationHandler objects for source and target, not the Configuration or
     * CommonFactory types used by the other controller kinds. It also takes a Delegator, in the
     * same way as DelegationMigrationController.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/EngineDataMigrationController.java#1 $";


        /**
     * handles migration of the engine data, which are not transport via ConfigurationHandle<br>
     * The provided delegate gives access to the old Configurations:
     * cluster_data ,persistent , application (this configuration containes only
     * 'constant/persistent data' and is NOT confused with the application config)
     *
     * @param context The common context for the migration (contains e.g. access to util methods, source/target
     *
     * @param srcCfg The source Configuration, in which the source resources reside.
     *
     * @param targetCfg The taget configuration, in which the target resources have to be migrated to.
     *
     * @param delegate the assigned delegations of the source configurations
     *
     * @throws MigrationException  e.g. when an unexpected error happens. <br>
     *
     */
    public void migrateEngineData(MigrationContext context, ConfigurationHandler srcCfg , ConfigurationHandler targetCfg , Delegator delegate ) throws MigrationException;

   /**
    * This has the same signature as getConfigurationPaths in OnlineExportMigrationController. A
    * class that implements both interfaces therefore supplies one method that serves both.
    */
   public String[] getConfigurationPaths();

}
