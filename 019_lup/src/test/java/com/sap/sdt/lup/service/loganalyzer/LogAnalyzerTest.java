/*
 * Checks LogAnalyzer on logs built here: how it picks the newest "-UP" archive of a history
 * folder, and how it adds up runtime and breaks between status lines. In LOG, the JAVA request
 * runs, waits for one minute and runs again until it completes. The ABAP request runs for three
 * minutes and is then aborted. The expected durations below follow from those timestamps.
 */
package com.sap.sdt.lup.service.loganalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LogAnalyzer on execution service logs made here. */
public class LogAnalyzerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only the text after "set to" and the clock times matter for the sums. The request names end
     * in the filter words JAVA and ABAP that the tests pass.
     */
    private static final String LOG =
          "Dec 15, 2026 10:00:00 AM [INFO]: x [t]: Request SP_JAVA operation execute status set to RUNNING\n"
        + "Dec 15, 2026 10:05:00 AM [INFO]: x [t]: Request SP_JAVA operation execute status set to WAITING\n"
        + "Dec 15, 2026 10:06:00 AM [INFO]: x [t]: Request SP_JAVA operation execute status set to RUNNING\n"
        + "Dec 15, 2026 10:16:30 AM [INFO]: x [t]: Request SP_JAVA operation execute status set to COMPLETED\n"
        + "Dec 15, 2026 10:17:00 AM [INFO]: x [t]: Request SP_ABAP operation execute status set to RUNNING\n"
        + "Dec 15, 2026 10:20:00 AM [INFO]: x [t]: Request SP_ABAP operation execute status set to ABORTED\n";

    /**
     * Sets the file time after the stream is closed, because closing would otherwise write a newer
     * time.
     */
    private void zip(File f, String entry, String text, long time) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes("UTF-8"));
            out.closeEntry();
        }
        f.setLastModified(time);
    }

    @Test
    public void mainAnalyzesTheNewestUpArchiveOfTheHistory() throws Exception {
        File history = tmp.newFolder("history");
        zip(new File(history, "LUP_0001-UP.zip"), "log/SDTExecutionService.log", LOG, 2000000000000L);
        // An older "-UP" archive with an empty log. If it were chosen, the totals would come out
        // as zero.
        zip(new File(history, "LUP_0000-UP.zip"), "log/SDTExecutionService.log", "", 1000000000000L);
        // Newest of all by file time but without "-UP" in its name, so it must be skipped.
        zip(new File(history, "other.zip"), "log/SDTExecutionService.log", "", 2100000000000L);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            LogAnalyzer.main(new String[] {"historyPath=" + history, "JAVA"});
        } finally {
            System.setOut(old);
        }
        // For JAVA, only the last span counts as runtime: RUNNING at 10:06:00 to COMPLETED at
        // 10:16:30 gives 10 min 30 sec. RUNNING to WAITING is left out, and the WAITING-to-RUNNING
        // minute appears as both break and wait.
        assertEquals("Overall Runtime: 0h 10min 30sec Overall Break: 0h 1min 0sec Overall Wait: 0h 1min 0sec", out.toString().trim().replace("\r", ""));
    }

    @Test
    public void onlyRunsFromRunningToCompletedOrAbortedCountAsRuntime() throws Exception {
        LogAnalyzer a = new LogAnalyzer(new SysOutPrinter(LogIF.SEVERITY_HIGH));
        // The filter ABAP keeps only the two SP_ABAP lines.
        a.analyze("ABAP", " operation execute ", new ByteArrayInputStream(LOG.getBytes("UTF-8")));
        // RUNNING at 10:17 to ABORTED at 10:20 is 3 min = 180000 ms.
        assertEquals(180000, a.getRuntime());
        assertEquals(0, a.getBreakTime());
    }

    @Test
    public void anEndWithoutStartContinuesFromThePreviousEndAndIsNotCounted() throws Exception {
        String log = "Dec 15, 2026 10:00:00 AM [I]: R_JAVA operation execute status set to RUNNING\n"
                   + "Dec 15, 2026 10:01:00 AM [I]: R_JAVA operation execute status set to COMPLETED\n"
                   + "Dec 15, 2026 10:03:00 AM [I]: R_JAVA operation execute status set to ABORTED\n";
        LogAnalyzer a = new LogAnalyzer(new SysOutPrinter(LogIF.SEVERITY_HIGH));
        a.analyze("JAVA", " operation execute ", new ByteArrayInputStream(log.getBytes("UTF-8")));
        // Only RUNNING 10:00 to COMPLETED 10:01 counts, 60000 ms. The ABORTED at 10:03 has no
        // RUNNING before it and adds nothing, not even a break.
        assertEquals(60000, a.getRuntime());
        assertEquals(0, a.getBreakTime());
    }

    @Test
    public void aHistoryWithoutUpArchiveIsRefused() throws Exception {
        File history = tmp.newFolder("empty");
        try {
            // An empty folder holds no "-UP" archive, so the call must throw instead of returning
            // a file.
            new LogAnalyzer(new SysOutPrinter(LogIF.SEVERITY_HIGH)).getLatestExeServiceLog(history);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("contains no suitable files"));
        }
    }
}
