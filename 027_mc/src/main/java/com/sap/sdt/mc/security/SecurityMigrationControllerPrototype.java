/*
 * Entry point the migration framework calls for security data. getName, getVersion and
 * getConfigurationPaths return fixed values, and initialize and terminate do nothing.
 * migrateEngineData first points LogHelper at the migration context's log category and trace
 * location. It then runs SecurityMigrationHelper over the source and target configuration
 * handlers, so messages from every helper in this package land in that log.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

public class SecurityMigrationControllerPrototype implements
        EngineDataMigrationController {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/SecurityMigrationControllerPrototype.java#1 $";

    public void initialize(Properties controllerProperties) {
    }

    public void terminate() {
    }

    public String getName() {
        return "SecurityServiceMigrationController";
    }

    public String getVersion() {
        return "6.30";
    }

    public String[] getConfigurationPaths() {
        return new String[] { "" };
    }

    public void migrateEngineData(MigrationContext ctx,
            ConfigurationHandler sourceCfgHandler,
            ConfigurationHandler targetCfgHandler, Delegator delegator)
            throws MigrationException {
        SecurityMigrationHelper migration = null;
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        try {
            // route all helper logging to the migration context's log
            LogHelper.log = new LogHelperImpl(cat, loc);
            migration = new SecurityMigrationHelper("", "", sourceCfgHandler,
                    "", targetCfgHandler);
            migration.migrate();

        } catch (Throwable e) {
            LogHelper.log("Cannot migrate security data!");
            LogHelper.log(e);
            throw new MigrationException();
        }
    }

    /**
     * Overrides both engineLog methods and prefixes each line with "[security migration]".
     * Messages are written at info level. Throwables are written at error level with only their
     * toString, and printStackTrace still sends the full trace to standard error.
     */
    class LogHelperImpl extends LogHelper {

        Category cat;

        Location loc;

        LogHelperImpl(Category cat, Location loc) {
            this.cat = cat;
            this.loc = loc;
        }

        public void engineLog(String message) {
            cat.infoT(loc, "[security migration] " + message);
        }

        public void engineLog(Throwable throwable) {
            cat.errorT(loc, "[security migration] " + throwable.toString());
            throwable.printStackTrace();
        }
    }
}
