/*
 * Drives one notes request through the list executor from start to finish. notesList builds a
 * service file tree in the given directory, writes the plug-in's properties and initialises the
 * executor from an inline XML list holding request NT1. zip builds the note archive that the list
 * points at, and run starts one operation and polls until NT1 reports that the operation has
 * finished. runNotesRequest walks the forward operations and then two revocations in a fixed
 * order, while an intervention handler records each confirmation tagged with the phase then in
 * effect. The JVM-wide property set in notesList and the handler registration must both happen
 * before the first run.
 */
package com.sap.sdt.lup.snote.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.exec.SDTRequestHandlerBuilder;
import com.sap.sdt.exec.config.ServiceFileSystem;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutor;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.server.core.config.ServerFileSystem;
import com.sap.sdt.trace.Logger;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLAdmin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Notes: the lifecycle update service's list executor runs an abapNTRequest with a zipped
 * note through the notes handler (plug-in SNOTE, settings in its SNOTE.properties) against the
 * stand-in back end: upload, the manual activities announced and confirmed, implement, revoke.
 */
public class SnoteRequestHandlerTest {

    /**
     * Each test gets a fresh root, so the SDT tree, the data directory and the fixed-name note
     * archive never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every callback is empty because the tests learn about progress by polling the executed
     * request list in run, not by listening.
     */
    private static final SDTRequestObserverIF OBSERVER = new SDTRequestObserverIF() {
        public void statusChanged(String reqId, SDTRequestExecutionStatus exeStatus) {
        }
        public void statusDetailsChanged(String reqId, SDTRequestExecutionStatus exeStatus) {
        }
        public void progressInfoChanged(String reqId, ProgressInfoIF progressInfo) {
        }
        public void progressInfoChanged(ProgressInfoIF totalProgressInfo) {
        }
    };

    /** The notes plug-in with the given SNOTE.properties and a list with one abapNTRequest NT1 for the note. */
    private static SDTRequestListExecutor notesList(File dir, String sid, String settings, File note) throws Exception {
        // This is a JVM-wide setting pointing at dir/abap, so each call to notesList overwrites
        // the value left by an earlier test in the same JVM; it is set before anything is built.
        System.setProperty("jco.standin.dir", new File(dir, "abap").getPath());
        Logger.configure(new Properties()); // as the server does at start
        File root = new File(dir, "SDT");
        // The service file system must be created before getPluginDir is used, because the config
        // and lib directories are placed under the plug-in directory it lays out.
        ServiceFileSystem sfs = new ServiceFileSystem(new ServerFileSystem(root));
        sfs.create();
        File config = new File(sfs.getPluginDir("SNOTE"), "config");
        // mkdirs returns false without throwing if the directory already exists, so calling
        // notesList again on the same dir does not fail here.
        config.mkdirs();
        new File(sfs.getPluginDir("SNOTE"), "lib").mkdirs();
        // Writing the file replaces any earlier properties completely, so each call's settings
        // stand alone; the text is encoded as UTF-8.
        Files.write(new File(config, "SNOTE.properties").toPath(), settings.getBytes(StandardCharsets.UTF_8));
        // The executor keeps its state under SDT/data and has a single builder, which maps plug-in
        // SNOTE to the handler class by its name.
        SDTRequestListExecutor executor = new SDTRequestListExecutor(new NullLogger(), new File(root, "data"), new SDTRequestHandlerBuilderIF[] {
                new SDTRequestHandlerBuilder(sfs, "SNOTE", SnoteRequestHandler.class.getName())});
        // The archive-name element receives File.toString of the note, so it carries the full
        // path, and the requestId NT1 is the ID that run polls. A sid containing a quote or an
        // angle bracket would break this XML, because it is concatenated unescaped.
        executor.init(XMLAdmin.createXMLElement(new StringReader("<SDTRequestList requestListId=\"NT_LIST\" version=\"2.1\">"
                + "<SDTRequest type=\"abapNTRequest\" version=\"1.0\" requestId=\"NT1\" systemId=\"" + sid + "\" hostname=\"localhost\" instance=\"00\">"
                + "<note start=\"true\"><name>0001234567</name><archive-name>" + note + "</archive-name></note>"
                + "<software-component><name>SAP_BASIS</name><version>700</version><support-package><name>SAPKB70010</name></support-package></software-component>"
                + "</SDTRequest></SDTRequestList>")), OBSERVER, null);
        return executor;
    }

    /** A zipped note (.note) with the given entries (name, content, ...). */
    private static File zip(File dir, String... entries) throws Exception {
        // The name is fixed, so a second call in the same directory replaces the earlier archive.
        File zip = new File(dir, "0001234567.note");
        // Closing the stream through try-with-resources writes the zip's central directory, so the
        // file is complete before it is returned.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries come in name/content pairs, so an odd count makes entries[i + 1] throw
            // ArrayIndexOutOfBoundsException after the last name has already been added. For
            // example, ("a", "x", "b", "y") gives two entries.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip;
    }

    /** Runs one operation of the list and waits until request NT1 has left it. */
    private static SDTRequestExecutionStatus run(SDTRequestListExecutor executor, SDTRequestOperation op) throws Exception {
        // run only starts the operation, so right after it returns the status can still describe
        // the previous operation.
        executor.run(op);
        SDTRequestExecutionStatus s;
        // If 30 s pass, the last status read is returned anyway, and the caller's assertion then
        // reports whatever operation and state it shows.
        long end = System.currentTimeMillis() + 30000;
        // The loop waits while the status still names another operation or the request is still
        // active. Right after run(EXECUTE), a status of PRE_EXECUTE completed keeps it waiting,
        // and so does EXECUTE still active.
        while (((s = executor.getExecutedRequestList().getExecutedRequestInfo("NT1").getExecutionStatus()).getOperation() != op
                || s.getRequestStatus().isActive()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return s;
    }

    /**
     * Runs the notes request on system sid (host localhost, instance 00) with the given
     * SNOTE.properties from extract to post-execute and revokes execute and post-execute; a user
     * confirms each manual activity the handler asks for.
     */
    public static void runNotesRequest(File dir, String sid, String settings) throws Exception {
        // The list fills in the order the handler is called, which the final assertEquals relies
        // on.
        final List<String> confirmed = new ArrayList<String>();
        // A one-element array lets the anonymous handler read the phase that the loop updates,
        // since a captured local variable would have to stay unchanged.
        final SDTRequestOperation[] phase = new SDTRequestOperation[1];
        SDTInterventionHandlerIF user = new SDTInterventionHandlerIF() {
            public String[] getHandledInterventionTypes() {
                // Only interventions of type "016" reach this handler.
                return new String[] {"016"};
            }
            public void handle(SDTInterventionIF iv) {
                // Each entry is the phase, then message parameters 1 and 3, for example "check
                // preprocessing PRE1".
                confirmed.add(phase[0] + " " + iv.getMsgParams()[1] + " " + iv.getMsgParams()[3]);
            }
            public LoggerIF getLogger() {
                return new NullLogger();
            }
            public void setLogger(LoggerIF log) {
            }
        };
        // The archive holds a single entry named after the note, which announces one preprocessing
        // and one postprocessing activity.
        SDTRequestListExecutor executor = notesList(dir, sid, settings,
                zip(dir, "0001234567", "manual-activity: preprocessing PRE1\nmanual-activity: postprocessing POST1\n"));
        // The handler is registered before the first operation, so interventions raised as early
        // as CHECK are caught.
        executor.addInterventionHandler(user);
        // The six forward operations run in order, then the revocations run in reverse,
        // POST_EXECUTE before EXECUTE; EXTRACT and the other forward phases are not revoked.
        for (SDTRequestOperation op : new SDTRequestOperation[] {SDTRequestOperation.EXTRACT, SDTRequestOperation.CONFIGURE,
                SDTRequestOperation.CHECK, SDTRequestOperation.PRE_EXECUTE, SDTRequestOperation.EXECUTE, SDTRequestOperation.POST_EXECUTE,
                SDTRequestOperation.REVOKE_POST_EXECUTE, SDTRequestOperation.REVOKE_EXECUTE}) {
            // The phase is set before run, so any confirmation recorded during this operation
            // carries its label.
            phase[0] = op;
            SDTRequestExecutionStatus s = run(executor, op);
            // The operation must match as well as be completed, which catches a run that timed out
            // while still showing the previous operation.
            assertTrue(s.getOperation() + ": " + s.getRequestStatus() + " " + s.getDetailString(),
                    s.getOperation() == op && s.getRequestStatus().isCompleted());
            if (op == SDTRequestOperation.EXTRACT) {
                // Extraction leaves a directory named after the note under SDT/tmp.
                assertTrue(new File(dir, "SDT/tmp/0001234567").exists());
            }
        }
        // The expected list implies that CHECK asks about both activities, PRE_EXECUTE only about
        // PRE1 and POST_EXECUTE only about POST1, and that the revocations ask nothing.
        assertEquals("[check preprocessing PRE1, check postprocessing POST1, pre-execute preprocessing PRE1, post-execute postprocessing POST1]",
                confirmed.toString());
    }

    @Test
    public void aZippedNoteIsUploadedImplementedItsActivitiesConfirmedAndRevokedOverRfc() throws Exception {
        // Runs the full cycle with an RFC connection; the properties are given as
        // newline-separated key=value text.
        runNotesRequest(tmp.getRoot(), "NTS", "conn.type=RFC\nlogon.user=SDT_NOTES\nlogon.password=notes-standin\nlogon.client=000\n");
    }

    @Test
    public void aNoteZipWithMoreThanOneFileIsRefusedAtExtract() throws Exception {
        File dir = tmp.getRoot();
        // The archive holds two entries, the note and a second file, which is what extraction must
        // reject.
        SDTRequestListExecutor executor = notesList(dir, "NTZ", "conn.type=RFC\nlogon.user=SDT_NOTES\nlogon.password=notes-standin\nlogon.client=000\n",
                zip(dir, "0001234567", "manual-activity: preprocessing PRE1\n", "0007654321", "\n"));
        SDTRequestExecutionStatus s = run(executor, SDTRequestOperation.EXTRACT);
        // The request must end up failed, with a detail text containing the quoted phrase; the
        // message shows the actual status if it does not.
        assertTrue(s.getRequestStatus() + " " + s.getDetailString(), s.getRequestStatus().isFailed() && s.getDetailString().contains("must hold exactly one file"));
    }
}
