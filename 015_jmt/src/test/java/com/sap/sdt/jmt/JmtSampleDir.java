/*
 * Copies the sample migration folder into a new "jmt" directory, points its properties files at a
 * free local port, and lets tests run the migration tools in their own JVMs and inspect what they
 * leave behind. The constructor fills dir and port, which every instance method relies on. start,
 * run and runImport launch a tool process. startExport also waits until the export answers on
 * port, send speaks the framed protocol to it, and stopExport ends it. store and the property,
 * entry, file and exists readers open the folder's configuration stores, while read and logs
 * return text files.
 */
package com.sap.sdt.jmt;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.sdt.jmt.command.CommandProcessor;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Test fixture: a copy of the sample migration folder samples/jmt (stores, properties, controller
 * lists) in a temporary directory, with a free port for the Migration Tool Export, and the means to
 * run the tools of the migration tool as the README starts them (own JVM, working directory = the
 * folder) and to read the configuration stores.
 */
public class JmtSampleDir {

    /**
     * Root of the copy; tools run with it as working directory, and the relative names given to
     * read, setProperty and store resolve against it.
     */
    public final File dir;
    /**
     * Port the export listens on, written as mte.port into the properties files.
     */
    public final int port;

    public JmtSampleDir(File parent) throws IOException {
        dir = new File(parent, "jmt");
        copyTree(sampleRoot().toPath(), dir.toPath());
        // Binding to port 0 lets the system choose a free port; the socket is closed right away so
        // the export can bind that port later.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // All three properties files get the port, so export, import and the import run from the
        // sub folder "default" agree on it.
        for (String name : new String[] { "mti.properties", "mte.properties", "default/mti.properties" }) {
            setProperty(name, "mte.port", String.valueOf(port));
        }
    }

    /** samples/jmt of the project, searched upwards from the working directory. */
    public static File sampleRoot() {
        // Walks from the absolute working directory up to the file system root, where
        // getParentFile returns null and ends the loop; a samples/jmt folder only counts if it
        // holds mti.properties.
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File s = new File(d, "samples/jmt");
            if (new File(s, "mti.properties").isFile()) {
                return s;
            }
        }
        throw new IllegalStateException("samples/jmt not found above " + new File("").getAbsolutePath());
    }

    /**
     * Files.walk yields the start directory first and parents before their children, so each
     * target directory exists before files are copied into it; files already present are
     * overwritten.
     */
    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Example: for from=/x/samples/jmt and p=/x/samples/jmt/default/mti.properties, t
                // is dir/default/mti.properties; for p equal to from the relative path is empty
                // and t is dir itself.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Replaces (or adds) one line key=value of a properties file of the folder. */
    public void setProperty(String file, String key, String value) throws IOException {
        Path p = new File(dir, file).toPath();
        // ISO-8859-1 is the encoding java.util.Properties uses for byte streams, and it maps every
        // byte, so lines other than the changed one are written back unchanged.
        List<String> lines = new ArrayList<>(Files.readAllLines(p, StandardCharsets.ISO_8859_1));
        boolean found = false;
        for (int i = 0; i < lines.size(); i++) {
            // Matches only "key=" at the start of a line with no spaces; every matching line is
            // replaced, so duplicates all get the new value, and "key = v" is not matched, so a
            // new line is appended.
            if (lines.get(i).startsWith(key + "=")) {
                lines.set(i, key + "=" + value);
                found = true;
            }
        }
        if (!found) {
            lines.add(key + "=" + value);
        }
        Files.write(p, lines, StandardCharsets.ISO_8859_1);
    }

    public String read(String file) throws IOException {
        File f = new File(dir, file);
        // A missing file gives an empty string instead of an exception, so tests can search logs
        // that were never written.
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Class path of the test JVM, for the tools started in their own JVM. */
    public static String classPath() {
        // Under the Maven surefire plugin the forked JVM's java.class.path can be a booter jar, so
        // the surefire property with the real test class path is preferred when set and non-empty.
        String cp = System.getProperty("surefire.test.class.path");
        return cp != null && cp.length() > 0 ? cp : System.getProperty("java.class.path");
    }

    /** Starts java [jvmArgs] -cp <test class path> mainClass args in the given directory. */
    public static Process start(File cwd, List<String> jvmArgs, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        // Uses the same Java installation as the test JVM.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.addAll(jvmArgs);
        cmd.add("-cp");
        cmd.add(classPath());
        cmd.add(mainClass);
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(cwd).redirectErrorStream(true);
        // Output and error go together into <simple class name>.out in the working directory, e.g.
        // MigrationToolImport.out, overwritten by a later run of the same tool there.
        pb.redirectOutput(new File(cwd, mainClass.substring(mainClass.lastIndexOf('.') + 1) + ".out"));
        return pb.start();
    }

    /** Runs a tool in the folder (or a sub folder) and returns its exit code. */
    public int run(String subDir, List<String> jvmArgs, String mainClass, String... args) throws Exception {
        Process p = start(subDir == null ? dir : new File(dir, subDir), jvmArgs, mainClass, args);
        // After 60 s the process is killed and the test fails with an exception instead of
        // hanging.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new IllegalStateException(mainClass + " did not end");
        }
        return p.exitValue();
    }

    /** MigrationToolImport <mode> <flag> downtime mti.properties <scenario> . in the folder. */
    public int runImport(String mode, String flag, String scenario, String... jvmArgs) throws Exception {
        // Arguments in the order the import reads them: mode, flag, "downtime", the properties
        // file, the scenario and "." as the folder; the process runs in dir itself.
        return run(null, Arrays.asList(jvmArgs), "com.sap.sdt.jmt.migrationtool.MigrationToolImport", mode, flag,
                "downtime", "mti.properties", scenario, ".");
    }

    /** Starts the Migration Tool Export on the sample's source store and waits for its port. */
    public Process startExport() throws Exception {
        // The system property names source-store as the store directory the export works on.
        Process p = start(dir, Arrays.asList("-Dcom.sap.engine.store.dir=source-store"),
                "com.sap.sdt.jmt.migrationtool.MigrationToolExport", "mte.properties");
        // probed with an unlock command
        for (int i = 0; i < 300; i++) {
            // The unlock command is sent without waiting for an answer, so a connect and write
            // that succeed are enough to show the export listens; up to 300 tries 50 ms apart,
            // about 15 s.
            try {
                send(CommandProcessor.getUnlockConfigurationCommand(), false);
                return p;
            } catch (IOException e) {
                if (!p.isAlive()) {
                    // If the process has already ended, its exit code and ../JMT.out, in the
                    // parent of dir, are reported instead of retrying further.
                    throw new IllegalStateException("export ended with " + p.exitValue() + ": " + read("../JMT.out"));
                }
                Thread.sleep(50);
            }
        }
        p.destroyForcibly();
        throw new IllegalStateException("export does not listen on " + port);
    }

    /** Sends one command to the export and returns its answer (null if it gives none). */
    public byte[] send(byte[] command, boolean answer) throws IOException {
        // One connection per command; the socket closes after the optional answer is read, so the
        // export sees each command as a separate client.
        try (Socket s = new Socket("localhost", port)) {
            MigrationToolUtils.sendData(s.getOutputStream(), command);
            return answer ? MigrationToolUtils.receiveData(s.getInputStream()) : null;
        }
    }

    /** Ends the export with its BYE command. */
    public void stopExport(Process export) throws Exception {
        // An export that has already ended is left alone; otherwise BYE is sent and the process is
        // killed if it does not end within 20 s.
        if (export.isAlive()) {
            send(CommandProcessor.getByeCommand(), false);
            if (!export.waitFor(20, TimeUnit.SECONDS)) {
                export.destroyForcibly();
            }
        }
    }

    /** A handler of one of the configuration stores of the folder (source-store, target-store, online-store). */
    public ConfigurationHandler store(String name) throws Exception {
        Properties p = new Properties();
        p.setProperty("store.dir", new File(dir, name).getPath());
        // Each call builds a new handler over the named sub folder of dir, so nothing is kept
        // between reads.
        return new ConfigurationManagerBootstrapImpl(p).getConfigurationHandler();
    }

    /** The value of a property entry of a configuration, null if there is none. */
    public Object property(String store, String path, String name) throws Exception {
        // A missing path makes openConfiguration throw NameNotFoundException outside the try; only
        // a missing entry name is mapped to null.
        Configuration cfg = store(store).openConfiguration(path, 0);
        try {
            return cfg.getPropertySheetInterface().getPropertyEntry(name).getValue();
        } catch (NameNotFoundException e) {
            return null;
        }
    }

    /** The value of a config entry, null if there is none. */
    public Object entry(String store, String path, String name) throws Exception {
        Configuration cfg = store(store).openConfiguration(path, 0);
        return cfg.existsConfigEntry(name) ? cfg.getConfigEntry(name) : null;
    }

    /** The content of a file entry, null if there is none. */
    public String file(String store, String path, String name) throws Exception {
        Configuration cfg = store(store).openConfiguration(path, 0);
        if (!cfg.existsFile(name)) {
            return null;
        }
        try (InputStream in = cfg.getFile(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Only NameNotFoundException is read as absence; any other failure of opening propagates.
     */
    public boolean exists(String store, String path) throws Exception {
        try {
            store(store).openConfiguration(path, 0);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /** All log files of the folder's log directory, concatenated. */
    public String logs() throws IOException {
        StringBuilder sb = new StringBuilder();
        File[] files = new File(dir, "log").listFiles();
        if (files != null) {
            // Sorted by path, so the concatenation order does not depend on listFiles; a missing
            // log directory gives an empty string.
            Arrays.sort(files);
            for (File f : files) {
                sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }
}
