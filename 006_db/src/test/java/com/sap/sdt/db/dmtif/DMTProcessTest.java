/*
 * Drives the DMT process classes end to end. Each test lays out a fresh DMT root in a temporary
 * folder and prepares tables directly over JDBC. It then starts a DMT run through DMTProcess or
 * BasicDMTProcess and checks the database, the files left in config/ and log/, or the exception
 * raised. The factory managers are initialized once per class, because getVHGenerator reads its
 * factory from DBFactoryManager. Tables dmt_p and dmt_q are dropped both before and after every
 * test, so a run aborted halfway cannot break the next CREATE TABLE.
 */
package com.sap.sdt.db.dmtif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.db.DBFactoryManager;
import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.main.CommonFileSystem;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.tables.CopyAction;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DMT process API of 006 as the upgrade phases use it; DMT runs as a process of its own on
 * the root directory of {@link DMTTestRoot}, against the PostgreSQL server of
 * .ci/start-postgres.sh.
 */
public class DMTProcessTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DMTTestRoot root;

    @BeforeClass
    public static void configureFactories() throws Exception {
        // as the boot strapping of the calling program does from its BOOTSTRAP.xml
        ClassLoader cl = DMTProcessTest.class.getClassLoader();
        UtilFactoryManager.getInstance().initialize(cl, "0", null);
        DBFactoryManager.getInstance().initialize(cl, "0", null);
    }

    @Before
    public void setUp() throws Exception {
        // The root must exist before properties() is called, because the file system handed to
        // every process is based on root.root.
        root = new DMTTestRoot(tmp.getRoot());
        ProcessFactory.setLogDir(tmp.getRoot().getAbsolutePath()); // as the boot strapping does: DMT.*.ERR there
        DMTTestRoot.sql("DROP TABLE IF EXISTS dmt_p, dmt_q");
    }

    @After
    public void tearDown() throws Exception {
        DMTTestRoot.sql("DROP TABLE IF EXISTS dmt_p, dmt_q");
    }

    /** The settings an upgrade phase hands to the process API. */
    private DMTPropertiesIF properties() {
        final CommonFileSystem fs = new CommonFileSystem(root.root);
        return new DMTPropertiesIF() {
            // The flag is ignored, and the Native SQL descriptor name is returned in both cases.
            public String getDescriptor(boolean withDMTJar) { return DMTTestRoot.NATIVE; }
            // Runs the child JVM on the test's own class path, so it finds the same classes,
            // including the PostgreSQL driver the fixture requires.
            public File[] getClassPath(boolean withDMTJar) { return classPath(); }
            public VHGeneratorIF getVHGenerator() {
                return DBFactoryManager.getVHGeneratorFactory().getVHGenerator(fs.getConfigDir());
            }
            public CommonFileSystemIF getFileSystem() { return fs; }
            public String getConnectUsername() { return null; }
            public String getConnectPassword() { return null; }
            public LoggerIF getLogger() { return new NullLogger(); }
        };
    }

    private static File[] classPath() {
        // Splits at the platform separator; on Unix, a.jar:b.jar gives two files. split drops
        // trailing empty entries.
        String[] cp = System.getProperty("java.class.path").split(File.pathSeparator);
        File[] files = new File[cp.length];
        for (int i = 0; i < cp.length; i++) {
            files[i] = new File(cp[i]);
        }
        return files;
    }

    private static boolean exists(String table) throws Exception {
        Connection con = DMTTestRoot.connect();
        try {
            // Searches only schema public and passes the lower-case name as given, which matches
            // because PostgreSQL stores unquoted table names in lower case.
            ResultSet rs = con.getMetaData().getTables(null, "public", table, null);
            boolean found = rs.next();
            rs.close();
            return found;
        } finally {
            con.close();
        }
    }

    @Test
    public void runQueryStartsDMTAndReadsTheResultBack() throws Exception {
        DMTTestRoot.sql("CREATE TABLE dmt_p (id INT, name VARCHAR(20))", "INSERT INTO dmt_p VALUES (1, 'one'), (2, 'two')");
        // DBCode.ORA matches the DB/CODE that the fixture writes into BOOTSTRAP.xml, although the
        // server is PostgreSQL.
        DMTProcess process = new DMTProcess(DBCode.ORA, classPath(), new String[0], DMTTestRoot.NATIVE, properties());

        StringTable result = process.runQuery("SELECT id, name FROM dmt_p ORDER BY id");

        StringTable.StringRowIterator rows = result.stringRowIterator();
        assertEquals("one", rows.next().getString("name"));
        assertEquals("two", rows.next().getString("name"));
        assertFalse(rows.hasNext());
        assertTrue(root.file("config/" + DMTProcess.RESULT_FILE_NAME).exists());
        // the DMT process logs to log/DMT.SELECT<n>.LOG
        boolean logged = false;
        // list() returns null if DMT never created log/, and the loop then throws and fails the
        // test; otherwise a single matching name is enough to set logged.
        for (String name : root.file("log").list()) {
            logged |= name.startsWith("DMT.SELECT") && name.endsWith(".LOG");
        }
        assertTrue(logged);
    }

    @Test
    public void executeRunsTheHandlerOfATemplateInDMT() throws Exception {
        DMTTestRoot.sql("CREATE TABLE dmt_q (id INT)");
        TableListIF tables = TableListFactory.get();
        // The list holds only dmt_q, so the generated statement file must name that table.
        tables.add(TableListFactory.getTable("dmt_q", "dmt_q", null, CopyAction.NONE, TableListFactory.getIndexList()));
        BasicDMTProcess process = new BasicDMTProcess(DBCode.ORA, classPath(), new String[0], DMTTestRoot.OPENSQL,
                                                      properties());

        process.execute("DROP_TABLE", tables);

        assertFalse(exists("dmt_q"));
        assertTrue(root.read("config/STMT_DMT.DROP_TABLE.xml").contains("DROP TABLE dmt_q"));
    }

    @Test
    public void aFailingDMTRunIsReportedWithItsLogFile() throws Exception {
        // No param/NOSUCH.xml exists in the root, so the run must fail, and the table list can
        // stay empty.
        DMTProcess process = new DMTProcess(DBCode.ORA, classPath(), new String[0], "NOSUCH", properties());
        try {
            process.execute("DROP_TABLE", TableListFactory.get());
            fail("DMT with a missing descriptor succeeded");
        } catch (DMTProcessException e) {
            // The message is expected to name DMT.DROP_TABLE.LOG, the log of this failed run, and
            // it is shown if the assertion fails.
            assertTrue(e.getMessage(), e.getMessage().contains("DMT.DROP_TABLE.LOG"));
        }
    }
}
