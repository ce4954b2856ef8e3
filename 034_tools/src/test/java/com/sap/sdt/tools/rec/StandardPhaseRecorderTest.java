/*
 * Checks the phase recorder in two ways: the statistics main reading a hand-written record file,
 * and a write-then-read round trip through RecorderFactory. The record text nests unit, module and
 * phase lines through the leading >, - and . markers, and holds two runs of the same phase. The
 * round trip writes an executed sub status and reads it back into a separate ExecutionStatus
 * through notifyEvent.
 */
package com.sap.sdt.tools.rec;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The main of StandardPhaseRecorder on a record file as SAPJup writes it. */
public class StandardPhaseRecorderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The first run of SLEEP lasts 1 second and fails, and the second lasts 3 seconds and
     * succeeds, which gives time 4, runs 2 and failed 1 in the expected output.
     */
    static final String REC =
          "> 2026/12/15 00:17:19 started Unit.PREPARE\n"
        + "- 2026/12/15 00:17:19 started Modul.PREPARE/Demo\n"
        + ". 2026/12/15 00:17:19 started Phase.PREPARE/Demo/SLEEP\n"
        + ". 2026/12/15 00:17:20 remember Phase.PREPARE/Demo/SLEEP (status=ERROR)\n"
        + ". 2026/12/15 00:17:20 stopped Phase.PREPARE/Demo/SLEEP (error)\n\n"
        + "- 2026/12/15 00:17:20 stopped Modul.PREPARE/Demo (error)\n\n"
        + "> 2026/12/15 00:17:20 stopped Unit.PREPARE (error)\n\n"
        + "> 2026/12/15 00:18:00 started Unit.PREPARE\n"
        + "- 2026/12/15 00:18:00 started Modul.PREPARE/Demo\n"
        + ". 2026/12/15 00:18:00 started Phase.PREPARE/Demo/SLEEP\n"
        + ". 2026/12/15 00:18:03 remember Phase.PREPARE/Demo/SLEEP (status=OK)\n"
        + ". 2026/12/15 00:18:03 stopped Phase.PREPARE/Demo/SLEEP (ok)\n\n"
        + "- 2026/12/15 00:18:03 stopped Modul.PREPARE/Demo (ok)\n\n"
        + "> 2026/12/15 00:18:03 stopped Unit.PREPARE (ok)\n";

    /** The recorder reads back the stop tokens "(error)" and "(ok)" that it writes. */
    @Test
    public void mainPrintsTheStatisticsOfARecordFile() throws Exception {
        File rec = tmp.newFile("phaselist.rec");
        Files.write(rec.toPath(), REC.getBytes(StandardCharsets.UTF_8));
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // main prints its XML to System.out, so the stream is swapped for a buffer and restored in
        // finally.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            StandardPhaseRecorder.main(new String[] { rec.getPath() });
        } finally {
            System.setOut(old);
        }
        String xml = buf.toString("UTF-8");
        assertTrue(xml, xml.contains("<phases duration=\"4\" module=\"Demo\" group=\"PREPARE\">"));
        assertTrue(xml, xml.contains("<phase name=\"SLEEP\" time=\"4\" failed=\"1\" runs=\"2\" dialogs=\"no\">"));
    }

    /** A sub status id with a blank that a phase remembered as executed reads back as executed. */
    @Test
    public void aRememberedIdWithABlankIsReadBack() throws Exception {
        File rec = tmp.newFile("steps.rec");
        PhaseRecorderIF out = RecorderFactory.getPhaseRecorder();
        out.setRecFilePath(rec.getPath());
        out.openWriter();
        // The writer and the reader use identical arguments, so the loaded record reaches the
        // matching element.
        PhaseRecElemIF written = RecorderFactory.getPhaseRecElem(out, "Phase.PREPARE/Demo/EXTRACT", 2);
        written.setRecordableObj(new PhaseNullRecordable());
        written.start();
        // The event is recorded while the element is started and before the writer is closed.
        new ExecutionStatus(written).setToExecuted("SAPEXE 720.SAR");
        out.closeWriter();

        PhaseRecorderIF in = RecorderFactory.getPhaseRecorder();
        // This status starts empty and is filled only by the anonymous recordable below.
        final ExecutionStatus status = new ExecutionStatus(null);
        RecorderFactory.getPhaseRecElem(in, "Phase.PREPARE/Demo/EXTRACT", 2).setRecordableObj(new PhaseNullRecordable() {
            @Override
            public void notifyEvent(String name, String value) {
                // Only executed events are copied; other event names from the file are ignored.
                if (name.equals(ExecutionStatusIF.EXECUTED_STR)) {
                    status.setToExecuted(value);
                }
            }
        });
        // Strict load mode is used; the check passes only if the whole id, blank included, came
        // back as one value.
        in.loadFile(rec.getPath(), BaseRecorderIF.LOADMODE_STRICT);
        assertTrue(status.wasExecuted("SAPEXE 720.SAR"));
    }
}
