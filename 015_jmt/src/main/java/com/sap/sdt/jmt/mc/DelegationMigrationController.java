package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;

/**
 * Main purpose of the 'DelegationMigrationController' is to migrate information for specific delegations.<br>
 * The <i>Migration Controller</i> performs the catching and steering of the delegator to the <i>Migration Delegations</i>.<br>
 *
 * @see com.sap.sdt.jmt.mc
 *
 * @version $Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/DelegationMigrationController.java#1 $
 *
 */
public abstract interface DelegationMigrationController extends MigrationController {

    /**
     * Unlike EngineCfgMigrationController, this controller works on single source and target
     * Configuration objects plus a Delegator. It still has to provide the name, version,
     * initialize and terminate methods it inherits from MigrationController.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/mc/DelegationMigrationController.java#1 $";


    /**
     * handles migration to the delegator<br>
     * When the delegator is assigned the delegations are triggered to migrate their data.
     *
     * @param context The common context for the migration (contains e.g. access to util methods, source/target
     * versions, ...)
     *
     * @param sourceCfg The source Configuration, in which the source resources reside.
     *
     * @param targetCfg The taget configuration, in which the target resources have to be migrated to.
     *
     * @param delegator the assigned delegator
     *
     * @throws MigrationException  e.g. when an unexpected error happens. <br>
     *
     */
         public void migrateDelegation(MigrationContext context, Configuration sourceCfg, Configuration targetCfg, Delegator delegator ) throws MigrationException;


}
