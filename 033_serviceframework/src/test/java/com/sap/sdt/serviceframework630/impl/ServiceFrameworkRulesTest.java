/*
 * Checks the framework's rules and error paths against a configuration store that lives in a
 * temporary folder. ID mapping between engine versions and path patterns are checked on their own.
 * Factory constructors must reject unknown versions, levels and missing handlers with
 * ConfigException. For 7.10, instances created by ServiceFrmw710Helper must be listed by
 * ClusterData710Impl. Values written at a level must be readable by a fresh factory on the same
 * store.
 */
package com.sap.sdt.serviceframework630.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.serviceframework.ServiceFrameworkResourceAccessor;
import com.sap.sdt.serviceframework.api.ConfigException;
import com.sap.sdt.serviceframework630.api.Versions;
import com.sap.sdt.serviceframework710.impl.ClusterData710Impl;
import com.sap.sdt.serviceframework710.impl.CommonFactory710Impl;
import com.sap.sdt.serviceframework710.impl.ServiceFrmw710Helper;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules and error paths of the service framework: cluster ID mapping between engines, path
 * patterns, the versions and levels the factories accept, and the 7.10 instance levels.
 */
public class ServiceFrameworkRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 3000150 pairs with 13000150, while 4000250 has no partner among the 7.10 IDs, so it gets no
     * map entry and map() returns it unchanged. A new ClusterDataImpl is expected to apply the
     * mapping created just before.
     */
    @Test
    public void clusterIdsMapByBoxNumberAndUnmappedIdsStay() {
        Hashtable map = ClusterDataImpl.createIdMapping("6.30", new int[] { 3000150, 4000250 }, "7.10",
                new int[] { 13000150, 99 });
        assertEquals(Integer.valueOf(13000150), map.get(Integer.valueOf(3000150)));
        assertNull(map.get(Integer.valueOf(4000250)));
        assertEquals(13000150, new ClusterDataImpl().map(3000150));
        assertEquals(4000250, new ClusterDataImpl().map(4000250));
    }

    @Test
    public void pathPatternsTakeNodeTypeClusterIdAndName() {
        // The 7.00 local service pattern gets node type "server", cluster ID 5 and service "http",
        // and the ID is written with the "ID" prefix. A null pattern with no arguments is expected
        // to give an empty path.
        assertEquals("cluster_data/server/ID5/services/http", Versions.calcPath(
                Versions.versionToLocalServiceProperties.getProperty("7.00"), new String[] { "server", "5", "http" }));
        assertEquals("cluster_data/dispatcher/cfg/kernel/ThreadManager", Versions.calcPath(
                Versions.versionToGlobalManagerProperties.getProperty("6.30"), new String[] { "dispatcher", "ThreadManager" }));
        assertEquals("", Versions.calcPath(null, new String[0]));
    }

    @Test
    public void factoriesRejectUnknownVersionsLevelsAndMissingStores() throws Exception {
        ServiceFrameworkResourceAccessor accessor = new ServiceFrameworkResourceAccessor();
        try {
            // A 6.30 factory refuses "7.10" even with a working handler, and a missing handler is
            // refused for "7.00". Level 3 fails in CommonFactory710Impl before it takes a handler.
            new CommonFactoryImpl("7.10", store().getConfigurationHandler(), -1, null, null, accessor);
            fail("7.10 is no 6.30 framework version");
        } catch (ConfigException e) {
            // expected
        }
        try {
            new CommonFactoryImpl("7.00", null, -1, null, null, accessor);
            fail("no configuration handler");
        } catch (ConfigException e) {
            // expected
        }
        try {
            new CommonFactory710Impl(store(), "migrated_all", 3, "", "", null, null, accessor);
            fail("there is no level 3");
        } catch (ConfigException e) {
            // expected
        }
    }

    @Test
    public void levelsOf710EngineLieBelowClusterConfig() throws Exception {
        ConfigurationHandlerFactory store = store();
        // Both instances go into the same store, and the IDs are sorted because the order of
        // sub-configuration names is not relied on.
        new ServiceFrmw710Helper(store).createInstance("ID13000150", "Usage_Type_All_in_One");
        new ServiceFrmw710Helper(store).createInstance("ID13000151", "Usage_Type_All_in_One");
        int[] ids = new ClusterData710Impl(store).getServerIds();
        java.util.Arrays.sort(ids);
        assertArrayEquals(new int[] { 13000150, 13000151 }, ids);
        assertEquals("cluster_config/system/instances/ID13000150", new CommonFactory710Impl(store, "migrated_all", 1,
                "ID13000150", null, null, null, null).getLevelPath());
        assertEquals("cluster_config/system/templates/Usage_Type_All_in_One", new CommonFactory710Impl(store,
                "migrated_all", 0, "", "Usage_Type_All_in_One", null, null, null).getLevelPath());

        // A value is created and applied through one factory's service handler, then read back at
        // the same template level by a factory built afterwards on the same store.
        CommonFactory710Impl template = new CommonFactory710Impl(store, "migrated_all", 0, "", "Usage_Type_All_in_One",
                null, null, null);
        template.getServiceFactory().getServiceProperties("http", false).getPropertySheet()
                .createPropertyEntry("KeepAliveTimeout", "30", null);
        template.getServiceFactory().getServiceProperties("http", false).applyChanges();
        assertEquals("30", new CommonFactory710Impl(store, "migrated_all", 0, "", "Usage_Type_All_in_One", null, null,
                null).getServiceFactory().getServiceProperties("http", true).getPropertySheet().getProperties()
                .getProperty("KeepAliveTimeout"));
    }

    /**
     * Each call builds a new bootstrap on the same temporary folder, so all factories within one
     * test see the same persisted store.
     */
    private ConfigurationHandlerFactory store() throws Exception {
        Properties p = new Properties();
        p.setProperty("store.dir", tmp.getRoot().getPath());
        return new ConfigurationManagerBootstrapImpl(p);
    }
}
