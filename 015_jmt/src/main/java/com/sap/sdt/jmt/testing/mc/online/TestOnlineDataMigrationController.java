/*
 * Imports the exported value into a target configuration during online migration, but only when
 * the source J2EE Engine version equals 6.30. migrateOnlineData asks the ResourceProvider for the
 * HTTP configuration path from the controller named MC_EXPORT_NAME and turns the returned bytes
 * into a string. Unless running in request mode, it then writes that string into the LogCLF
 * property of the target HTTP configuration and commits. Failures are logged and rethrown as
 * MigrationException; configuration failures roll the handler back first, and each write attempt
 * closes its configurations in a finally block.
 */
package com.sap.sdt.jmt.testing.mc.online;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.ResourceProvider;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.OnlineDataMigrationController;
import com.sap.sdt.jmt.ts.StorageException;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * <p>Title: TestOnlineDataMigrationController</p>
 * <p>Description: OnlineDataMigrationController for testing online data migration</p>
 *
 */
public class TestOnlineDataMigrationController implements OnlineDataMigrationController{

    /** RCS header */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/online/TestOnlineDataMigrationController.java#1 $";

    /** Corresponding migration controller name */
    private static final String MC_EXPORT_NAME = "TestOnlineDataExportController";

    /** HTTP config property key */
    private static final String HTTP_PROPERTY_KEY = "LogCLF";

    /** HTTP config path */
    private static final String HTTP_CFG_PATH = "cluster_data/server/cfg/services/http";

    public void initialize( Properties properties ) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    public String getName() {
        return "TestOnlineDataMigrationController";
    }

    public String getVersion() {
        return "1.0";
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jmt.mc.OnlineDataMigrationController#migrateOnlineData(com.sap.sdt.jmt.mc.MigrationContext, com.sap.engine.frame.core.configuration.ConfigurationHandler, com.sap.sdt.jmt.ResourceProvider, boolean)
     */
    public void migrateOnlineData( MigrationContext ctx,
                                   ConfigurationHandler targetCfgHandler,
                                   ResourceProvider resourceProvider,
                                   boolean isRequestMode )
                                                        throws MigrationException {
        CfgUtils cu = ctx.getCfgUtils();
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        // Only the source versions are consulted; no target version is checked.
        Versions vers = ctx.getSourceVersions();
        Version j2eeEngineVersion = vers.getVersion( "J2EE Engine" );
        VersionUtils vu = ctx.getVersionUtils();
        // The reference version is built by VersionUtils with the same component name used to look
        // up the source version.
        Version j2eeEngineVersion630 = vu.getVersion( "J2EE Engine", "6.30" );
        String value = null;
        // Versions are compared with equals, so any other source version makes the method return
        // without requesting or writing anything.
        if ( j2eeEngineVersion.equals( j2eeEngineVersion630 ) ) {
           try {
              cat.infoT( loc, "Requesting '" + HTTP_CFG_PATH + "' resource ..." );
              // request for the HTTP cfg data
              DataInputStream dis = resourceProvider.request( MC_EXPORT_NAME, HTTP_CFG_PATH );
              // extract the HTTP cfg data
              byte[] resources = new byte[ dis.available() ];
              // A single read fills a buffer sized from available(), and the bytes are decoded
              // with the platform default charset, matching the export's getBytes.
              dis.read( resources );
              value = new String( resources );
              cat.infoT( loc, "Retrieved resource value: " + value );
           }
           catch ( StorageException se ) {
               // A StorageException from the provider and an IOException from the stream are
               // handled alike: logged, then wrapped, so nothing is written to the target.
               cat.infoT( loc, "Requesting '" + HTTP_CFG_PATH + "' resource failed" );
               cat.errorT( loc, ( (BaseException ) se ).getMessage() );
               throw new MigrationException( se );
           }
           catch ( IOException ioe ) {
               cat.infoT( loc, "Requesting '" + HTTP_CFG_PATH + "' resource failed" );
               cat.errorT( loc, ioe.getMessage() );
               throw new MigrationException( ioe );
           }
           // In request mode the resource is still fetched and logged, which exercises the export
           // path, but the target configuration is left untouched.
           if ( !isRequestMode ) {
               try {
                   cat.infoT( loc, "Migrating " + HTTP_CFG_PATH + " configuration ..." );
                   // open the HTTP target configuration (write access)
                   Configuration targetCfg = cu.openRootConfiguration( targetCfgHandler,
                                                                       HTTP_CFG_PATH,
                                                                       false,
                                                                       1 );
                   cat.infoT( loc, "Opened target configuration: " + targetCfg );
                   // set the HTTP cfg value
                   PropertyEntry entry = targetCfg.getPropertySheetInterface().getPropertyEntry( HTTP_PROPERTY_KEY );
                   // Sets the fetched string as the new value of the existing LogCLF entry; value
                   // is non-null here because a failed request has already thrown.
                   entry.setValue( value );
                   // commit the configuration
                   targetCfgHandler.commit();
                   // Logged only after commit returns, so this message means the commit call
                   // completed.
                   cat.infoT( loc, "Migrating " + HTTP_CFG_PATH + " configuration finished successfully" );
               }
               catch ( ConfigurationException ex ) {
                   // The rollback is issued before logging and rethrowing, and the finally block
                   // still closes the configurations afterwards.
                   cu.rollback( targetCfgHandler, cat, loc );
                   cat.infoT( loc, "Migrating " + HTTP_CFG_PATH + " configuration failed" );
                   cat.errorT( loc, ( (BaseException ) ex ).getMessage() );
                   throw new MigrationException( ex );
               }
               finally {
                   // make sure the configuration will be closed
                   cu.closeAllConfigurations( targetCfgHandler, cat, loc );
               }
           }
        }
    }

}
