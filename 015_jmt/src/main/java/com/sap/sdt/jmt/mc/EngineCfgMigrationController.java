package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.serviceframework.api.CommonFactory;

/**
 * Main purpose of the 'EngineCfgMigrationController' is to migrate the complete configuration between versions<br>
 * for handling partial configurations 'DelegationMigrationController' should be used<br>
 * In a concrete Upgrade number of EngineCfgMigrationController could participate. Each Controller migrates a defined part of the source-configuration to a target-configuration.<br>
 * The <i>Migration Controller</i> performs the catching and steering of the source- and target-configuration to the <i>Migration Delegations</i>.<br>
 *
 * @see com.sap.sdt.jmt.mc
 *
 * @version $Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/EngineCfgMigrationController.java#1 $
 *
 */
public abstract interface EngineCfgMigrationController extends MigrationController{

    /**
     * This controller gets whole source and target CommonFactory objects instead of individual
     * configurations. Like every MigrationController, it also has to provide getName, getVersion,
     * initialize and terminate.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/EngineCfgMigrationController.java#1 $";

        /**
     * handles migration the complete Engine configuration<br>
     * Becaus it will provide complete Source- and Target-CfgFactory no direct access to the configurations take place
     *
     * @param context The common context for the migration (contains e.g. access to util methods, source/target
     * versions, ...)
     *
     * @param srcCfgFactory The source configuration Factory. This configuration reflects the complete source configuration before migration action
     *
     * @param targetCfgFactory The taget configuration Factory. This configuration reflects the complete target configuration after migration action
     *
     * @param scenario 0 migrates all data, 1 only the data that is not calculated on the target
     *
     * @param isGlobal true for the global (cluster wide) configuration, false for the configuration of one cluster element
     *
     * @throws MigrationException  e.g. when an unexpected error happens. <br>
     *
     */
    public void migrateEngineCfg(MigrationContext context, CommonFactory srcCfgFactory , CommonFactory targetCfgFactory, int scenario, boolean isGlobal ) throws MigrationException;

    /**
     * Older form: migrates all data of the global configuration.
     */
    public default void migrateEngineCfg(MigrationContext context, CommonFactory srcCfgFactory , CommonFactory targetCfgFactory ) throws MigrationException {
        migrateEngineCfg(context, srcCfgFactory, targetCfgFactory, 0, true);
    }
}
