/*
 * Serves as a migration controller whose engine data step fails on purpose: migrateEngineData
 * always throws a MigrationException built from the context's resource accessor, so callers can
 * exercise their error handling. The remaining lifecycle methods do nothing or return fixed
 * values, and no configuration paths are declared.
 */
package com.sap.sdt.jmt.testing.mc.exception;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;

import java.util.Properties;

/**
 * <p>Title: ExceptionTestController</p>
 * <p>Description: EngineDataMigrationController for testing exception handling</p>
 *
 */
public class ExceptionTestController implements EngineDataMigrationController {

    /** RCS header */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/exception/ExceptionTestController.java#1 $";

    private static final String VERSION = "1.0";

    /* (non-Javadoc)
     * @see com.sap.sdt.jmt.mc.EngineDataMigrationController#migrateEngineData
     *                      (com.sap.sdt.jmt.mc.MigrationContext, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.sdt.jmt.delegator.Delegator)
     */
    public void migrateEngineData
                        ( MigrationContext ctx,
                          ConfigurationHandler sourceCfgHandler,
                          ConfigurationHandler targetCfgHandler,
                          Delegator delegator )
                                            throws MigrationException {
        // Throws on every call before touching either configuration handler or the delegator; the
        // message id and its single argument are resolved through the context's resource accessor.
        throw new MigrationException( ctx.getResourceAccessor(), "id_999", new String [] {"EXCEPTION"} );
    }

    public String[] getConfigurationPaths() {
        // An empty array rather than null, so callers that iterate the declared paths simply get
        // nothing to iterate.
        return new String[0];
    }

    public void initialize(Properties properties) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    public String getName() {
        return "ExceptionTestController";
    }

    public String getVersion() {
        return VERSION;
    }

}
