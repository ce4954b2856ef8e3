/*
 * Runs each DMT command as a separate process on a temporary root directory and checks its return
 * code, its output, the files it writes and the tables left in PostgreSQL. Handler and
 * statement-list XML are built as strings and written into the root. Tables are read back through
 * JDBC metadata or a one-parameter COUNT query. Every dmt_ table a test may touch is dropped
 * before and after each test, so the tests do not depend on each other's order. Error cases check
 * that nothing reached the database as well as the message shown.
 */
package com.sap.sdt.dmt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.db.dmtif.DMTTestRoot;
import com.sap.sdt.db.dmtif.DMTTestRoot.Run;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DMT commands, each started as "java DMT <command> ..." on a DMT root directory, against
 * the PostgreSQL server of .ci/start-postgres.sh (platform code ORA).
 */
public class DMTCommandsTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so every test gets an
     * empty DMT root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Rebuilt in setUp for each test on the new temporary folder; its dmt call returns a Run
     * holding the exit code and the captured output.
     */
    private DMTTestRoot root;

    @Before
    public void setUp() throws Exception {
        root = new DMTTestRoot(tmp.getRoot());
        // The same fixed list is dropped here and in tearDown; IF EXISTS keeps the drop from
        // failing when a table was never made, and a test that adds a new table name must add it
        // to both lists.
        DMTTestRoot.sql("DROP TABLE IF EXISTS dmt_a, dmt_a_shd, dmt_b, dmt_b_new, dmt_c, dmt_d, dmt_e, dmt_x");
    }

    @After
    public void tearDown() throws Exception {
        DMTTestRoot.sql("DROP TABLE IF EXISTS dmt_a, dmt_a_shd, dmt_b, dmt_b_new, dmt_c, dmt_d, dmt_e, dmt_x");
    }

    /**
     * Looks the table up by exact name in schema public through JDBC metadata; the tests use
     * lower-case names, which match PostgreSQL's folding of unquoted identifiers.
     */
    private static boolean exists(String table) throws Exception {
        Connection con = DMTTestRoot.connect();
        try {
            DatabaseMetaData md = con.getMetaData();
            ResultSet rs = md.getTables(null, "public", table, null);
            boolean found = rs.next();
            rs.close();
            return found;
        } finally {
            con.close();
        }
    }

    /**
     * Runs a query with exactly one ? bound to value and returns the first column of its first
     * row; a COUNT query always yields one row, so rs.next is not checked.
     */
    private static int count(String sqlWithParam, String value) throws Exception {
        Connection con = DMTTestRoot.connect();
        try {
            PreparedStatement ps = con.prepareStatement(sqlWithParam);
            ps.setString(1, value);
            ResultSet rs = ps.executeQuery();
            rs.next();
            int n = rs.getInt(1);
            rs.close();
            ps.close();
            return n;
        } finally {
            // The connection is closed even when the query throws; the statement and result set
            // are closed only on success.
            con.close();
        }
    }

    /** A variable handler with a statement template id and a TABLE_LIST as the 006 generator writes it. */
    private static String tableListHandler(String templateId, String[]... rows) {
        // Four columns with one key column, so each row is passed as table name, shadow name,
        // destination name and copy action, where null leaves a value out.
        return tableList(templateId, new String[] {"TABNAME", "SHD_TABNAME", "DEST_TABNAME", "COPY_ACTION"}, rows);
    }

    /** As tableListHandler, with the TABLE_LIST columns given. */
    private static String tableList(String templateId, String[] columns, String[]... rows) {
        // NumberColumns is taken from the columns given, so it always matches the column list; the
        // rows appended below must have the same width.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?>\n<VariableHandler name=\"vh\">\n")
            .append("  <StringVariable name=\"STATEMENT_TEMPLATE_ID\">").append(templateId).append("</StringVariable>\n")
            .append("  <StringTable name=\"TABLE_LIST\">\n")
            .append("    <TableDefinition NumberKeyColumns=\"1\" NumberColumns=\"").append(columns.length).append("\">\n")
            .append(DMTTestRoot.columns(columns))
            .append("    </TableDefinition>\n");
        for (int i = 0; i < rows.length; i++) {
            sb.append(DMTTestRoot.row(rows[i]));
        }
        // An INDEX_LIST with its two key columns and no rows is always appended, so every
        // generated handler carries both lists.
        sb.append("  </StringTable>\n  <StringTable name=\"INDEX_LIST\">\n")
            .append("    <TableDefinition NumberKeyColumns=\"2\" NumberColumns=\"3\">\n")
            .append(DMTTestRoot.columns("TABNAME", "IDXNAME", "SHD_IDXNAME"))
            .append("    </TableDefinition>\n  </StringTable>\n</VariableHandler>\n");
        return sb.toString();
    }

    /** A SELECT handler whose one query writes its result to RESULT_X.xml as table RESULT. */
    private static String queryHandler(String statement) {
        // One query row numbered 1; its result goes to RESULT_X.xml at the root under the table
        // name RESULT, which the runquery tests read back.
        return "<?xml version=\"1.0\"?>\n<VariableHandler name=\"q\">\n"
            + "  <StringVariable name=\"STATEMENT_TEMPLATE_ID\">SELECT</StringVariable>\n"
            + "  <StringTable name=\"QUERY_LIST\">\n"
            + "    <TableDefinition NumberKeyColumns=\"1\" NumberColumns=\"4\">\n"
            + DMTTestRoot.columns("Number", "Statement", "ResultFile", "VarName")
            + "    </TableDefinition>\n"
            + DMTTestRoot.row("1", statement, "RESULT_X.xml", "RESULT")
            + "  </StringTable>\n</VariableHandler>\n";
    }

    @Test
    public void executeRunsStatementsAndSavesTheirStatus() throws Exception {
        // The third statement drops a table that setUp has just removed, so it must fail while the
        // first two succeed.
        root.write("param/STMT_T.xml", "<?xml version=\"1.0\"?>\n<StatementList>\n"
            + "  <Statement><SqlStatement>CREATE TABLE dmt_x (id INT, name VARCHAR(20))</SqlStatement></Statement>\n"
            + "  <Statement><SqlStatement>INSERT INTO dmt_x VALUES (1, 'one')</SqlStatement></Statement>\n"
            + "  <Statement><SqlStatement>DROP TABLE dmt_d</SqlStatement></Statement>\n"
            + "</StatementList>\n");

        Run run = root.dmt("execute", "STMT_T.xml", "-descriptor=" + DMTTestRoot.NATIVE, "-platform=ORA");

        // A single failed statement gives exit code 1, although the CREATE and INSERT before it
        // stay in effect, as the count below shows.
        assertEquals(run.output, 1, run.rc);
        assertEquals(1, count("SELECT COUNT(*) FROM dmt_x WHERE name = ?", "one"));
        // the status of every statement is saved, the failed one with its error
        String saved = root.read("param/STMT_T.xml");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of executed="true" occurrences; 3 means the failed statement is marked as well.
        assertEquals(saved, 3, saved.split("executed=\"true\"", -1).length - 1);
        assertTrue(saved, saved.contains("<Error>") && saved.contains("dmt_d"));
    }

    @Test
    public void executeUsesThePlatformDescriptionOfTheParamDirectory() throws Exception {
        // PostgreSQL reports every error with vendor code 0; this ORA description lists 0 as
        // "object not found", so the DROP of a missing table is ignored
        root.write("param/ORA.xml", "<?xml version=\"1.0\"?>\n<DatabasePlatform>\n"
            + "  <PlatformIdentifier>ORA</PlatformIdentifier>\n  <OpenQuote>\"</OpenQuote>\n  <CloseQuote>\"</CloseQuote>\n"
            + "  <DbObjectNotFoundCodes>\n    <Code objtype=\"Table\"><Value>0</Value><Text>no such table</Text></Code>\n"
            + "  </DbObjectNotFoundCodes>\n</DatabasePlatform>\n");
        // Without the platform file above, this DROP fails as in the first test; here it is the
        // only statement.
        root.write("param/STMT_T.xml", "<?xml version=\"1.0\"?>\n<StatementList>\n"
            + "  <Statement><SqlStatement>DROP TABLE dmt_d</SqlStatement></Statement>\n"
            + "</StatementList>\n");

        Run run = root.dmt("execute", "STMT_T.xml", "-descriptor=" + DMTTestRoot.NATIVE, "-platform=ORA");

        // Exit code 0 and no Error element show that the description in param was used in place of
        // the built-in ORA one.
        assertEquals(run.output, 0, run.rc);
        assertFalse(root.read("param/STMT_T.xml").contains("<Error>"));
    }

    @Test
    public void executeAgainRetriesOnlyTheFailedStatements() throws Exception {
        root.write("param/STMT_T.xml", "<?xml version=\"1.0\"?>\n<StatementList>\n"
            + "  <Statement><SqlStatement>CREATE TABLE dmt_x (id INT)</SqlStatement></Statement>\n"
            + "  <Statement><SqlStatement>DROP TABLE dmt_d</SqlStatement></Statement>\n"
            + "</StatementList>\n");
        // The first run fails on the DROP, because dmt_d does not exist yet.
        assertEquals(1, root.dmt("execute", "STMT_T.xml", "-descriptor=" + DMTTestRoot.NATIVE, "-platform=ORA").rc);
        // Creating dmt_d now lets the retried DROP succeed.
        DMTTestRoot.sql("CREATE TABLE dmt_d (id INT)");

        // CREATE TABLE dmt_x ran before and would fail now; only the DROP is run again
        Run run = root.dmt("execute", "STMT_T.xml", "-descriptor=" + DMTTestRoot.NATIVE, "-platform=ORA");

        assertEquals(run.output, 0, run.rc);
        // The DROP did run on the second pass, as dmt_d is gone.
        assertFalse(exists("dmt_d"));
        assertFalse(root.read("param/STMT_T.xml").contains("<Error>"));
    }

    @Test
    public void generateWritesTheStatementsOfATemplate() throws Exception {
        // Two rows with no shadow name and copy action NONE; DROP_TABLE yields one DROP TABLE
        // statement for each row, named by its table.
        root.write("gen.xml", tableListHandler("DROP_TABLE", new String[] { "dmt_c", null, "dmt_c", "NONE" },
                                                       new String[] { "dmt_d", null, "dmt_d", "NONE" }));

        // The list name is given bare and appears under param, while the handler is given as an
        // absolute path.
        Run run = root.dmt("generate", "STMT_GEN.xml", root.file("gen.xml").getAbsolutePath(),
                           "-descriptor=" + DMTTestRoot.NATIVE, "-platform=ORA");

        assertEquals(run.output, 0, run.rc);
        String list = root.read("param/STMT_GEN.xml");
        assertTrue(list, list.contains("<SqlStatement>DROP TABLE dmt_c</SqlStatement>"));
        assertTrue(list, list.contains("<SqlStatement>DROP TABLE dmt_d</SqlStatement>"));
    }

    @Test
    public void generateRejectsAPlatformOtherThanTheOneOfTheRoot() throws Exception {
        // the root is set up for ORA, whose RENAME_TABLE is ALTER TABLE ... RENAME TO, not MSS's
        root.write("gen.xml", tableListHandler("RENAME_TABLE", new String[] { "dmt_b", null, "dmt_b_new", "NONE" }));

        Run run = root.dmt("generate", "STMT_GEN.xml", root.file("gen.xml").getAbsolutePath(),
                           "-descriptor=" + DMTTestRoot.NATIVE, "-platform=MSS");

        assertEquals(run.output, 1, run.rc);
        assertTrue(run.output, run.output.contains("does not support database MSS"));
        // The command fails before writing, so no statement list appears in param.
        assertFalse(root.file("param/STMT_GEN.xml").exists());
    }

    @Test
    public void runqueryWritesTheResultFile() throws Exception {
        // Two rows, so the result file must contain both names.
        DMTTestRoot.sql("CREATE TABLE dmt_x (id INT, name VARCHAR(20))", "INSERT INTO dmt_x VALUES (1, 'one'), (2, 'two')");
        root.write("q.xml", queryHandler("SELECT id, name FROM dmt_x ORDER BY id"));

        Run run = root.dmt("runquery", root.file("q.xml").getAbsolutePath(), "-descriptor=" + DMTTestRoot.NATIVE,
                           "-platform=ORA");

        assertEquals(run.output, 0, run.rc);
        String result = root.read("RESULT_X.xml");
        assertTrue(result, result.contains("<StringTable name=\"RESULT\">"));
        assertTrue(result, result.contains("<StringValue>one</StringValue>") && result.contains("<StringValue>two</StringValue>"));
    }

    @Test
    public void runqueryFailsWhenItsResultCannotBeSaved() throws Exception {
        DMTTestRoot.sql("CREATE TABLE dmt_x (id INT)", "INSERT INTO dmt_x VALUES (1)");
        // a directory stands where the result file is to be written
        assertTrue(root.file("RESULT_X.xml").mkdir());
        root.write("q.xml", queryHandler("SELECT id FROM dmt_x"));

        Run run = root.dmt("runquery", root.file("q.xml").getAbsolutePath(), "-descriptor=" + DMTTestRoot.NATIVE,
                           "-platform=ORA");

        // The query itself is valid, so exit code 1 comes only from the failed save.
        assertEquals(run.output, 1, run.rc);
    }

    @Test
    public void runhandlerSwitchesAnEmptyTableListWithoutError() throws Exception {
        // Six columns and no rows: the switch has nothing to do, and the test checks that an empty
        // list still ends with code 0.
        root.write("switch.xml", tableList("SWITCH_TABLE",
            new String[] {"TABNAME", "BACKUP_TABNAME", "DEST_TABNAME", "SHD_TABNAME", "ARCHIVE", "ARCHIVE_ENTRY"}));

        Run run = root.dmt("runhandler", root.file("switch.xml").getAbsolutePath(), "-descriptor=" + DMTTestRoot.OPENSQL,
                           "-platform=ORA");

        assertEquals(run.output, 0, run.rc);
    }

    @Test
    public void runhandlerCopiesRenamesAndDropsTables() throws Exception {
        DMTTestRoot.sql("CREATE TABLE dmt_a (id INT PRIMARY KEY, name VARCHAR(20))",
                        "INSERT INTO dmt_a VALUES (1, 'one')",
                        "CREATE TABLE dmt_a_shd (id INT PRIMARY KEY, name VARCHAR(20))",
                        "CREATE TABLE dmt_b (id INT)", "CREATE TABLE dmt_c (id INT)");
        // TO_SHADOW copies the rows of dmt_a into its shadow table dmt_a_shd, which setUp's drop
        // list also covers.
        root.write("copy.xml", tableListHandler("COPY_TABLES", new String[] { "dmt_a", "dmt_a_shd", "dmt_a", "TO_SHADOW" }));
        root.write("rename.xml", tableListHandler("RENAME_TABLE", new String[] { "dmt_b", null, "dmt_b_new", "NONE" }));
        root.write("drop.xml", tableListHandler("DROP_TABLE", new String[] { "dmt_c", null, "dmt_c", "NONE" }));
        String desc = "-descriptor=" + DMTTestRoot.OPENSQL;

        // The three handlers run one after another, each on its own tables, so their results do
        // not depend on each other's order.
        Run copy = root.dmt("runhandler", root.file("copy.xml").getAbsolutePath(), desc, "-platform=ORA");
        Run rename = root.dmt("runhandler", root.file("rename.xml").getAbsolutePath(), desc, "-platform=ORA");
        Run drop = root.dmt("runhandler", root.file("drop.xml").getAbsolutePath(), desc, "-platform=ORA");

        assertEquals(copy.output, 0, copy.rc);
        // The one row inserted into dmt_a now also sits in the shadow table.
        assertEquals(1, count("SELECT COUNT(*) FROM dmt_a_shd WHERE name = ?", "one"));
        assertEquals(rename.output, 0, rename.rc);
        assertFalse(exists("dmt_b"));
        assertTrue(exists("dmt_b_new"));
        assertEquals(drop.output, 0, drop.rc);
        assertFalse(exists("dmt_c"));
        // the default branch keeps its statement list, with the status of each statement
        assertTrue(root.read("STMT_drop.xml").contains("executed=\"true\""));
    }

    @Test
    public void ddicCreatesTheTablesOfItsListFromTheirDescriptions() throws Exception {
        // The table description is read from config by its ArchiveEntry name; it defines two
        // columns, a primary key on id and the index dmt_e_i1 on name.
        root.write("config/dmt_e.xml", "<Dbtable name=\"dmt_e\"><name>dmt_e</name><columns>"
            + "<column name=\"id\">INT NOT NULL</column><column name=\"name\">VARCHAR(20)</column></columns>"
            + "<primary-key><tabname>dmt_e</tabname><column>id</column></primary-key><indexes>"
            + "<index name=\"dmt_e_i1\"><tabname>dmt_e</tabname><column>name</column></index></indexes></Dbtable>\n");
        // the table list as TableList.save writes it; an ArchiveEntry without Archive is read from config/
        root.write("ddic.xml", "<?xml version=\"1.0\"?>\n<VariableHandler name=\"ddic\">\n"
            + "  <StringVariable name=\"STATEMENT_TEMPLATE_ID\">CREATE_TABLE</StringVariable>\n"
            + "  <StringTable name=\"TABLE_LIST\">\n    <TableDefinition NumberKeyColumns=\"1\" NumberColumns=\"11\">\n"
            + DMTTestRoot.columns("TableName", "isUpgradeTable", "isShadowTable", "ShadowName", "DstTableName", "BackupName",
                                  "isNewTable", "CopyAction", "SwitchAction", "Archive", "ArchiveEntry")
            + "    </TableDefinition>\n"
            + DMTTestRoot.row("dmt_e", "false", "false", null, "dmt_e", null, "true", "NONE", null, null, "dmt_e.xml")
            + "  </StringTable>\n  <StringTable name=\"INDEX_LIST\">\n    <TableDefinition NumberKeyColumns=\"2\" NumberColumns=\"3\">\n"
            + DMTTestRoot.columns("TableName", "IndexName", "ShadowName")
            + "    </TableDefinition>\n  </StringTable>\n</VariableHandler>\n");

        // The row above is marked as a new table with copy action NONE; CREATE_TABLE builds the
        // table and its index from the description.
        Run run = root.dmt("ddic", root.file("ddic.xml").getAbsolutePath(), "-descriptor=" + DMTTestRoot.OPENSQL, "-platform=ORA");

        assertEquals(run.output, 0, run.rc);
        assertTrue(exists("dmt_e"));
        // The index is looked up by name in the PostgreSQL catalogue view pg_indexes.
        assertEquals(1, count("SELECT COUNT(*) FROM pg_indexes WHERE indexname = ?", "dmt_e_i1"));
    }

    @Test
    public void dbinfoRejectsAProductOutsideThePlatformCodes() throws Exception {
        // No -platform is given, and info.xml is not written beforehand.
        Run run = root.dmt("dbinfo", root.file("info.xml").getAbsolutePath(), "-descriptor=" + DMTTestRoot.NATIVE);

        // the metadata is read and logged, but PostgreSQL is none of the platforms DB2 ... HDB
        assertEquals(run.output, 1, run.rc);
        assertTrue(run.output, run.output.contains("Unknown database product PostgreSQL."));
        // The product name is logged to log/DMT.LOG before the product check fails.
        assertTrue(root.read("log/DMT.LOG").contains("Database product name: PostgreSQL"));
    }

    @Test
    public void aMissingDescriptorGivesTheDescriptorError() throws Exception {
        root.write("param/STMT_T.xml", "<?xml version=\"1.0\"?>\n<StatementList>\n"
            + "  <Statement><SqlStatement>CREATE TABLE dmt_x (id INT)</SqlStatement></Statement>\n"
            + "</StatementList>\n");

        // NOSUCH names no descriptor file, and the error names the file NOSUCH.xml that was looked
        // for.
        Run run = root.dmt("execute", "STMT_T.xml", "-descriptor=NOSUCH", "-platform=ORA");

        assertEquals(run.output, 1, run.rc);
        assertTrue(run.output, run.output.contains("Error in descriptor") && run.output.contains("NOSUCH.xml"));
        // The descriptor error stops the command before any statement runs.
        assertFalse(exists("dmt_x"));
    }

    @Test
    public void aWrongPasswordGivesTheConnectionError() throws Exception {
        root.write("param/STMT_T.xml", "<?xml version=\"1.0\"?>\n<StatementList>\n"
            + "  <Statement><SqlStatement>CREATE TABLE dmt_x (id INT)</SqlStatement></Statement>\n"
            + "</StatementList>\n");

        // The password given overrides the one the descriptor would supply.
        Run run = root.dmt("execute", "STMT_T.xml", "-descriptor=" + DMTTestRoot.NATIVE, "-password=wrong", "-platform=ORA");

        assertEquals(run.output, 1, run.rc);
        // The output holds DMT's own message together with the server's reason.
        assertTrue(run.output, run.output.contains("Cannot connect to the database.") && run.output.contains("password authentication failed"));
        // No statement ran, because no connection was made.
        assertFalse(exists("dmt_x"));
    }
}
