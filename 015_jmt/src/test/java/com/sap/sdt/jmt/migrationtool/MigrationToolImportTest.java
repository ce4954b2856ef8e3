/*
 * Runs the import tool of a sample directory in each migration mode and checks the stores, files,
 * database tables and logs it leaves behind. Each test gets a fresh JmtSampleDir under a temporary
 * folder. A test may first edit the sample's configuration files, such as controllers.xml or a
 * controller property file. It then calls runImport with a mode, a start type and a scope, asserts
 * the exit code, and reads the results from the target store or directory. The database tests
 * share a helper that fills the sample database and adds a second table copy. The online tests
 * start a separate Java process or the export process and must stop it afterwards.
 */
package com.sap.sdt.jmt.migrationtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.engine.offline.OfflineToolStart;
import com.sap.sdt.jmt.JmtSampleDir;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MigrationToolImport runs the migration controllers of controllers.xml from the source
 * to the target configuration store of samples/jmt (migrate.database: from a table of the sample's
 * database into its shadow table; migrate.filesystem.data, migrate.online.engine.data and
 * migrate.data through the sample controllers of their kinds), and its lock and unlock reach a
 * running MigrationToolExport over the socket.
 */
public class MigrationToolImportTest {

    /**
     * Configuration path of the HTTP service under the template; the properties and persistent
     * files checked below sit under this path.
     */
    private static final String TEMPLATE_HTTP =
            "cluster_config/system/templates/Usage_Type_All_in_One/cfg/services/http";
    /**
     * The same service under one instance; MaxRequestSize and the descriptor are expected here
     * rather than under the template path.
     */
    private static final String INSTANCE_HTTP = "cluster_config/system/instances/ID13000150/cfg/services/http";

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so no test sees files
     * that another test wrote or changed.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private JmtSampleDir jmt;

    @Before
    public void setUp() throws Exception {
        // Built on the fresh temporary root, so every test starts from an unmodified copy of the
        // sample.
        jmt = new JmtSampleDir(tmp.getRoot());
    }

    @Test
    public void engineDataModeMigratesTheSourceStoreIntoTheTargetStore() throws Exception {
        // The first argument is only the failure message: a non-zero exit code shows the text of
        // ../JMT.log, read when the assertion is built.
        assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.engine.data", "restart", "all"));

        // engine.cfg.mc HttpCfgController: custom service properties, without the excluded one
        assertEquals("30", jmt.property("target-store", TEMPLATE_HTTP + "/properties", "KeepAliveTimeout"));
        assertEquals("true", jmt.property("target-store", TEMPLATE_HTTP + "/properties", "LogCLF"));
        assertEquals("80", jmt.property("target-store", TEMPLATE_HTTP + "/properties", "MaxThreads"));
        assertEquals("SAP NetWeaver Application Server",
                jmt.property("target-store", TEMPLATE_HTTP + "/properties", "ServerName"));
        assertEquals("60", jmt.property("target-store", TEMPLATE_HTTP + "/properties", "Timeout"));
        // MaxRequestSize is looked up under the instance path, while the values above are looked
        // up under the template path.
        assertEquals("4096", jmt.property("target-store", INSTANCE_HTTP + "/properties", "MaxRequestSize"));
        // Persistent files and descriptors are checked by content; the descriptor still contains
        // the old node id 3000150, unlike the data entries renamed below.
        assertTrue(jmt.file("target-store", TEMPLATE_HTTP + "/persistent", "mime.types").contains("application/pdf"));
        assertTrue(jmt.file("target-store", INSTANCE_HTTP + "/descriptors", "http-provider.xml").contains("3000150"));
        // engine.data.mc HttpDataController: entries of cluster node 3000150 renamed to 13000150
        assertEquals("./htdocs/node", jmt.entry("target-store", "HttpHosts/default/Root", "13000150"));
        // The old key must be absent, so the entry is moved to the new node id rather than copied.
        assertNull(jmt.entry("target-store", "HttpHosts/default/Root", "3000150"));
        // engine.data.mc DeployDataController and its delegation controller EjbDelegationController
        assertEquals("offline", jmt.entry("target-store", "deploy", "deploy.mode"));
        assertEquals("started", jmt.entry("target-store", "apps/sap.com/shop", "status"));
        assertEquals("stateless", jmt.entry("target-store", "apps/sap.com/shop/ejb/beans", "OrderBean"));
        // The ejb cache configuration stays out of the target in this run; the resume test adds a
        // controller that brings it over.
        assertFalse(jmt.exists("target-store", "apps/sap.com/shop/ejb/cache"));

        // the second run reads the data model the first one saved
        assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.engine.data", "resume", "calculated"));
        // The saved model names the deploy data controller, which shows that the first run
        // recorded its controllers there.
        assertTrue(jmt.read("JMT.DataModel.xml").contains("com.sap.sdt.mc.deploy.DeployDataController"));
    }

    @Test
    public void engineDataModeOnResumeRunsEachDelegationControllerOfAnApplication() throws Exception {
        // a second delegation controller below deploy, before ejb: it copies the ejb cache that ejb leaves out
        Files.write(new File(jmt.dir, "mc/cache.properties").toPath(),
                "include.configuration.0=ejb/cache/*\ncopycustomonly=false\n".getBytes("ISO-8859-1"));
        // Exact opening tag of the ejb controller in controllers.xml; if that text changes,
        // replace finds nothing and the test runs without the extra controller.
        String ejb = "<migration-controller name=\"com.sap.sdt.mc.ejb.EjbDelegationController\"";
        // The properties file is written as ISO-8859-1, the encoding java.util.Properties uses for
        // byte streams; the edited XML is written as UTF-8.
        Files.write(new File(jmt.dir, "controllers.xml").toPath(), jmt.read("controllers.xml").replace(ejb,
                "<migration-controller name=\"com.sap.sdt.mc.servlet_jsp.ServletJspDelegationController\" type=\"engine.data.mc\""
                + " property-file=\"mc/cache.properties\" resource-accessor=\"\" downtime-only=\"yes\"/>\n    " + ejb)
                .getBytes("UTF-8"));
        assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.engine.data", "resume", "all"));
        // OrderBean shows that ejb still ran, and the cache that the first test found missing now
        // exists, copied by the added controller.
        assertEquals("stateless", jmt.entry("target-store", "apps/sap.com/shop/ejb/beans", "OrderBean"));
        assertTrue(jmt.exists("target-store", "apps/sap.com/shop/ejb/cache"));
    }

    @Test
    public void deployModeRunsTheDeployController() throws Exception {
        // migrate.deploy yields the same deploy entries as the engine data mode in the first test.
        assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.deploy", "restart", "all"));
        assertEquals("offline", jmt.entry("target-store", "deploy", "deploy.mode"));
        assertEquals("started", jmt.entry("target-store", "apps/sap.com/shop", "status"));
    }

    /**
     * Opens the PostgreSQL database the sample's secure store names (bash .ci/start-postgres.sh),
     * fills it from database.sql and adds a second copy operation (table2.*) into a second shadow
     * table; the caller says whether that copy writes into the same connection.
     */
    private Connection sampleDatabaseWithSecondCopy(String sameTargetConnection) throws Exception {
        // Connection settings come from the jdbc/pool/ABC url, user and password keys of
        // SecStore.properties.
        Properties sec = new Properties();
        sec.load(new StringReader(jmt.read("SecStore.properties")));
        Connection con = DriverManager.getConnection(sec.getProperty("jdbc/pool/ABC/url"),
                sec.getProperty("jdbc/pool/ABC/user"), sec.getProperty("jdbc/pool/ABC/password"));
        try (Statement st = con.createStatement()) {
            // SQL line comments are stripped up to the end of the line before the text is split on
            // semicolons; blank pieces, such as the one after the last semicolon, are skipped.
            for (String sql : jmt.read("database.sql").replaceAll("--.*", "").split(";")) {
                if (sql.trim().length() > 0) {
                    st.execute(sql);
                }
            }
            // SHD_HOSTS2 is dropped and created empty, so the row counts asserted later come only
            // from the import.
            st.execute("DROP TABLE IF EXISTS SHD_HOSTS2");
            st.execute("CREATE TABLE SHD_HOSTS2 (HOST VARCHAR(64))");
        }
        // The table2 keys add the second copy: source JMT_HOSTS, target SHD_HOSTS2, the given
        // connection flag and a single column HOST.
        jmt.setProperty("mc/database.properties", "table2.sourceName", "JMT_HOSTS");
        jmt.setProperty("mc/database.properties", "table2.targetName", "SHD_HOSTS2");
        jmt.setProperty("mc/database.properties", "table2.sameTargetConnection", sameTargetConnection);
        jmt.setProperty("mc/database.properties", "table2.column1.name", "HOST");
        // The connection is still open; the caller closes it in its try-with-resources.
        return con;
    }

    @Test
    public void databaseModeCopiesEachListedTableIntoItsShadowTable() throws Exception {
        // Resources close in reverse order, so the statement closes before the connection.
        try (Connection con = sampleDatabaseWithSecondCopy("true"); Statement st = con.createStatement()) {
            assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.database", "restart", "all"));
            // Ordering by PORT fixes the row order: the first row has host localhost, the second
            // has port 50100, and there is no third row.
            ResultSet rs = st.executeQuery("SELECT HOST, PORT FROM SHD_HOSTS ORDER BY PORT");
            assertTrue(rs.next());
            assertEquals("localhost", rs.getString(1));
            assertTrue(rs.next());
            assertEquals(50100, rs.getInt(2));
            assertFalse(rs.next());
            // The second copy moves the same two JMT_HOSTS rows into its own shadow table.
            rs = st.executeQuery("SELECT COUNT(*) FROM SHD_HOSTS2");
            assertTrue(rs.next());
            assertEquals(2, rs.getInt(1));
        }
    }

    @Test
    public void databaseModeCopiesEachTableFromTheSourceIntoTheTargetConnection() throws Exception {
        try (Connection con = sampleDatabaseWithSecondCopy("false"); Statement st = con.createStatement()) {
            // two copies from the source connection into the target connection
            jmt.setProperty("mc/database.properties", "table1.sameTargetConnection", "false");
            // The copies between connections get a Java type for each column, String and Integer
            // for table1 and String for table2's HOST.
            jmt.setProperty("mc/database.properties", "table1.column1.type", "java.lang.String");
            jmt.setProperty("mc/database.properties", "table1.column2.type", "java.lang.Integer");
            jmt.setProperty("mc/database.properties", "table2.column1.type", "java.lang.String");
            assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.database", "restart", "all"));
            // One query returns both counts as two columns of a single row, and each is expected
            // to be 2.
            ResultSet rs = st.executeQuery("SELECT (SELECT COUNT(*) FROM SHD_HOSTS), (SELECT COUNT(*) FROM SHD_HOSTS2)");
            assertTrue(rs.next());
            assertEquals(2, rs.getInt(1));
            assertEquals(2, rs.getInt(2));
        }
    }

    @Test
    public void fileSystemOnlineEngineAndDataModesRunTheirControllers() throws Exception {
        // filesystem.mc: the files of sourceDir into targeDir; data.mc: the SLD host entry
        assertEquals(jmt.read("../JMT.log"), 0, jmt.runImport("migrate.filesystem.data", "restart", "all"));
        // Copied files are checked by content: the start page text, and equal text for mime.types
        // in the source and the target.
        assertTrue(jmt.read("target-files/htdocs/index.html").contains("ABC start page"));
        assertEquals(jmt.read("source-files/mime.types"), jmt.read("target-files/mime.types"));
        // migrate.data runs on the same directory after the filesystem run, and this assertion has
        // no log message.
        assertEquals(0, jmt.runImport("migrate.data", "restart", "all"));
        assertEquals("sldhost", jmt.entry("target-store", "sld", "sld.host"));

        // online.engine.mc: the import adds the engine's client jar (jars.dir/630) to the
        // FileClassLoader that loaded it, so it is started by the launcher, which alone is on the
        // class path; the JNDI stand-in serves online-store as the running engine
        File launcher = new File(OfflineToolStart.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Files.createDirectories(new File(jmt.dir, "lib/630").toPath());
        // The launcher itself is copied to lib/630/sapj2eeclient.jar, so a jar exists at the path
        // the import adds.
        Files.copy(launcher.toPath(), new File(jmt.dir, "lib/630/sapj2eeclient.jar").toPath());
        // The child runs in jmt.dir with stderr merged into OfflineToolStart.out; OfflineToolStart
        // receives the import class name, the class path from JmtSampleDir and the import
        // arguments, while the system property selects online-store.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dcom.sap.engine.store.dir=online-store", "-cp", launcher.getPath(), OfflineToolStart.class.getName(),
                MigrationToolImport.class.getName(), JmtSampleDir.classPath(), "migrate.online.engine.data",
                "restart", "downtime", "mti.properties", "all", ".").directory(jmt.dir).redirectErrorStream(true)
                .redirectOutput(new File(jmt.dir, "OfflineToolStart.out")).start();
        // waitFor returns false if the child is still running after 60 seconds, which fails the
        // test.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // On a non-zero exit, the logs of the sample directory are the failure message.
        assertEquals(jmt.logs(), 0, p.exitValue());
        // 45 differs from the 30 the offline engine data run yields in the first test, so this
        // value came from the online store.
        assertEquals("45", jmt.property("target-store", TEMPLATE_HTTP + "/properties", "KeepAliveTimeout"));
    }

    @Test
    public void lockUnlockAndOnlineDataReachTheRunningExport() throws Exception {
        // The export process runs during the four imports, and the finally block stops it even
        // when an assertion fails.
        Process export = jmt.startExport();
        try {
            // lock and unlock are expected to exit with 123, and the two data modes with 0.
            assertEquals(123, jmt.runImport("lock", "restart", "all"));
            assertEquals(0, jmt.runImport("request.online.data", "restart", "all"));
            // The extra argument passes the online-store directory to this import as a system
            // property.
            assertEquals(0, jmt.runImport("migrate.online.data", "restart", "all", "-Dcom.sap.engine.store.dir=online-store"));
            assertEquals(123, jmt.runImport("unlock", "restart", "all"));
        } finally {
            jmt.stopExport(export);
        }
        // MTE.LOG is read only after the export has stopped; its lock messages show that the lock
        // request reached the export.
        String mte = jmt.read("log/MTE.LOG");
        assertTrue(mte, mte.contains("Configuration cluster_data locked."));
        assertTrue(mte, mte.contains("Configuration HttpHosts locked."));
        assertTrue(mte, mte.contains("Configuration apps locked."));
        assertTrue(jmt.logs(), jmt.logs().contains("Retrieved resource value: true"));
        assertEquals("true", jmt.property("online-store", "cluster_data/server/cfg/services/http", "LogCLF"));
        // exitValue is read after stopExport, and 0 expects the export to have ended normally.
        assertEquals(0, export.exitValue());
    }
}
