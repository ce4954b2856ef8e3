/*
 * Builds a sample folder with lib/launcher.jar and lib/sdt.jar made from the test's own code and
 * runs JumpEmulator in its own JVM there. The test then checks the emulator's log for each mode's
 * exit value and the target store for the migrated HTTP property. The emulator runs its import
 * modes in order. The test polls ../JUMP_EMULATOR.log until prepare.switch has logged its exit,
 * then sends BYE to the export so the emulator can end. emulatorLog reduces that log to the
 * emulator's own lines, and installCodeOf supplies the code the launcher loads.
 */
package com.sap.sdt.jmt.jumpemu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.engine.offline.OfflineToolStart;
import com.sap.sdt.jmt.JmtSampleDir;
import com.sap.sdt.jmt.command.CommandProcessor;
import com.sap.sdt.jmt.migrationtool.MigrationToolImport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JumpEmulator as written starts the export tool and the import modes through the offline
 * launcher (lib/launcher.jar, tools in lib/) in its working directory and logs their exit values
 * to ../JUMP_EMULATOR.log: lock and unlock reach the export, migrate.engine.data fills the target store;
 * it ends when the export tool has ended.
 */
public class JumpEmulatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void emulatorRunsExportAndImportModesThroughTheLauncher() throws Exception {
        JmtSampleDir jmt = new JmtSampleDir(tmp.getRoot());
        File lib = new File(jmt.dir, "lib");
        lib.mkdirs();
        // The launcher gets no class directory, so if its code comes from a directory it is packed
        // into launcher.jar; the tool code may instead be linked into lib.
        installCodeOf(OfflineToolStart.class, new File(lib, "launcher.jar"), null);
        installCodeOf(MigrationToolImport.class, new File(lib, "sdt.jar"), lib);

        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", JmtSampleDir.classPath(), JumpEmulator.class.getName(), "mte.properties", "mti.properties",
                "rm", "restart").directory(jmt.dir).redirectErrorStream(true)
                .redirectOutput(new File(jmt.dir, "JumpEmulator.out"));
        // the export tool reaches the source store through the JNDI stand-in
        pb.environment().put("JAVA_TOOL_OPTIONS", "-Dcom.sap.engine.store.dir=source-store");
        // JAVA_TOOL_OPTIONS is read by every JVM that starts with this environment, so the store
        // directory setting can also reach JVMs the emulator starts that inherit it.
        Process emulator = pb.start();
        try {
            // the import calls are done when prepare.switch has logged its exit value
            for (int i = 0; i < 600 && !emulatorLog(jmt).contains("mode : prepare.switch\nINFO: Exit"); i++) {
                Thread.sleep(100);
            }
            // BYE goes straight to the export's port; the emulator is expected to end once the
            // export has ended.
            jmt.send(CommandProcessor.getByeCommand(), false);
            assertTrue(emulator.waitFor(30, TimeUnit.SECONDS));
        } finally {
            // Runs after a normal end too, where the process has already ended; a hung emulator is
            // killed.
            emulator.destroyForcibly();
        }
        String log = emulatorLog(jmt);
        assertTrue(log, log.contains("MigrationToolExport started ..."));
        String[] modes = { "lock", "request", "migrate.engine.data", "migrate.deploy", "migrate.app", "unlock", "prepare.switch" };
        // Paired by index with modes: only migrate.engine.data and migrate.deploy end with 0, the
        // others with 123, the import's code for nothing executed.
        int[] exits = { 123, 123, 0, 0, 123, 123, 123 };
        for (int i = 0; i < modes.length; i++) {
            assertTrue(log, log.contains("mode : " + modes[i] + "\nINFO: Exit value = " + exits[i] + "\n"));
        }
        assertTrue(log, log.contains("INFO: MigrationToolExport Exit value = 0"));
        assertTrue(jmt.read("log/MTE.LOG").contains("Configuration cluster_data locked."));
        // A KeepAliveTimeout of 30 in the target template shows that migrate.engine.data wrote the
        // target store's HTTP properties.
        assertEquals("30", jmt.property("target-store",
                "cluster_config/system/templates/Usage_Type_All_in_One/cfg/services/http/properties", "KeepAliveTimeout"));
    }

    /** The emulator's own lines of ../JUMP_EMULATOR.log (without the copied output of the tools). */
    private static String emulatorLog(JmtSampleDir jmt) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Keeps only lines starting with INFO: or MigrationToolExport and adds a newline after
        // each, so a check such as "mode : x\nINFO: Exit" matches a kept line ending in the mode
        // and the next kept line.
        for (String line : jmt.read("../JUMP_EMULATOR.log").split("\n")) {
            if (line.startsWith("INFO:") || line.startsWith("MigrationToolExport")) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Puts the code of the class's jar or class directory at jar; a class directory is linked into
     * classDir instead when one is given (the launcher also loads the classes of lib/ itself).
     */
    private static void installCodeOf(Class<?> c, File jar, File classDir) throws Exception {
        // The code source location is a jar file or a class directory, depending on how the tests
        // are run.
        Path from = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
        if (Files.isRegularFile(from)) {
            Files.copy(from, jar.toPath());
        } else if (classDir != null) {
            // Each top-level entry of the class directory is linked, not copied;
            // createSymbolicLink needs a file system that supports links.
            for (File top : from.toFile().listFiles()) {
                Files.createSymbolicLink(new File(classDir, top.getName()).toPath(), top.toPath());
            }
        } else {
            // The jar is written without a manifest, with entry names using '/' in place of the
            // platform separator, e.g. com\sap\X.class becomes com/sap/X.class.
            try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
                    Stream<Path> paths = Files.walk(from)) {
                for (Path p : (Iterable<Path>) paths::iterator) {
                    if (Files.isRegularFile(p)) {
                        out.putNextEntry(new JarEntry(from.relativize(p).toString().replace(File.separatorChar, '/')));
                        Files.copy(p, out);
                        out.closeEntry();
                    }
                }
            }
        }
    }
}
