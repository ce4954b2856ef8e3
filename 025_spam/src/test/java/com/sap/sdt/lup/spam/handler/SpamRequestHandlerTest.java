/*
 * Drives SpamRequestHandler through SDTRequestListExecutor for the SPAM plug-in. sar writes each
 * package archive together with an executable SAPCAR script into the system's exe folder.
 * component and supportPackages build the request XML. spamList lays out the service file system
 * and SPAM.properties and initializes the executor, and runSpamRequests then steps it through the
 * six operations. supportPackages and runSpamRequests are public and static so other tests can
 * reuse them. Two further tests check the queue mapping of a JCO.Table row and a list rejected
 * while it is parsed.
 */
package com.sap.sdt.lup.spam.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.mw.jco.JCO;
import com.sap.sdt.exec.SDTRequestHandlerBuilder;
import com.sap.sdt.exec.config.ServiceFileSystem;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionInitException;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutor;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.spam.queue.GeneralPackageQueueItem;
import com.sap.sdt.lup.spam.rfc.RfcOCSQueue;
import com.sap.sdt.server.core.config.ServerFileSystem;
import com.sap.sdt.trace.Logger;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLAdmin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Support packages: the lifecycle update service's list executor runs the requests of the
 * support-package handler (plug-in SPAM, settings in its SPAM.properties) against the stand-in
 * back end: the archive is extracted into the system's EPS inbox and loaded, the queue defined,
 * calculated, imported (the handler polls its status every minute) and confirmed; a SPAM update
 * and a tp maintain run.
 */
public class SpamRequestHandlerTest {

    /**
     * A fresh root per test for the abap and SDT trees, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The SPAM.properties content: an RFC connection with logon user, password and client 000.
     */
    private static final String RFC = "conn.type=RFC\nlogon.user=SDT_SPAM\nlogon.password=spam-standin\nlogon.client=000\n";

    /**
     * Every callback is empty; the tests poll the executor's status instead of listening for
     * changes.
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

    /** The archive (SAPCAR's zip form) of one package, and SAPCAR in the system's DIR_EXECUTABLE. */
    private static File sar(File dir, String sid, String name, String pkg) throws Exception {
        // abap/<sid>/exe is the system's executable folder, so each system gets its own SAPCAR.
        File exe = new File(dir, "abap/" + sid + "/exe");
        exe.mkdirs();
        File sapcar = new File(exe, "SAPCAR");
        // The script reruns this JVM, from java.home/bin/java, with the test's classpath and main
        // class standin.Sapcar, passing on all arguments through "$@".
        Files.write(sapcar.toPath(), ("#!/bin/sh\nexec '" + new File(System.getProperty("java.home"), "bin/java") + "' -cp '"
                + System.getProperty("java.class.path") + "' standin.Sapcar \"$@\"\n").getBytes(StandardCharsets.UTF_8));
        // Without the executable bit, the script could not be started as a program.
        sapcar.setExecutable(true);
        File sar = new File(dir, name + ".SAR");
        // The archive is a zip with a single entry EPS/in/<name>.PAT holding pkg. After extraction
        // the test looks for that PAT under the system's trans folder.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(sar))) {
            out.putNextEntry(new ZipEntry("EPS/in/" + name + ".PAT"));
            out.write(pkg.getBytes(StandardCharsets.UTF_8));
        }
        return sar;
    }

    /**
     * Every component gets version 700 and sp-level 0011, even the SPAM one, whose package text
     * says LEVEL=41.
     */
    private static String component(String name, String sp, File sar) {
        return "<software-component><name>" + name + "</name><version>700</version><support-package><name>" + sp
                + "</name><sp-level>0011</sp-level><archive-name>" + sar + "</archive-name></support-package></software-component>";
    }

    /** A support-package request SP1 on system spSid and, unless null, a SPAM update SPU1 on spamSid. */
    public static String supportPackages(File dir, String spSid, String spamSid) throws Exception {
        // SP1 imports SAP_BASIS package SAPKB70011 from KB70011.SAR, which is built under spSid.
        String list = "<SDTRequest type=\"abapSPRequest\" version=\"1.0\" requestId=\"SP1\" systemId=\"" + spSid
                + "\" hostname=\"localhost\" instance=\"00\"><caption>SP 11</caption>"
                + component("SAP_BASIS", "SAPKB70011", sar(dir, spSid, "KB70011", "PATCH=SAPKB70011\nCOMPONENT=SAP_BASIS\nRELEASE=700\nLEVEL=0011\n"))
                + "</SDTRequest>";
        // A null spamSid leaves the list with SP1 alone.
        if (spamSid != null) {
            list += "<SDTRequest type=\"spamUpdateRequest\" version=\"1.0\" requestId=\"SPU1\" systemId=\"" + spamSid
                    + "\" hostname=\"localhost\" instance=\"00\"><caption>SPAM 41</caption>"
                    + component("SAP_OCS", "SAPKD70041", sar(dir, spamSid, "SPAM41", "PATCH=SAPKD70041\nCOMPONENT=SAP_OCS\nRELEASE=700\nLEVEL=41\nPATCH_TYPE=SPAM\n"))
                    + "</SDTRequest>";
        }
        return list;
    }

    /** The SPAM plug-in with the given SPAM.properties and the request list, initialized (parsed). */
    private static SDTRequestListExecutor spamList(File dir, String settings, String requests) throws Exception {
        // jco.standin.dir points at dir/abap, the same tree in which sar created each system's
        // folders. It is set before the executor is built.
        System.setProperty("jco.standin.dir", new File(dir, "abap").getPath());
        Logger.configure(new Properties()); // as the server does at start
        File root = new File(dir, "SDT");
        // The service file system is rooted at dir/SDT. create() must run before getPluginDir
        // paths are filled below.
        ServiceFileSystem sfs = new ServiceFileSystem(new ServerFileSystem(root));
        sfs.create();
        new File(sfs.getPluginDir("SPAM"), "config").mkdirs();
        new File(sfs.getPluginDir("SPAM"), "lib").mkdirs();
        Files.write(new File(sfs.getPluginDir("SPAM"), "config/SPAM.properties").toPath(), settings.getBytes(StandardCharsets.UTF_8));
        // One builder binds plug-in SPAM to SpamRequestHandler; executed-request data goes under
        // SDT/data.
        SDTRequestListExecutor executor = new SDTRequestListExecutor(new NullLogger(), new File(root, "data"), new SDTRequestHandlerBuilderIF[] {
                new SDTRequestHandlerBuilder(sfs, "SPAM", SpamRequestHandler.class.getName())});
        // init parses list SP_LIST. An invalid request surfaces here as
        // SDTRequestListExecutionInitException, before any operation runs.
        executor.init(XMLAdmin.createXMLElement(new StringReader("<SDTRequestList requestListId=\"SP_LIST\" version=\"2.1\">" + requests
                + "</SDTRequestList>")), OBSERVER, null);
        return executor;
    }

    /**
     * Runs the request list through the operations extract to post-execute with the given
     * SPAM.properties and expects each request to complete each of them.
     */
    public static void runSpamRequests(File dir, String settings, String requests, String... reqIds) throws Exception {
        SDTRequestListExecutor executor = spamList(dir, settings, requests);
        // The operations run in this fixed order; each is started with run and then awaited for
        // every request id.
        for (SDTRequestOperation op : new SDTRequestOperation[] {SDTRequestOperation.EXTRACT, SDTRequestOperation.CONFIGURE,
                SDTRequestOperation.CHECK, SDTRequestOperation.PRE_EXECUTE, SDTRequestOperation.EXECUTE, SDTRequestOperation.POST_EXECUTE}) {
            executor.run(op);
            // 180 seconds per operation, shared by all ids of that operation.
            long end = System.currentTimeMillis() + 180000;
            for (String id : reqIds) {
                SDTRequestExecutionStatus s;
                // Waits while the status still shows an earlier operation or this one is still
                // active, or until the deadline. The assertion after the loop then reports
                // operation, status and details.
                while (((s = executor.getExecutedRequestList().getExecutedRequestInfo(id).getExecutionStatus()).getOperation() != op
                        || s.getRequestStatus().isActive()) && System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                }
                assertTrue(id + " " + s.getOperation() + ": " + s.getRequestStatus() + " " + s.getDetailString(),
                        s.getOperation() == op && s.getRequestStatus().isCompleted());
            }
        }
    }

    @Test
    public void supportPackagesSpamUpdateAndTpMaintainRunThroughTheServiceOverRfc() throws Exception {
        File dir = tmp.getRoot();
        // Three requests on three systems: SP1 on SPS, SPU1 on SPU, and TPM1 on TPM, which has no
        // component.
        runSpamRequests(dir, RFC,
                supportPackages(dir, "SPS", "SPU") + "<SDTRequest type=\"tpMaintainRequest\" version=\"1.0\" requestId=\"TPM1\" "
                        + "systemId=\"TPM\" hostname=\"localhost\" instance=\"00\"><caption>tp maintain</caption></SDTRequest>",
                "SP1", "SPU1", "TPM1");
        // The archive was extracted into the EPS inbox of system SPS under its trans folder.
        assertTrue(new File(dir, "abap/SPS/trans/EPS/in/KB70011.PAT").exists());
    }

    @Test
    public void theRfcQueueGivesThePackageOfEachRow() {
        // A single-row table: PATCH should become the package name and COMPONENT the component id.
        JCO.Table patq = new JCO.Table();
        patq.appendRow();
        patq.setValue("SAPKB70011", "PATCH");
        patq.setValue("SAP_BASIS", "COMPONENT");
        GeneralPackageQueueItem[] items = new RfcOCSQueue(patq).getGeneralPackageQueue();
        assertEquals("SAPKB70011", items[0].getPackageName());
        assertEquals("SAP_BASIS", items[0].getCompId());
    }

    @Test
    public void aSpamUpdateRequestWithoutTheSapOcsComponentIsRefusedWhenTheListIsParsed() throws Exception {
        File dir = tmp.getRoot();
        try {
            // A spamUpdateRequest carrying SAP_BASIS instead of SAP_OCS. Its archive file is never
            // created, since init refuses the list before any extraction.
            spamList(dir, RFC, "<SDTRequest type=\"spamUpdateRequest\" version=\"1.0\" requestId=\"SPU1\" systemId=\"SPX\" "
                    + "hostname=\"localhost\" instance=\"00\"><caption>SPAM</caption>"
                    + component("SAP_BASIS", "SAPKB70011", new File(dir, "KB70011.SAR")) + "</SDTRequest>");
            fail("the list was accepted");
        } catch (SDTRequestListExecutionInitException expected) {
            // The refusal message names the missing SAP_OCS component.
            assertTrue(expected.getMessage(), expected.getMessage().contains("SAP_OCS"));
        }
    }
}
