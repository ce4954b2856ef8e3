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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job L2, notes: the lifecycle update service's list executor runs an abapNTRequest with a zipped
 * note through the notes handler (plug-in SNOTE) over RFC against the JCo stand-in back end.
 */
public class SnoteRequestHandlerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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

    /** Stands for the user who confirms each manual activity the handler asks for. */
    private final List<String> confirmed = new ArrayList<String>();

    private final SDTInterventionHandlerIF user = new SDTInterventionHandlerIF() {
        public String[] getHandledInterventionTypes() {
            return new String[] {"016"};
        }
        public void handle(SDTInterventionIF iv) {
            confirmed.add(iv.getMsgParams()[1] + " " + iv.getMsgParams()[3]);
        }
        public LoggerIF getLogger() {
            return new NullLogger();
        }
        public void setLogger(LoggerIF log) {
        }
    };

    private SDTRequestListExecutor executor;

    /** Runs one operation of the list and waits until the request has left it. */
    private SDTRequestExecutionStatus run(SDTRequestOperation op) throws Exception {
        executor.run(op);
        SDTRequestExecutionStatus s;
        long end = System.currentTimeMillis() + 30000;
        while (((s = executor.getExecutedRequestList().getExecutedRequestInfo("NT1").getExecutionStatus()).getOperation() != op
                || s.getRequestStatus().isActive()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return s;
    }

    @Test
    public void aZippedNoteIsUploadedImplementedItsActivitiesConfirmedAndRevoked() throws Exception {
        System.setProperty("jco.standin.dir", tmp.newFolder("abap").getPath());
        File root = tmp.newFolder("SDT");
        ServiceFileSystem sfs = new ServiceFileSystem(new ServerFileSystem(root));
        sfs.create();
        File config = new File(sfs.getPluginDir("SNOTE"), "config");
        config.mkdirs();
        Files.write(new File(config, "SNOTE.properties").toPath(),
                "conn.type=RFC\nlogon.user=SDT_NOTES\nlogon.password=notes-standin\nlogon.client=000\n".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "0001234567.note");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("0001234567"));
            out.write("manual-activity: preprocessing PRE1\nmanual-activity: postprocessing POST1\n".getBytes(StandardCharsets.UTF_8));
        }
        executor = new SDTRequestListExecutor(new NullLogger(), new File(root, "data"), new SDTRequestHandlerBuilderIF[] {
                new SDTRequestHandlerBuilder(sfs, "SNOTE", SnoteRequestHandler.class.getName())});
        executor.init(XMLAdmin.createXMLElement(new StringReader("<SDTRequestList requestListId=\"NT_LIST\" version=\"2.1\">"
                + "<SDTRequest type=\"abapNTRequest\" version=\"1.0\" requestId=\"NT1\" systemId=\"NTS\" hostname=\"localhost\" instance=\"00\">"
                + "<note start=\"true\"><name>0001234567</name><archive-name>" + zip + "</archive-name></note>"
                + "<software-component><name>SAP_BASIS</name><version>700</version><support-package><name>SAPKB70010</name></support-package></software-component>"
                + "</SDTRequest></SDTRequestList>")), OBSERVER, null);
        executor.addInterventionHandler(user);

        for (SDTRequestOperation op : new SDTRequestOperation[] {SDTRequestOperation.EXTRACT, SDTRequestOperation.CONFIGURE,
                SDTRequestOperation.CHECK, SDTRequestOperation.PRE_EXECUTE, SDTRequestOperation.EXECUTE, SDTRequestOperation.POST_EXECUTE}) {
            SDTRequestExecutionStatus s = run(op);
            assertTrue(op + ": " + s.getRequestStatus() + " " + s.getDetailString(), s.getRequestStatus().isCompleted());
        }
        assertTrue(new File(sfs.getPluginFileSystem("SNOTE").getTempDir(), "0001234567").exists());
        assertEquals(2, confirmed.size());
        assertTrue(confirmed.toString(), confirmed.get(0).endsWith("PRE1") && confirmed.get(1).endsWith("POST1"));

        for (SDTRequestOperation op : new SDTRequestOperation[] {SDTRequestOperation.REVOKE_POST_EXECUTE, SDTRequestOperation.REVOKE_EXECUTE}) {
            SDTRequestExecutionStatus s = run(op);
            assertTrue(op + ": " + s.getRequestStatus() + " " + s.getDetailString(), s.getRequestStatus().isCompleted());
        }
    }
}
