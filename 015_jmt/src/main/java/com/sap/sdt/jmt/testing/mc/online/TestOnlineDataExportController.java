/*
 * Serves an online export request by reading one string property from a source configuration and
 * writing its bytes to the supplied stream. exportResource treats the query as the root
 * configuration path, opens it through the context's CfgUtils, reads the LogCLF entry, and closes
 * the handler's configurations before writing the output. The lifecycle methods do nothing, the
 * name and version are fixed, and no configuration paths are declared.
 */
package com.sap.sdt.jmt.testing.mc.online;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.OnlineExportContext;
import com.sap.sdt.jmt.mc.OnlineExportMigrationController;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * <p>Title: TestOnlineDataExportController</p>
 * <p>Description: OnlineExportMigrationController for testing online data export</p>
 *
 */
public class TestOnlineDataExportController implements OnlineExportMigrationController {

    /** RCS header */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/online/TestOnlineDataExportController.java#1 $";

    /** HTTP config property key */
    private static final String HTTP_PROPERTY_KEY = "LogCLF";

    public void initialize( Properties properties ) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    /**
     * TestOnlineDataMigrationController requests its data under this exact name, so both strings
     * must stay equal.
     */
    public String getName() {
        return "TestOnlineDataExportController";
    }

    public String getVersion() {
        return "1.0";
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jmt.mc.OnlineExportMigrationController#exportResource(com.sap.sdt.jmt.mc.OnlineExportContext, java.lang.String, com.sap.engine.frame.core.configuration.ConfigurationHandler, java.io.DataOutputStream)
     */
    public void exportResource( OnlineExportContext ctx,
                                String query,
                                ConfigurationHandler sourceCfgHandler,
                                DataOutputStream out )
                                                    throws MigrationException {
        // Stays null unless the read succeeds; a failed read throws, so the write below only runs
        // once a value has been read.
        byte[] resources = null;
        CfgUtils cu = ctx.getCfgUtils();
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        try {
            cat.infoT( loc, "Exporting '" + query + "' resource ..." );
            // open the HTTP source configuration (read access)
            Configuration cfg = cu.openRootConfiguration( sourceCfgHandler,
                                                          query,
                                                          false,
                                                          0 );
            cat.infoT( loc, "Opened source configuration: " + cfg );
            // The property is read from the configuration's property sheet; getValue is cast to
            // String, so the entry must hold a string value.
            PropertyEntry entry = cfg.getPropertySheetInterface().getPropertyEntry( HTTP_PROPERTY_KEY );
            String value = (String) entry.getValue();
            // String.getBytes uses the platform default charset, and the migration side rebuilds
            // the string with new String(bytes), so both sides must run with matching defaults.
            resources = value.getBytes();
            cat.infoT( loc, "Exporting '" + query + "' resource finished successfully" );
        } catch( ConfigurationException ex ) {
            cat.infoT( loc, "Exporting '" + query + "' resource failed" );
            // The configuration exception is logged through its BaseException message before being
            // wrapped in a MigrationException.
            cat.errorT( loc, ( (BaseException) ex ).getMessage() );
            throw new MigrationException( ex );
        }
        finally {
            // make sure the configuration will be closed
            cu.closeAllConfigurations( sourceCfgHandler,
                                       cat,
                                       loc );
        }

        try {
            // Raw bytes with no length prefix; the consumer has to work out the length itself.
            out.write( resources );
        }
        catch ( IOException ioe ) {
            throw new MigrationException(ioe);
        }
    }

    public String[] getConfigurationPaths() {
        return new String[0];
    }

}
