/*
 * Copies one configuration entry from the source system's configuration to the target's. It
 * obtains a configuration handler from each factory of the migration context and opens the same
 * root configuration path on both. It then writes the source value into the target entry and
 * commits the target. Any configuration failure rolls back the target, is logged and is rethrown
 * wrapped, and both handlers always get their configurations closed.
 */
package com.sap.sdt.jmt.testing.mc.data;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.MigrationDataController;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

/**
 * <p>Title: TestMigrationDataController</p>
 * <p>Description: MigrationDataController for testing data migration: copies the SLD host entry
 * from the source to the target configuration, both reached through the handler factories of the
 * migration context.</p>
 */
public class TestMigrationDataController implements MigrationDataController {

    /** configuration path to migrate */
    private static final String CFG_PATH = "sld";

    /** config entry to migrate */
    private static final String ENTRY_NAME = "sld.host";

    /**
     * The controller keeps no state, so there is nothing to set up or release.
     */
    public void initialize( Properties properties ) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    public String getName() {
        return "TestMigrationDataController";
    }

    public String getVersion() {
        return "1.0";
    }

    public void migrateData( MigrationContext ctx ) throws MigrationException {
        CfgUtils cu = ctx.getCfgUtils();
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        ConfigurationHandler sourceCfgHandler;
        ConfigurationHandler targetCfgHandler;
        // The handlers are obtained outside this try so that, if getting them fails, no rollback
        // or close is attempted on a handler that does not exist.
        try {
            sourceCfgHandler = ctx.getSourceCfgFactory().getConfigurationHandler();
            targetCfgHandler = ctx.getTargetCfgFactory().getConfigurationHandler();
        }
        catch ( ConfigurationException ex ) {
            throw new MigrationException( ex );
        }
        try {
            cat.infoT( loc, "Migrating " + CFG_PATH + " entry " + ENTRY_NAME + " ..." );
            Configuration sourceCfg = cu.openRootConfiguration( sourceCfgHandler, CFG_PATH, false, 0 );
            Configuration targetCfg = cu.openRootConfiguration( targetCfgHandler, CFG_PATH, true, 1 );
            targetCfg.modifyConfigEntry( ENTRY_NAME, sourceCfg.getConfigEntry( ENTRY_NAME ), true );
            // Committed only after the entry is written; a failing commit also lands in the
            // rollback below.
            cu.commit( targetCfgHandler );
            cat.infoT( loc, "Migrating " + CFG_PATH + " entry " + ENTRY_NAME + " finished successfully" );
        }
        catch ( ConfigurationException ex ) {
            cu.rollback( targetCfgHandler, cat, loc );
            cat.infoT( loc, "Migrating " + CFG_PATH + " entry " + ENTRY_NAME + " failed" );
            cat.errorT( loc, ex.getMessage() );
            throw new MigrationException( ex );
        }
        finally {
            // Runs after success as well as after failure, closing the source and then the target
            // configurations.
            cu.closeAllConfigurations( sourceCfgHandler, cat, loc );
            cu.closeAllConfigurations( targetCfgHandler, cat, loc );
        }
    }
}
