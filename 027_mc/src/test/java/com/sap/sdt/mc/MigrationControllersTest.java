/*
 * Builds two file-backed configuration stores, fills the source and a partly overlapping target,
 * and runs one migration controller per test against them through a MigrationContextImpl. Each
 * test then reads the target store to see what was copied, renamed, merged or left out. setUp runs
 * before every test, so each test starts from fresh folders and the same seeded data. The cluster
 * id mapping that setUp registers is what the HTTP rename test depends on.
 */
package com.sap.sdt.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.MigrationContextImpl;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.status.StatusImpl;
import com.sap.sdt.jmt.version.J2EEEngineVersion;
import com.sap.sdt.jmt.version.VersionsImpl;
import com.sap.sdt.mc.deploy.DeployDataController;
import com.sap.sdt.mc.http.HttpCfgController;
import com.sap.sdt.mc.http.HttpDataController;
import com.sap.sdt.mc.shell.ShellDataCfgController;
import com.sap.sdt.serviceframework.ServiceFrameworkResourceAccessor;
import com.sap.sdt.serviceframework630.impl.ClusterDataImpl;
import com.sap.sdt.serviceframework630.impl.CommonFactoryImpl;
import com.sap.sdt.serviceframework710.impl.CommonFactory710Impl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the migration controllers of 027 as the executers call them: what each copies from a
 * source to a target store, which source releases it migrates, and what it hands to delegation.
 */
public class MigrationControllersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both stores are rebuilt for each test; the controllers read from source and write into
     * target.
     */
    private ConfigurationHandlerFactory source;
    private ConfigurationHandlerFactory target;

    /**
     * Each store is rooted at the given folder through the store.dir property, so the two
     * temporary folders keep source and target apart.
     */
    private static ConfigurationHandlerFactory store(File dir) {
        Properties p = new Properties();
        p.setProperty("store.dir", dir.getPath());
        return new ConfigurationManagerBootstrapImpl(p);
    }

    /**
     * Splits the path once, at the first slash. The head names a root configuration, which is
     * opened if present and created when opening throws NameNotFoundException. The rest becomes
     * one sub configuration path. For "apps/sap.com/shop" the root is "apps" and "sap.com/shop" is
     * created under it; for "deploy" the root itself is returned.
     */
    private static Configuration create(ConfigurationHandler h, String path) throws Exception {
        String[] parts = path.split("/", 2);
        Configuration root;
        try {
            root = h.openConfiguration(parts[0], 1);
        } catch (com.sap.engine.frame.core.configuration.NameNotFoundException e) {
            root = h.createRootConfiguration(parts[0]);
        }
        return parts.length == 1 ? root : root.createSubConfiguration(parts[1]);
    }

    @Before
    public void setUp() throws Exception {
        source = store(tmp.newFolder("source"));
        target = store(tmp.newFolder("target"));
        ConfigurationHandler s = source.getConfigurationHandler();
        for (String c : new String[] { "Root", "Aliases", "StartPage" }) {
            Configuration cfg = create(s, "HttpHosts/default/" + c);
            cfg.addConfigEntry("default", c);
            cfg.addConfigEntry("3000150", c + "-node");
        }
        create(s, "deploy").addConfigEntry("deploy.mode", "offline");
        create(s, "deploy/history").addConfigEntry("last", "shop");
        create(s, "apps/sap.com/shop").addConfigEntry("status", "started");
        create(s, "apps/sap.com/sourceonly").addConfigEntry("status", "stopped");
        s.commit();
        ConfigurationHandler t = target.getConfigurationHandler();
        create(t, "HttpHosts");
        create(t, "deploy");
        // The target's shop already has a version entry, so the deploy test can see whether the
        // merge keeps target entries.
        create(t, "apps/sap.com/shop").addConfigEntry("version", "1.0");
        create(t, "apps/sap.com/targetonly");
        t.commit();
        // Registers that node id 3000150 of 6.30 becomes 13000150 in 7.10; the HTTP test expects
        // the "3000150" entry key to be renamed to "13000150".
        ClusterDataImpl.createIdMapping("6.30", new int[] { 3000150 }, "7.10", new int[] { 13000150 });
    }

    /**
     * Only the source engine version varies; the target is always 7.10, and the status trace and
     * the data model live in the temporary folder.
     */
    private MigrationContextImpl context(String sourceVersion) {
        Category cat = Category.getCategory("/System/Server/Upgrade/test");
        Location loc = Location.getLocation("com.sap.sdt.mc.test");
        HashMap src = new HashMap();
        src.put("J2EE Engine", new J2EEEngineVersion(sourceVersion));
        HashMap tgt = new HashMap();
        tgt.put("J2EE Engine", new J2EEEngineVersion("7.10"));
        return new MigrationContextImpl(new VersionsImpl(src), new VersionsImpl(tgt), cat, loc,
                new MigrationControllersResourceAccessor(), new StatusImpl(new File(tmp.getRoot(), "status.trc").getPath(),
                        cat, loc), true, tmp.getRoot().getPath(), null, source, target,
                new JMTDataModel(tmp.getRoot().getPath(), "JMT"), new Properties());
    }

    /**
     * Reads from the target store and returns null for a missing entry instead of failing, so a
     * test can assert that an entry is absent.
     */
    private Object entry(String path, String name) throws Exception {
        Configuration cfg = target.getConfigurationHandler().openConfiguration(path, 0);
        return cfg.existsConfigEntry(name) ? cfg.getConfigEntry(name) : null;
    }

    @Test
    public void httpDataControllerRenamesClusterNodeEntriesOnlyFor630Sources() throws Exception {
        // A 7.00 source must leave the target untouched: no default host appears under HttpHosts.
        new HttpDataController().migrateEngineData(context("7.00"), source.getConfigurationHandler(),
                target.getConfigurationHandler(), null);
        assertFalse(target.getConfigurationHandler().openConfiguration("HttpHosts", 0).existsSubConfiguration("default"));

        // With 6.30 the host data is copied and the node entry key is mapped. Root's "3000150"
        // value "Root-node" ends up under "13000150", plain entries such as "default" keep their
        // name, and the old key is gone.
        new HttpDataController().migrateEngineData(context("6.30"), source.getConfigurationHandler(),
                target.getConfigurationHandler(), null);
        assertEquals("Root-node", entry("HttpHosts/default/Root", "13000150"));
        assertEquals("StartPage", entry("HttpHosts/default/StartPage", "default"));
        assertNull(entry("HttpHosts/default/Aliases", "3000150"));
    }

    @Test
    public void deployDataControllerCopiesDeployAndMergesOnlyApplicationsOfTheTarget() throws Exception {
        final List<String> delegated = new ArrayList<String>();
        // Records each delegation as source path -> target path instead of delegating.
        Delegator delegator = new Delegator() {
            public void delegate(com.sap.sdt.jmt.mc.MigrationContext ctx, Configuration src, Configuration tgt) {
                delegated.add(src.getPath() + "->" + tgt.getPath());
            }
        };
        new DeployDataController().migrateEngineData(context("6.30"), source.getConfigurationHandler(),
                target.getConfigurationHandler(), delegator);
        // The whole deploy subtree is copied, history included. shop gets the source status and
        // keeps the target's version, sourceonly is not created, and only shop, the one
        // application in both stores, is handed to the delegator.
        assertEquals("offline", entry("deploy", "deploy.mode"));
        assertEquals("shop", entry("deploy/history", "last"));
        assertEquals("started", entry("apps/sap.com/shop", "status"));
        assertEquals("1.0", entry("apps/sap.com/shop", "version"));
        assertFalse(target.getConfigurationHandler().openConfiguration("apps/sap.com", 0).existsSubConfiguration("sourceonly"));
        assertEquals(1, delegated.size());
        assertEquals("apps/sap.com/shop->apps/sap.com/shop", delegated.get(0));
    }

    @Test
    public void httpCfgControllerMigratesCustomPropertiesButNotExcludedOnes() throws Exception {
        // In the source http properties, KeepAliveTimeout, ServerName and Timeout are each set to
        // a value other than the one they were created with, while Untouched keeps its creation
        // value; the target template T already holds Timeout and MaxThreads.
        ConfigurationHandler s = source.getConfigurationHandler();
        Configuration svc = create(s, "cluster_data/server/cfg/services");
        PropertySheet sheet = svc.createSubConfiguration("http", 1).getPropertySheetInterface();
        sheet.createPropertyEntry("KeepAliveTimeout", "15", null).setValue("30");
        sheet.createPropertyEntry("ServerName", "J2EE", null).setValue("ABC");
        sheet.createPropertyEntry("Timeout", "60", null).setValue("120");
        sheet.createPropertyEntry("Untouched", "1", null);
        s.commit();
        ConfigurationHandler t = target.getConfigurationHandler();
        Configuration tsvc = create(t, "cluster_config/system/templates/T/cfg/services/http");
        PropertySheet tsheet = tsvc.createSubConfiguration("properties", 1).getPropertySheetInterface();
        tsheet.createPropertyEntry("Timeout", "60", null);
        tsheet.createPropertyEntry("MaxThreads", "40", null);
        t.commit();
        // The settings name the http component and exclude ServerName from migration.
        Properties settings = new Properties();
        settings.setProperty("isService", "true");
        settings.setProperty("component.name", "http");
        settings.setProperty("exclude.0", "ServerName");
        HttpCfgController controller = new HttpCfgController();
        controller.initialize(settings);
        ServiceFrameworkResourceAccessor accessor = new ServiceFrameworkResourceAccessor();
        // The source factory reads the 6.30 layout, and the target factory writes under template
        // "T", which is where the results are read below.
        controller.migrateEngineCfg(context("6.30"),
                new CommonFactoryImpl("6.30", source.getConfigurationHandler(), -1, null, null, accessor),
                new CommonFactory710Impl(target, "migrated_all", 0, "", "T", null, null, accessor), 0, true);

        Properties migrated = target.getConfigurationHandler()
                .openConfiguration("cluster_config/system/templates/T/cfg/services/http/properties", 0)
                .getPropertySheetInterface().getProperties();
        // The changed values 30 and 120 win and the target-only MaxThreads survives. The excluded
        // ServerName is left out, and Untouched, never changed in the source, is not carried over.
        assertEquals("30", migrated.getProperty("KeepAliveTimeout"));
        assertEquals("120", migrated.getProperty("Timeout"));
        assertEquals("40", migrated.getProperty("MaxThreads"));
        assertNull(migrated.getProperty("ServerName"));
        assertNull(migrated.getProperty("Untouched"));
    }

    @Test
    public void shellCfgControllerMigratesSourceSettingsAndKeepsTheTargetsOwn() throws Exception {
        // The shell Port is changed from 2323 to 2424 in the source; the target has Port at 2323
        // and its own Timeout changed from 60 to 90.
        ConfigurationHandler s = source.getConfigurationHandler();
        create(s, "cluster_data/server/cfg/services").createSubConfiguration("shell", 1).getPropertySheetInterface()
                .createPropertyEntry("Port", "2323", null).setValue("2424");
        create(s, "cluster_data/dispatcher");
        s.commit();
        ConfigurationHandler t = target.getConfigurationHandler();
        PropertySheet tsheet = create(t, "cluster_data/server/cfg/services").createSubConfiguration("shell", 1).getPropertySheetInterface();
        tsheet.createPropertyEntry("Port", "2323", null);
        tsheet.createPropertyEntry("Timeout", "60", null).setValue("90");
        t.commit();
        ServiceFrameworkResourceAccessor accessor = new ServiceFrameworkResourceAccessor();
        // Both factories use the 6.30 layout here, so source and target are read and written under
        // the same cluster_data path.
        new ShellDataCfgController().migrateEngineCfg(context("6.30"),
                new CommonFactoryImpl("6.30", source.getConfigurationHandler(), -1, null, null, accessor),
                new CommonFactoryImpl("6.30", target.getConfigurationHandler(), -1, null, null, accessor));

        Properties migrated = target.getConfigurationHandler().openConfiguration("cluster_data/server/cfg/services/shell", 0)
                .getPropertySheetInterface().getProperties();
        // The source's Port value replaces the target's, and the target's own Timeout of 90 is
        // kept.
        assertEquals("2424", migrated.getProperty("Port"));
        assertEquals("90", migrated.getProperty("Timeout"));
    }
}
