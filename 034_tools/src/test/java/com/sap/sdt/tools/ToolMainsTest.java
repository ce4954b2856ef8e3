/*
 * Runs several command-line main methods of the tools module end to end, on files created in a
 * temporary folder, and checks the files they write or the console output they produce. stdout
 * swaps System.out for a UTF-8 buffer around one call, write creates a file together with its
 * parent directories, and samples walks up from the working directory to find a checked-in sample
 * folder. Each test builds its own input, so the tests share no state beyond the temporary folder
 * rule.
 */
package com.sap.sdt.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.tools.bootstrap.BootStrappingCDPathModifier;
import com.sap.sdt.tools.env.SapSystem;
import com.sap.sdt.tools.eval.ScanSDMLog;
import com.sap.sdt.tools.sysinfo.OSMatcher;
import com.sap.sdt.tools.troubleticket.CompleteTroubleTicketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The mains of 034 on input made here (StandardPhaseRecorder: see StandardPhaseRecorderTest). */
public class ToolMainsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Like Runnable but allowed to throw checked exceptions, so a main call can be passed to
     * stdout as a lambda.
     */
    interface Main {
        void run() throws Exception;
    }

    static String stdout(Main main) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on and the encoding matches the decoding below, so non-ASCII output
        // survives the round trip.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            main.run();
        } finally {
            // Restoring the stream in finally keeps later tests printing to the real console even
            // when the main throws.
            System.setOut(old);
        }
        return buf.toString("UTF-8");
    }

    File write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        // mkdirs lets a name with subdirectories, such as sdm/sdm_deploy.log, be written in one
        // call.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void bootStrappingCDPathModifierSetsTheCdDirectory() throws Exception {
        File root = tmp.newFolder("root");
        new File(root, "config").mkdir();
        File cd = tmp.newFolder("cd");
        // The arguments are the root directory, whose config folder must already exist, and the CD
        // directory; the check expects the canonical CD path in BOOTSTRAP.xml.
        BootStrappingCDPathModifier.main(new String[] { root.getPath(), cd.getPath() });
        assertTrue(read(new File(root, "config/BOOTSTRAP.xml")).contains(
            "<StringVariable name=\"CD/DIR\">" + cd.getCanonicalPath() + "</StringVariable>"));
    }

    @Test
    public void scanSDMLogWritesTheDeploymentTimes() throws Exception {
        write("sdm/sdm_deploy.log",
              "Dec 15, 2026 10:00:00 AM Info: Starting: Initial deployment: Selected software component 'sap.com/SAP-JEECOR'/'sap.com'/'SAP AG'/'7.00.10' will be deployed.\n"
            + "Dec 15, 2026 10:02:30 AM Info: Finished successfully: software component 'sap.com/SAP-JEECOR'/'sap.com'/'SAP AG'/'7.00.10'\n"
            + "Dec 15, 2026 10:02:31 AM Info: Shutting down the cluster processes.\n"
            + "Dec 15, 2026 10:03:00 AM Info: Cluster processes are shut down.\n");
        File out = new File(tmp.getRoot(), "deploy.xml");
        // The arguments are the -v flag, the log directory, the output XML file and a wildcard
        // pattern for log file names.
        ScanSDMLog.main(new String[] { "-v", new File(tmp.getRoot(), "sdm").getPath(), out.getPath(), "sdm_*.log" });
        String xml = read(out);
        assertTrue(xml, xml.contains("name=\"sap.com/SAP-JEECOR\" time=\"151\" runs=\"1\""));
        assertTrue(xml, xml.contains("<system endLine=\"4\""));
        assertTrue(xml, xml.contains("type=\"stop\" runs=\"1\" initiatedBy=\"SDM\""));
    }

    @Test
    public void scanSDMLogGoesOnAfterAnUndatedShutDownLineAtTheTopOfTheLog() throws Exception {
        write("sdm2/sdm_deploy.log",
              "Cluster processes are shut down.\n"
            + "Dec 15, 2026 10:00:00 AM Info: Starting: Initial deployment: Selected software component 'sap.com/SAP-JEECOR'/'sap.com'/'SAP AG'/'7.00.10' will be deployed.\n"
            + "Dec 15, 2026 10:02:30 AM Info: Finished successfully: software component 'sap.com/SAP-JEECOR'/'sap.com'/'SAP AG'/'7.00.10'\n");
        File out = new File(tmp.getRoot(), "deploy2.xml");
        ScanSDMLog.main(new String[] { "-v", new File(tmp.getRoot(), "sdm2").getPath(), out.getPath(), "sdm_*.log" });
        String xml = read(out);
        // From 10:00:00 to 10:02:30 the component took 150 seconds; the undated line at the top
        // must neither stop the scan nor shift the times.
        assertTrue(xml, xml.contains("name=\"sap.com/SAP-JEECOR\" time=\"150\" runs=\"1\""));
    }

    @Test
    public void osMatcherPrintsTheMatchingRow() throws Exception {
        // ospatterns.xml comes from the samples tree, which samples() finds by searching upward
        // from the working directory.
        final File patterns = new File(samples("tools"), "ospatterns.xml");
        // The os.name and os.arch pairs are matched against the patterns; Linux on amd64 must
        // select the LINUXX86_64 row.
        String out = stdout(() -> OSMatcher.main(new String[] { patterns.getPath(), "os.name=Linux", "os.arch=amd64" }));
        assertTrue(out, out.contains("OS_FAMILY=\"LINUXX86_64\""));
        assertTrue(out, out.contains("OS_TYPE=\"UNIX\""));
        assertTrue(out, out.contains("OS_ARCH=\"64\""));
    }

    /** Also: a match in the first line of the log is reported once, a relative configuration path works. */
    @Test
    public void completeTroubleTicketFactoryWritesOneMessagePerMatch() throws Exception {
        write("tt/jspm/JSPM.LOG",
              "Dec 15, 2026 10:00:05 AM Error: Deployment of sap.com/tc/demo failed: timeout\n"
            + "Dec 15, 2026 10:00:06 AM Info: JSPM stopped\n");
        File cfg = write("tt/tt.xml",
              "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<troubleticket>\n"
            + "  <log id=\"1\" name=\"${PROP}(jspmlogs)${PROP}(file.separator)JSPM.LOG\">\n"
            + "    <event id=\"11\" priority=\"error\"><regexp>.* Error: Deployment of (\\S+) failed: (.*)</regexp>"
            + "<message>Component $$1 could not be deployed ($$2)</message></event>\n"
            + "  </log>\n</troubleticket>\n");
        // The configuration path is made relative to the working directory so that the
        // relative-path case is exercised.
        String relative = Paths.get("").toAbsolutePath().relativize(cfg.toPath().toAbsolutePath()).toString();
        CompleteTroubleTicketFactory.main(new String[] { relative, new File(tmp.getRoot(), "tt/jspm").getPath() });
        // The results file is expected in the configuration file's folder.
        String xml = read(new File(tmp.getRoot(), "tt/TroubleTicketResults.xml"));
        assertTrue(xml, xml.contains("Component sap.com/tc/demo could not be deployed (timeout)"));
        // Splitting on the message tag yields one more piece than there are messages, so length
        // minus one counts them; exactly one is expected even though the match is on the log's
        // first line.
        assertEquals(xml, 1, xml.split("<message severity=").length - 1);
    }

    @Test
    public void sapSystemPrintsSidAndDbmsFromTheEnvironment() throws Exception {
        String out = stdout(() -> SapSystem.main(new String[0]));
        // The expected values are read from the same environment, so the test holds for any
        // SAPSYSTEMNAME and dbms_type; when one is unset, the expectation becomes the text null.
        assertTrue(out, out.contains("SID=" + System.getenv("SAPSYSTEMNAME")));
        assertTrue(out, out.contains("dbm=" + System.getenv("dbms_type")));
    }

    static File samples(String name) {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        // At the file-system root dir becomes null, and new File with a null parent yields just
        // the relative child path, so a missing sample folder only fails later when it is read.
        while (dir != null && !new File(dir, "samples/" + name).isDirectory()) {
            dir = dir.getParentFile();
        }
        return new File(dir, "samples/" + name);
    }
}
