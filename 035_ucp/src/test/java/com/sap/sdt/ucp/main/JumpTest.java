/*
 * Drives the Jump main class as a separate JVM in a root directory copied from samples/jump,
 * feeding dialog answers on standard input and checking the exit code, the console text and the
 * files left behind. layOut copies the sample tree. jumpWithPath builds the java command from the
 * current JVM and class path, writes the input, collects the merged output and waits with a
 * timeout. Several tests call jump repeatedly on the same root, so later runs depend on the state
 * that earlier runs wrote.
 */
package com.sap.sdt.ucp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs SAPJup as its users do, "java com.sap.sdt.ucp.main.Jump ..." in a root dir laid out from
 * samples/jump, with the console dialogs answered on standard input.
 */
public class JumpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Exit code and console output of one run. */
    static class Run {
        int rc;
        String out;
    }

    static File samples(String name) {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null && !new File(dir, "samples/" + name).isDirectory()) {
            dir = dir.getParentFile();
        }
        return new File(dir, "samples/" + name);
    }

    static File layOut(File root) throws IOException {
        Path from = samples("jump").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields each directory before its entries, so every directory exists
            // before files are copied into it.
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Relativizing and then resolving by string keeps the shape of the sample tree;
                // the first path is the sample root itself, which maps to root.
                Path to = root.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return root;
    }

    static Run jump(File root, String input, String... args) throws Exception {
        return jumpWithPath(root, null, input, args);
    }

    /** With path set, SAPCAR is found in that directory (the stand-in of stubs/bin). */
    static Run jumpWithPath(File root, String path, String input, String... args) throws Exception {
        // The child uses the same java executable and class path as the test JVM, so it loads the
        // same Jump classes as this test.
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), Jump.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // Running in root makes relative paths such as data/ and log/ resolve there; stderr is
        // merged so that error messages also land in out.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(root).redirectErrorStream(true);
        if (path != null) {
            // The given directory goes first, so its executables take precedence over same-named
            // ones later on PATH; SDT_STUBS_CP passes the test class path on to child processes.
            pb.environment().put("PATH", path + File.pathSeparator + System.getenv("PATH"));
            pb.environment().put("SDT_STUBS_CP", System.getProperty("java.class.path"));
        }
        Process p = pb.start();
        OutputStream in = p.getOutputStream();
        in.write(input.getBytes(StandardCharsets.UTF_8));
        // Closing stdin after the answers means a dialog that asks for more input sees end of
        // stream instead of waiting.
        in.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream is = p.getInputStream();
        byte[] buf = new byte[8192];
        // Reading until end of stream before waitFor keeps the child from blocking on a full
        // output pipe; collection stops once the buffer holds 1000000 bytes or more.
        for (int n; (n = is.read(buf)) > 0 && out.size() < 1000000;) {
            out.write(buf, 0, n);
        }
        // The time limit turns a hung run into a test failure after 120 seconds instead of a hang.
        assertTrue("SAPJup did not end", p.waitFor(120, TimeUnit.SECONDS));
        Run r = new Run();
        r.rc = p.exitValue();
        r.out = out.toString("UTF-8");
        return r;
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** "run prepare" and "run main" on the sample phase list run every phase to the farewell dialog. */
    @Test
    public void runPrepareAndMainToTheFarewellDialog() throws Exception {
        File root = layOut(tmp.newFolder("jump"));

        // Answers: C12 as the system id, then 2, then a value for the third prompt.
        Run prepare = jump(root, "C12\n2\nERP\n", "run", "prepare");
        assertEquals(prepare.out, 0, prepare.rc);
        assertTrue(prepare.out, prepare.out.contains("Which system do you want to update?"));
        assertTrue(prepare.out, prepare.out.contains("Unit PREPARE has finished successfully."));
        assertTrue(read(new File(root, "data/variables/JUMP.xml")).contains("<StringVariable name=\"SID\">C12</StringVariable>"));
        assertTrue(read(new File(root, "log/DataModel.out")).contains("STRATEGY\tresource-minimized"));
        assertTrue(read(new File(root, "param/phaselist.rec")).contains("stopped Unit.PREPARE (ok)"));

        // The second run reuses root, so it sees the SID and the record file written by prepare.
        Run main = jump(root, "\n", "run", "main");
        assertEquals(main.out, 0, main.rc);
        assertTrue(main.out, main.out.contains("The upgrade of C12 has finished."));
        assertTrue(main.out, main.out.contains("Unit MAIN has finished successfully."));
        String profile = read(new File(root, "tmp/work/DEFAULT.PFL"));
        assertTrue(profile, profile.contains("SAPSYSTEMNAME = C12"));
        assertTrue(profile, profile.contains("SAPDBHOST = dbhost.example"));
        assertTrue(profile, profile.contains("rdisp/wp_no_dia=4"));
        assertTrue(new File(root, "tmp/cd/JUPGRADE/DATA_UNITS/JUP_JARS_UNX").isDirectory());
        assertTrue(new File(root, "log/JAVA_VERSION_17_01.OUT").isFile());

        // the module selection table, then the rule of UnitStatus: no preparation after the upgrade
        Run again = jump(root, "1\n0\n5\ntrue\n2\n\n1\n", "run", "prepare");
        // Exit code 2 reports the refusal; the table line shows the Demo module as succeeded.
        assertEquals(again.out, 2, again.rc);
        assertTrue(again.out, again.out.contains("000 | 0000   | Demo   | Demonstration phases | yes       | succeeded | true"));
        assertTrue(again.out, again.out.contains("The upgrade unit has already been started."));
    }

    /** In batch mode a module that already succeeded is not run again. */
    @Test
    public void batchRunDoesNotRepeatASucceededModule() throws Exception {
        File root = layOut(tmp.newFolder("jump"));

        Run prepare = jump(root, "C12\n2\nERP\n", "run", "prepare");
        assertEquals(prepare.out, 0, prepare.rc);

        Run batch = jump(root, "", "-batch", "run", "prepare");
        assertEquals(batch.out, 0, batch.rc);
        String rec = read(new File(root, "param/phaselist.rec"));
        // Equal indexes mean the line occurs at most once; the earlier successful run wrote it, so
        // the batch run added none.
        assertEquals(rec, rec.indexOf("started Modul.PREPARE/Demo"), rec.lastIndexOf("started Modul.PREPARE/Demo"));
    }

    /** Help, version, -v and setcdpath. */
    @Test
    public void helpVersionAndSetCdPath() throws Exception {
        File root = layOut(tmp.newFolder("jump"));

        Run help = jump(root, "", "help", "run");
        assertEquals(help.out, 0, help.rc);
        assertTrue(help.out, help.out.contains("Run the configured actions."));

        Run v = jump(root, "", "-v");
        assertTrue(v.out, v.out.contains("This is SAPJup release 7.10/1, version 2.1.13"));

        // A jar with one entry holding an $Id$ keyword; the version command must find the keyword
        // inside the jar and print it.
        File jar = tmp.newFile("ids.jar");
        try (JarOutputStream jos = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
            jos.putNextEntry(new JarEntry("a/A.txt"));
            jos.write("text $Id: //a/A.java#3 $ text".getBytes(StandardCharsets.UTF_8));
        }
        Run version = jump(root, "", "version", jar.getAbsolutePath());
        assertTrue(version.out, version.out.contains("$Id: //a/A.java#3 $"));

        File cd = tmp.newFolder("cd");
        // setcdpath takes an extra first argument before the CD path; the expected BOOTSTRAP.xml
        // entry matches the one the tool test checks.
        Run setcd = jump(root, "", "setcdpath", "x", cd.getAbsolutePath());
        assertEquals(setcd.out, 0, setcd.rc);
        assertTrue(read(new File(root, "config/BOOTSTRAP.xml")).contains(
            "<StringVariable name=\"CD/DIR\">" + cd.getCanonicalPath() + "</StringVariable>"));
    }

    /** The phase types TestDialogs and FixPackReminder from param/checks.xml; the fix pack asks for a restart. */
    @Test
    public void checksPhaseListRestartsForTheFixPack() throws Exception {
        File root = layOut(tmp.newFolder("jump"));
        // Only a file with this name is set up; its content is a single byte.
        Files.write(new File(root, "FIXJUMP.SAR").toPath(), new byte[] { 1 });

        // The -config option swaps the phase list file for checks.xml for this run only.
        Run r = jump(root, "mine\n2\n\n", "-config=/pcecontrol/phaselistfile=checks.xml", "run", "prepare");
        assertEquals(r.out, 0, r.rc);
        assertTrue(r.out, r.out.contains("This dialog is shown by the phase type TestDialogs."));
        assertTrue(r.out, r.out.contains("The fix pack FIXJUMP.SAR is needed."));
        assertTrue(read(new File(root, "log/JUMP.LOG")).contains("Phase FIX_PACK requests a restart of the program."));
    }

    /** Phase type ExtractRom unpacks the archives named in the TOC.XML of a DVD with SAPCAR. */
    @Test
    public void extractRomUnpacksTheDvd() throws Exception {
        File root = layOut(tmp.newFolder("jump"));
        // stubs/bin lies two levels above samples/jump.
        File bin = new File(samples("jump").getParentFile().getParentFile(), "stubs/bin");
        // The archiver stub packs demo.xml from dvd/content into the archive that the phase later
        // unpacks; inheritIO shows its output in the test log.
        ProcessBuilder sapcar = new ProcessBuilder(new File(bin, "SAPCAR").getPath(), "-cvf",
            "dvd/JUPGRADE/JUPDEMO.SAR", "-C", "dvd/content", "demo.xml").directory(root).inheritIO();
        sapcar.environment().put("SDT_STUBS_CP", System.getProperty("java.class.path"));
        assertEquals(0, sapcar.start().waitFor());

        String dvd = new File(root, "dvd/JUPGRADE").getAbsolutePath();
        // The answers pick entries in the DVD dialog and give the DVD path; the PATH argument lets
        // the phase find the archiver in bin.
        Run r = jumpWithPath(root, bin.getAbsolutePath(), "1\n0\n2\n" + dvd + "\n2\n",
            "-config=/pcecontrol/phaselistfile=extract.xml", "run", "prepare");
        assertEquals(r.out, 0, r.rc);
        assertTrue(r.out, r.out.contains("000 | JUPGRADE | Java Upgrade DVD | " + dvd));
        assertTrue(read(new File(root, "data/archives/demo.xml")).contains("extracted by phase EXTRACT_ROM"));
    }
}
