/*
 * Round-trips every kind of container data of the 6.30 framework through a store kept in a
 * temporary folder. The kinds are service properties, default properties, persistent and
 * descriptor entries, provider XML, manager properties and kernel files. One factory writes and a
 * second factory with its own handler reads, so the data must have been persisted. The cluster
 * data lists the nodes prepared in setUp. A second test expects writes into a store without
 * cluster_data to fail with a wrapped ConfigurationException.
 */
package com.sap.sdt.serviceframework630.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.serviceframework.api.ClusterData;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.ManagerFactory;
import com.sap.sdt.serviceframework630.api.ServiceFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The containers of the 6.30 service framework write service, manager, persistent,
 * descriptor, kernel and provider data per node type and cluster node through the configuration
 * store, and a later handler of the store reads them back.
 */
public class ServiceFrameworkStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ConfigurationHandlerFactory store;

    /**
     * Prepares two server nodes and one dispatcher node below cluster_data and commits them, so
     * that the node-specific writes below find their configurations.
     */
    @Before
    public void setUp() throws Exception {
        Properties p = new Properties();
        p.setProperty("store.dir", tmp.getRoot().getPath());
        store = new ConfigurationManagerBootstrapImpl(p);
        ConfigurationHandler h = store.getConfigurationHandler();
        h.createRootConfiguration("cluster_data");
        h.openConfiguration("cluster_data", 1).createSubConfiguration("server/ID3000150");
        h.openConfiguration("cluster_data", 1).createSubConfiguration("server/ID3000151");
        h.openConfiguration("cluster_data", 1).createSubConfiguration("dispatcher/ID3000100");
        h.commit();
    }

    /**
     * A null stream gives null, so a missing entry shows up as a failed equality rather than a
     * NullPointerException.
     */
    private static String text(InputStream in) throws Exception {
        return in == null ? null : new String(in.readAllBytes(), "UTF-8");
    }

    /**
     * The bytes use the platform charset while text() decodes UTF-8; the test strings are plain
     * ASCII, so both agree.
     */
    private static InputStream data(String s) {
        return new ByteArrayInputStream(s.getBytes());
    }

    @Test
    public void containersWriteThroughTheStoreAndReadBackPerNode() throws Exception {
        Properties props = new Properties();
        props.setProperty("KeepAliveTimeout", "30");
        // The writer and reader below each get their own handler, so the reads prove that the data
        // reached the store and not just a cache.
        CommonFactoryImpl writer = new CommonFactoryImpl("6.30", store.getConfigurationHandler());
        ServiceFactory sf = writer.getServiceFactory();
        ManagerFactory mf = writer.getManagerFactory();
        // Properties for the server node type and default properties for node 3000150 are separate
        // settings, both filled with the same values.
        sf.createServicePropertiesContainer("http").setProperties(SFConstants.SERVER_NODE, props);
        sf.createServicePropertiesContainer("http").setDefaultProperties(SFConstants.SERVER_NODE, 3000150, props);
        // The entry is written as "/conf/mime.types" and read as "conf/mime.types", so a leading
        // slash is expected not to matter.
        sf.createPersistentContainer("http").setEntryStream(SFConstants.SERVER_NODE, "/conf/mime.types", data("text/html"));
        sf.createDescriptorContainer("http").setEntryStream(SFConstants.SERVER_NODE, 3000150, "provider.xml", data("<p/>"));
        sf.createProviderContainer().setProviderXML(SFConstants.SERVER_NODE, "http", data("<provider/>"));
        mf.createManagerPropertiesContainer("ThreadManager").setProperties(SFConstants.DISPATCHER_NODE, 3000100, props);
        mf.createKernelFilesAccess().setEntryStream(SFConstants.SERVER_NODE, "lib/kernel.txt", data("kernel"));

        CommonFactoryImpl reader = new CommonFactoryImpl("6.30", store.getConfigurationHandler());
        sf = reader.getServiceFactory();
        mf = reader.getManagerFactory();
        assertEquals(props, sf.createServicePropertiesContainer("http").getProperties(SFConstants.SERVER_NODE));
        assertEquals(props, sf.createServicePropertiesContainer("http").getDefaultProperties(SFConstants.SERVER_NODE, 3000150));
        // Although defaults were set for node 3000150, its own properties stay empty, because
        // defaults and node properties are kept apart.
        assertTrue(sf.createServicePropertiesContainer("http").getProperties(SFConstants.SERVER_NODE, 3000150).isEmpty());
        assertEquals("text/html", text(sf.createPersistentContainer("http").getEntryStream(SFConstants.SERVER_NODE, "conf/mime.types")));
        assertEquals("<p/>", text(sf.createDescriptorContainer("http").getEntryStream(SFConstants.SERVER_NODE, 3000150, "provider.xml")));
        assertEquals("<provider/>", text(sf.createProviderContainer().getProviderXML(SFConstants.SERVER_NODE, "http")));
        assertEquals(props, mf.createManagerPropertiesContainer("ThreadManager").getProperties(SFConstants.DISPATCHER_NODE, 3000100));
        assertEquals("kernel", text(mf.createKernelFilesAccess().getEntryStream(SFConstants.SERVER_NODE, "lib/kernel.txt")));

        // a factory for one cluster element uses its node's configuration
        CommonFactoryImpl node = new CommonFactoryImpl("6.30", store.getConfigurationHandler(), 3000150, null, null, null);
        assertEquals(props, node.getServiceFactory().createServicePropertiesContainer("http").getDefaultProperties(SFConstants.SERVER_NODE));

        // The server IDs are sorted because their order is not relied on; the single dispatcher
        // needs no sorting.
        ClusterData cluster = sf.createClusterData();
        int[] servers = cluster.getServerIds(false);
        Arrays.sort(servers);
        assertArrayEquals(new int[] { 3000150, 3000151 }, servers);
        assertArrayEquals(new int[] { 3000100 }, cluster.getDispatcherIds(false));
    }

    /**
     * Uses a fresh, empty folder, so the store has no cluster_data configuration at all.
     */
    @Test
    public void writesIntoAStoreWithoutClusterDataFailInsteadOfLosingTheData() throws Exception {
        Properties p = new Properties();
        p.setProperty("store.dir", tmp.newFolder("empty").getPath());
        CommonFactoryImpl empty = new CommonFactoryImpl("6.30", new ConfigurationManagerBootstrapImpl(p).getConfigurationHandler());
        ServiceFactory sf = empty.getServiceFactory();
        ManagerFactory mf = empty.getManagerFactory();
        // The writes are wrapped as Runnable, so a failure can only come out as an unchecked
        // exception, which must carry the store's ConfigurationException as its cause.
        Runnable[] writes = {
            () -> sf.createDescriptorContainer("http").setEntryStream(SFConstants.SERVER_NODE, 3000150, "provider.xml", data("<p/>")),
            () -> mf.createManagerPropertiesContainer("ThreadManager").setProperties(SFConstants.DISPATCHER_NODE, 3000100, new Properties()),
            () -> sf.createPersistentContainer("http").setEntryStream(SFConstants.SERVER_NODE, "/conf/mime.types", data("text/html")) };
        // Each write is tried on its own, so one failure cannot hide another. fail() throws an
        // AssertionError, which the RuntimeException catch does not swallow.
        for (int i = 0; i < writes.length; i++) {
            try {
                writes[i].run();
                fail("write " + i + " reported no failure");
            } catch (RuntimeException e) {
                assertTrue(e.toString(), e.getCause() instanceof ConfigurationException);
            }
        }
    }
}
