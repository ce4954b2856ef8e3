/*
 * Carries the http service's LogCLF property across an engine switch through a shared Properties
 * map. exportSwitchData runs only when the source J2EE Engine version is 6.30; it reads the
 * property for the dispatcher and server node types, first at global level and then for each
 * cluster node, and stores one entry per level. importSwitchData walks the corresponding levels on
 * the target and writes each stored value back. Both directions build the same keys, the bare
 * property key at global level and the mapped cluster id, a dot and the key for a node, so both
 * passes must use the same cluster mapping.
 */
package com.sap.sdt.jmt.testing.mc.switch_test;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.SwitchMigrationController;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework630.api.CommonFactory630;
import com.sap.sdt.serviceframework.api.ServicePropertiesContainer;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

/**
 * <p>Title: TestSwitchMigrationController</p>
 * <p>Description: SwitchMigrationController for testing switch migration</p>
 *
 */
public class TestSwitchMigrationController implements SwitchMigrationController {

    /** RCS header */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/switch_test/TestSwitchMigrationController.java#1 $";

    /** MC name */
    private static final String MC_NAME = "TestSwitchMigrationController";

    /** HTTP config source property key */
    private static final String HTTP_PROPERTY_SOURCE_KEY = "LogCLF";

    /** HTTP config target property key */
    private static final String HTTP_PROPERTY_TARGET_KEY = "LogCLF";

    /** HTTP service name */
    private static final String HTTP_SERVICE_NAME = "http";

    public void initialize( Properties properties ) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    public String getName() {
        return MC_NAME;
    }

    public String getVersion() {
        return "1.0";
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jmt.mc.SwitchMigrationController#exportSwitchData(com.sap.sdt.jmt.mc.MigrationContext, com.sap.sdt.serviceframework.api.CommonFactory, com.sap.engine.frame.core.configuration.ConfigurationHandler, java.util.Properties)
     */
    public void exportSwitchData( MigrationContext ctx,
                                  CommonFactory sourceFactory,
                                  ConfigurationHandler sourceCfgHandler,
                                  Properties switchData )
                                                        throws MigrationException {
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        Versions vers = ctx.getSourceVersions();
        Version j2eeEngineVersion = vers.getVersion( "J2EE Engine" );
        VersionUtils vu = ctx.getVersionUtils();
        Version j2eeEngineVersion630 = vu.getVersion( "J2EE Engine", "6.30" );
        // The factory is cast to CommonFactory630, so any other factory type fails with
        // ClassCastException; the cluster data is created even when the version check below fails.
        ClusterData clusterData = ((CommonFactory630) sourceFactory).getServiceFactory().createClusterData();
        if ( j2eeEngineVersion.equals( j2eeEngineVersion630 ) ) {
            cat.infoT( loc, "Switching http service properties on dispatcher ..." );
            // Node type 1 is used for the dispatcher pass and 0 for the server pass, and clusterId
            // -1 selects the global properties.
            getServiceProperties( sourceFactory, switchData, -1, ( byte ) 1 );
            // The ids are passed through map before use, so the mapped value serves both as the
            // lookup level and as the key prefix.
            int[] dispatcherIds = clusterData.getDispatcherIds( true );
            for ( int i = 0; i < dispatcherIds.length; i++ ) {
                cat.infoT( loc, "Switching http service properties on " + dispatcherIds[i] + " cluster node ..." );
                getServiceProperties( sourceFactory, switchData, clusterData.map( dispatcherIds[ i ] ), ( byte ) 1 );
            }
            cat.infoT( loc, "Switching global http service properties on server ..." );
            getServiceProperties( sourceFactory, switchData, -1, ( byte ) 0 );
            int[] serverIds = clusterData.getServerIds( true );
            for ( int i = 0; i < serverIds.length; i++ ) {
                cat.infoT( loc, "Switching http service properties on " + serverIds[i] + " cluster node ..." );
                getServiceProperties( sourceFactory, switchData, clusterData.map( serverIds[ i ] ), ( byte ) 0 );
            }
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jmt.mc.SwitchMigrationController#importSwitchData(com.sap.sdt.jmt.mc.MigrationContext, com.sap.sdt.serviceframework.api.CommonFactory, com.sap.engine.frame.core.configuration.ConfigurationHandler, java.util.Properties)
     */
    public void importSwitchData( MigrationContext ctx,
                                  CommonFactory targetFactory,
                                  ConfigurationHandler targetCfgHandler,
                                  Properties switchData )
                                                        throws MigrationException {
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        ClusterData clusterData = ((CommonFactory630) targetFactory).getServiceFactory().createClusterData();
        cat.infoT( loc, "Importing http service properties on dispatcher ..." );
        // Import has no version check; any level without a stored value is left as it is.
        addServiceProperties( targetFactory, switchData, -1, ( byte ) 1, 0 );
        int[] dispatcherIds = clusterData.getDispatcherIds( true );
        for ( int i = 0; i < dispatcherIds.length; i++ ) {
            cat.infoT( loc, "Importing http service properties on " + dispatcherIds[i] + " cluster node ..." );
            // The mapped id chooses the lookup key and which properties to read, while the raw
            // dispatcher id is passed on as the id used when writing node properties.
            addServiceProperties( targetFactory, switchData, clusterData.map( dispatcherIds[ i ] ), ( byte ) 1, dispatcherIds[i] );
        }
        cat.infoT( loc, "Importing global http service properties on server ..." );
        // Global levels pass 0 as the id, which addServiceProperties does not use when clusterId
        // is -1.
        addServiceProperties( targetFactory, switchData, -1, ( byte ) 0, 0 );
        int[] serverIds = clusterData.getServerIds( true );
        for ( int i = 0; i < serverIds.length; i++ ) {
            cat.infoT( loc, "Importing http service properties on " + serverIds[i] + " cluster node ..." );
            addServiceProperties( targetFactory, switchData, clusterData.map( serverIds[ i ] ), ( byte ) 0, serverIds[i] );
        }
    }

    /**
     * Sets the HTTP properties to a given container
     */
    private void addServiceProperties
            ( CommonFactory targetFactory,
              Properties switchData,
              int clusterId,
              byte nodeType,
              int id ) {
        Properties dtProps;
        Properties ctProps;
        // A fresh container for the http service is created on each call, so each level reads and
        // writes through its own container.
        ServicePropertiesContainer tpContainer = ((CommonFactory630) targetFactory).getServiceFactory().
                                                                createServicePropertiesContainer( HTTP_SERVICE_NAME );
        String switchKey;
        // -1 selects global level; otherwise, for example, clusterId 3 gives switchKey 3.LogCLF,
        // matching the key getServiceProperties wrote for the same mapped id.
        if ( clusterId == -1 ) {
            switchKey = HTTP_PROPERTY_SOURCE_KEY;
            dtProps = tpContainer.getDefaultProperties( nodeType );
            ctProps = tpContainer.getProperties( nodeType );
        }
        else {
            switchKey = clusterId + "." + HTTP_PROPERTY_SOURCE_KEY;
            dtProps = tpContainer.getDefaultProperties( nodeType, clusterId );
            ctProps = tpContainer.getProperties( nodeType, clusterId );
        }
        // If switchData has no entry for switchKey, value is null and nothing is written,
        // because Properties rejects null values.
        String value = switchData.getProperty( switchKey );
        // A value is written only if the default properties at this level already declare LogCLF,
        // so the import never adds the key where the target has no default for it.
        if ( value != null && dtProps != null && dtProps.containsKey( HTTP_PROPERTY_TARGET_KEY ) ) {
            // The custom properties are changed in place and then stored back as a whole through
            // setProperties.
            ctProps.setProperty( HTTP_PROPERTY_TARGET_KEY, value );
            if ( clusterId == -1 ) {
                tpContainer.setProperties( nodeType, ctProps );
            }
            else {
                // Node-level writes take the raw id passed in, not clusterId, while the reads
                // above used clusterId.
                tpContainer.setProperties( nodeType, id, ctProps );
            }
        }
    }

    /**
     * Gets the HTTP properties from a given container
     */
    private void getServiceProperties( CommonFactory sourceFactory,
                                       Properties switchData,
                                       int clusterId,
                                       byte nodeType ) {
        String dValue;
        String cValue;
        String key;
        ServicePropertiesContainer spContainer = ((CommonFactory630) sourceFactory).getServiceFactory().
                                                                createServicePropertiesContainer( HTTP_SERVICE_NAME );
        // Default and custom values are read at the same level; for example, with clusterId 3 both
        // lookups use node 3 and the key becomes 3.LogCLF.
        if ( clusterId == -1 ) {
            dValue = spContainer.getDefaultProperties( nodeType ).getProperty( HTTP_PROPERTY_SOURCE_KEY );
            cValue = spContainer.getProperties( nodeType ).getProperty( HTTP_PROPERTY_SOURCE_KEY );
            key = HTTP_PROPERTY_TARGET_KEY;
        }
        else {
            dValue = spContainer.getDefaultProperties( nodeType, clusterId ).getProperty( HTTP_PROPERTY_SOURCE_KEY );
            cValue = spContainer.getProperties( nodeType, clusterId ).getProperty( HTTP_PROPERTY_SOURCE_KEY );
            key = clusterId + "." + HTTP_PROPERTY_SOURCE_KEY;
        }
        // The custom value wins over the default; if neither is set, no entry is written and any
        // earlier entry under the same key stays.
        if ( cValue != null ) {
            switchData.put( key, cValue );
        }
        else if ( dValue != null ) {
            switchData.put( key, dValue );
        }
    }

}
