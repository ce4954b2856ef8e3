/*
 * Copies the HTTP service's property sheet of a running engine into the HTTP properties of the
 * target's usage template. migrateOnlineEngineData first gets two configuration handlers: one for
 * the running engine, through the "configuration" entry of the given naming context, and one from
 * the context's target factory. It then opens the source and target paths, copies, and commits
 * only the target handler. A failed copy rolls the target back before the failure is logged and
 * rethrown as a MigrationException, and both handlers are closed in every case. initialize and
 * terminate do nothing, so no call order is needed around migrateOnlineEngineData.
 */
package com.sap.sdt.jmt.testing.mc.online;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.services.configuration.ConfigurationRuntimeInterface;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.OnlineEngineMigrationController;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>Title: TestOnlineEngineMigrationController</p>
 * <p>Description: OnlineEngineMigrationController for testing online engine migration: looks up
 * the configuration service of the running source engine in its naming context and copies the
 * custom properties of its HTTP service into the HTTP properties of the target's usage template.</p>
 */
public class TestOnlineEngineMigrationController implements OnlineEngineMigrationController {

    /** HTTP config path of the running (6.30) engine */
    private static final String HTTP_CFG_PATH = "cluster_data/server/cfg/services/http";

    /** HTTP config path of the (7.10) target */
    private static final String TARGET_HTTP_CFG_PATH =
        "cluster_config/system/templates/Usage_Type_All_in_One/cfg/services/http/properties";

    /**
     * Nothing is read from the properties; the controller keeps no state between calls.
     */
    public void initialize( Properties properties ) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    public String getName() {
        return "TestOnlineEngineMigrationController";
    }

    public String getVersion() {
        return "1.0";
    }

    public void migrateOnlineEngineData( MigrationContext ctx, InitialContext namingContext )
                                                        throws MigrationException {
        // Helpers, log category and trace location all come from the migration context, so every
        // message of this run goes to the context's log.
        CfgUtils cu = ctx.getCfgUtils();
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        ConfigurationHandler engineCfgHandler;
        ConfigurationHandler targetCfgHandler;
        // Handler lookup is kept apart from the copy: if it fails, no handler exists, so there is
        // nothing to roll back or close and the cause is only wrapped.
        try {
            ConfigurationRuntimeInterface cfgRuntime =
                ( ConfigurationRuntimeInterface ) namingContext.lookup( "configuration" );
            engineCfgHandler = cfgRuntime.getConfigurationContext().getConfigurationHandler();
            targetCfgHandler = ctx.getTargetCfgFactory().getConfigurationHandler();
        }
        catch ( NamingException ne ) {
            throw new MigrationException( ne );
        }
        catch ( ConfigurationException ce ) {
            throw new MigrationException( ce );
        }
        try {
            cat.infoT( loc, "Migrating " + HTTP_CFG_PATH + " of the running engine ..." );
            // The engine path is opened with last argument 0 and the target path with 1; only the
            // target handler is committed afterwards, and the engine's configuration is only read.
            Configuration engineCfg = cu.openConfiguration( engineCfgHandler, HTTP_CFG_PATH, false, 0 );
            Configuration targetCfg = cu.openConfiguration( targetCfgHandler, TARGET_HTTP_CFG_PATH, false, 1 );
            // The copy goes from the engine's configuration into the target's; the commit on the
            // next line is what the catch block's rollback undoes on failure.
            cu.copyPropertySheetConfiguration( engineCfg, targetCfg );
            cu.commit( targetCfgHandler );
            cat.infoT( loc, "Migrating " + HTTP_CFG_PATH + " of the running engine finished successfully" );
        }
        catch ( ConfigurationException ce ) {
            // Rollback comes before logging, so the target handler is reset before the failure is
            // reported at info and error level and rethrown wrapped.
            cu.rollback( targetCfgHandler, cat, loc );
            cat.infoT( loc, "Migrating " + HTTP_CFG_PATH + " of the running engine failed" );
            cat.errorT( loc, ce.getMessage() );
            throw new MigrationException( ce );
        }
        finally {
            // Runs after commit, after rollback and after any unchecked exception alike, so
            // neither handler keeps configurations open; the engine handler is closed even though
            // it is never committed.
            cu.closeAllConfigurations( engineCfgHandler, cat, loc );
            cu.closeAllConfigurations( targetCfgHandler, cat, loc );
        }
    }
}
