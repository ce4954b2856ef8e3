/*
 * Builds a DMT root for tests and gives them JDBC access to the same PostgreSQL database that the
 * generated descriptors point at. The server settings are resolved once when the class loads. They
 * feed url(), connect(), the Native SQL descriptor, the Open SQL secure store and the tests' own
 * sql() calls, so all of these reach one database. The constructor must run before dmt() or any
 * DMT process, because it writes the descriptors and config/BOOTSTRAP.xml that those runs read.
 */
package com.sap.sdt.db.dmtif;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test fixture for the database tool tests of 001_dmt and 006_db: a DMT root directory laid out as
 * the README describes (param/ with the descriptors, config/BOOTSTRAP.xml, lib/, sec/ with the
 * secure store of the Open SQL descriptor) for the PostgreSQL server of .ci/start-postgres.sh.
 * Server settings come from the system properties dmt.db.host, dmt.db.port, dmt.db.name,
 * dmt.db.user, dmt.db.password or the environment variables DMT_DB_HOST, DMT_DB_PORT, DMT_DB_NAME,
 * DMT_DB_USER, DMT_DB_PASSWORD; defaults localhost, 5432, dmt, dmt, dmt.
 */
public class DMTTestRoot {

    public static final String HOST = setting("dmt.db.host", "DMT_DB_HOST", "localhost");
    public static final String PORT = setting("dmt.db.port", "DMT_DB_PORT", "5432");
    public static final String NAME = setting("dmt.db.name", "DMT_DB_NAME", "dmt");
    public static final String USER = setting("dmt.db.user", "DMT_DB_USER", "dmt");
    public static final String PASSWORD = setting("dmt.db.password", "DMT_DB_PASSWORD", "dmt");

    /** Name of the Native SQL descriptor (param/PG.xml). */
    public static final String NATIVE = "PG";
    /** Name of the Open SQL descriptor (param/PGOSQL.xml). */
    public static final String OPENSQL = "PGOSQL";

    /**
     * A system property wins over the environment variable, which wins over the default. With
     * -Ddmt.db.port=5433 and DMT_DB_PORT=6000 the port is 5433, and with neither set it is 5432.
     * Only null falls through, so an empty value is kept.
     */
    private static String setting(String property, String env, String def) {
        String value = System.getProperty(property);
        if (value == null) {
            value = System.getenv(env);
        }
        return value == null ? def : value;
    }

    public static String url() {
        return "jdbc:postgresql://" + HOST + ":" + PORT + "/" + NAME;
    }

    public static Connection connect() throws SQLException {
        // Opens a new connection on every call; the caller owns it and must close it.
        return DriverManager.getConnection(url(), USER, PASSWORD);
    }

    /** Runs statements of the test's own set-up and clean-up on the test database. */
    public static void sql(String... statements) throws SQLException {
        // The statements run in order on one connection, and JDBC opens connections in auto-commit
        // mode, so each is committed at once. The first failing statement throws, the rest are
        // skipped, and the connection is still closed.
        Connection con = connect();
        try {
            Statement st = con.createStatement();
            for (int i = 0; i < statements.length; i++) {
                st.execute(statements[i]);
            }
            st.close();
        } finally {
            con.close();
        }
    }

    public final File root;

    /** Lays out a DMT root directory for platform code ORA in the given (empty) directory. */
    public DMTTestRoot(File root) throws IOException {
        this.root = root;
        // These directories must exist before write is called, because write does not create
        // parent directories.
        new File(root, "param").mkdirs();
        new File(root, "config").mkdirs();
        new File(root, "lib").mkdirs();
        new File(root, "sec").mkdirs();
        String driverJar;
        try {
            // Finds the jar or class directory from which the driver class was loaded, so both
            // descriptors point DMT at the same driver the test uses.
            driverJar = new File(Class.forName("org.postgresql.Driver").getProtectionDomain().getCodeSource()
                .getLocation().getPath()).getAbsolutePath();
        } catch (ClassNotFoundException e) {
            throw new IOException("The PostgreSQL JDBC driver is not on the class path", e);
        }
        // The Native SQL descriptor carries the user, password and URL inline, taken from the same
        // settings as connect().
        write("param/" + NATIVE + ".xml",
              "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<DatabaseDescriptor>\n"
            + "  <NativeSQL>\n"
            + "    <DescriptorName>" + NATIVE + "</DescriptorName>\n"
            + "    <SchemaName>public</SchemaName>\n"
            + "    <DriverLocation>" + driverJar + "</DriverLocation>\n"
            + "    <User>" + USER + "</User>\n"
            + "    <Password>" + PASSWORD + "</Password>\n"
            + "    <ConnectionURL>" + url() + "</ConnectionURL>\n"
            + "    <DriverClassName>org.postgresql.Driver</DriverClassName>\n"
            + "  </NativeSQL>\n"
            + "</DatabaseDescriptor>\n");
        // Every key starts with jdbc/pool/DMT, the data source name that the Open SQL descriptor
        // refers to, so the two must change together.
        write("sec/SecStore.properties",
              "jdbc/pool/DMT/driver=org.postgresql.Driver\n"
            + "jdbc/pool/DMT/url=" + url() + "\n"
            + "jdbc/pool/DMT/user=" + USER + "\n"
            + "jdbc/pool/DMT/password=" + PASSWORD + "\n");
        write("sec/SecStore.key", "");
        // The secure store entries are built with file(), so they name the files written just
        // above under this root.
        write("param/" + OPENSQL + ".xml",
              "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<DatabaseDescriptor>\n"
            + "  <OpenSQL>\n"
            + "    <DescriptorName>" + OPENSQL + "</DescriptorName>\n"
            + "    <SchemaName>public</SchemaName>\n"
            + "    <DriverLocation>" + driverJar + "</DriverLocation>\n"
            + "    <SystemId>DMT</SystemId>\n"
            + "    <DataSource>jdbc/pool/DMT</DataSource>\n"
            + "    <SecStoreFile>" + file("sec/SecStore.properties") + "</SecStoreFile>\n"
            + "    <SecStoreKeyFile>" + file("sec/SecStore.key") + "</SecStoreKeyFile>\n"
            + "    <SecStoreLib>" + file("lib") + "</SecStoreLib>\n"
            + "  </OpenSQL>\n"
            + "</DatabaseDescriptor>\n");
        // DB/CODE is ORA, the platform code the tests pass to the DMT processes. The table
        // declares eight columns, one of them a key, and each row below supplies eight values.
        write("config/BOOTSTRAP.xml",
              "<?xml version=\"1.0\"?>\n"
            + "<VariableHandler name=\"BOOTSTRAP\">\n"
            + "  <StringVariable name=\"DB/CODE\">ORA</StringVariable>\n"
            + "  <StringTable name=\"FACTORY_MANAGER_CONFIGURATION\">\n"
            + "    <TableDefinition NumberKeyColumns=\"1\" NumberColumns=\"8\">\n"
            + columns("FACTORY_MANAGER", "PROJECT", "OS_DEPENDENT", "DB_DEPENDENT", "ER_DEPENDENT", "JAR_FILE",
                      "VERSION", "PROGRAMS")
            + "    </TableDefinition>\n"
            + row("com.sap.sdt.tools.UtilFactoryManager", "tools", "false", "false", "false", "sdt_tools", "0", null)
            + row("com.sap.sdt.db.DBFactoryManager", "db", "false", "false", "false", "sdt_db", "0", null)
            + row("com.sap.sdt.dmt.DMTFactoryManager", "dmt", "false", "true", "false", "sdt_dmt", "0", "DMT")
            + "  </StringTable>\n"
            + "</VariableHandler>\n");
    }

    public File file(String path) {
        return new File(root, path);
    }

    public void write(String path, String content) throws IOException {
        // Creates or overwrites the file as UTF-8, and closing in finally releases it even if
        // writing fails.
        Writer w = new OutputStreamWriter(new FileOutputStream(file(path)), StandardCharsets.UTF_8);
        try {
            w.write(content);
        } finally {
            w.close();
        }
    }

    public String read(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    /** XML of a string table's column names. */
    public static String columns(String... names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Names are inserted without escaping, so they must not contain XML markup characters;
            // columns("A", "B") gives two ColumnName lines.
            sb.append("      <ColumnName type=\"String\">").append(names[i]).append("</ColumnName>\n");
        }
        return sb.toString();
    }

    /** XML of one string table row; null gives a null cell. */
    public static String row(String... values) {
        StringBuilder sb = new StringBuilder("    <StringArray>\n");
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                sb.append("      <StringValue null=\"true\"></StringValue>\n");
            } else {
                // Values are inserted without escaping, just like the column names.
                sb.append("      <StringValue>").append(values[i]).append("</StringValue>\n");
            }
        }
        return sb.append("    </StringArray>\n").toString();
    }

    /** Output and exit code of a DMT run. */
    public static class Run {
        /**
         * The exit code of the DMT JVM, as returned by waitFor.
         */
        public int rc;
        /**
         * Standard output and standard error together, decoded as UTF-8.
         */
        public String output;
    }

    /**
     * Starts DMT as its users do, "java DMT <command> ... -rootdir=<root>", in a JVM of its own on
     * this test's class path.
     */
    public Run dmt(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<String>();
        // Uses the java launcher of the running JVM, so DMT runs on the same Java installation as
        // the test.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getAbsolutePath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("DMT");
        cmd.addAll(Arrays.asList(args));
        // The root option comes after the caller's arguments, so dmt("a", "b") runs java -cp
        // <class path> DMT a b -rootdir=<root>.
        cmd.add("-rootdir=" + root.getAbsolutePath());
        // Merging standard error into standard output lets one read loop drain everything the
        // child prints, so a full error pipe cannot stall it.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(root).redirectErrorStream(true);
        Process p = pb.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[8192];
        // Output is read to end of stream before waitFor; waiting first could hang once the child
        // fills the pipe buffer.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        Run run = new Run();
        run.rc = p.waitFor();
        run.output = out.toString("UTF-8");
        return run;
    }
}
