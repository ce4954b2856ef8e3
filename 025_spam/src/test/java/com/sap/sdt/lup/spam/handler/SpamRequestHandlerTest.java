package com.sap.sdt.lup.spam.handler;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.exec.SDTRequestHandlerBuilder;
import com.sap.sdt.exec.config.ServiceFileSystem;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutor;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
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
 * Job L2, support packages: the lifecycle update service's list executor runs an abapSPRequest
 * through the support-package handler (plug-in SPAM) over RFC against the JCo stand-in back end:
 * the archive is extracted into the system's EPS inbox, loaded, the queue defined, calculated,
 * imported and confirmed.
 */
public class SpamRequestHandlerTest {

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

    private SDTRequestListExecutor executor;

    /** Runs one operation of the list and waits until each request has completed it. */
    private void run(SDTRequestOperation op, String... reqIds) throws Exception {
        executor.run(op);
        long end = System.currentTimeMillis() + 180000;
        for (String id : reqIds) {
            SDTRequestExecutionStatus s;
            while (((s = executor.getExecutedRequestList().getExecutedRequestInfo(id).getExecutionStatus()).getOperation() != op
                    || s.getRequestStatus().isActive()) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertTrue(id + " " + s.getOperation() + ": " + s.getRequestStatus() + " " + s.getDetailString(),
                    s.getOperation() == op && s.getRequestStatus().isCompleted());
        }
    }

    /** A system of the stand-in back end with SAPCAR in its DIR_EXECUTABLE, and an archive (SAPCAR's zip form) with one package. */
    private File sar(File abap, String sid, String name, String pkg) throws Exception {
        File exe = new File(abap, sid + "/exe");
        exe.mkdirs();
        File sapcar = new File(exe, "SAPCAR");
        Files.write(sapcar.toPath(), ("#!/bin/sh\nexec '" + new File(System.getProperty("java.home"), "bin/java") + "' -cp '"
                + System.getProperty("java.class.path") + "' standin.Sapcar \"$@\"\n").getBytes(StandardCharsets.UTF_8));
        sapcar.setExecutable(true);
        File sar = new File(tmp.getRoot(), name + ".SAR");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(sar))) {
            out.putNextEntry(new ZipEntry("EPS/in/" + name + ".PAT"));
            out.write(pkg.getBytes(StandardCharsets.UTF_8));
        }
        return sar;
    }

    private static String request(String type, String id, String sid, String body) {
        return "<SDTRequest type=\"" + type + "\" version=\"1.0\" requestId=\"" + id + "\" systemId=\"" + sid
                + "\" hostname=\"localhost\" instance=\"00\"><caption>" + id + "</caption>" + body + "</SDTRequest>";
    }

    private static String component(String name, String release, String sp, File sar) {
        return "<software-component><name>" + name + "</name><version>" + release + "</version><support-package><name>" + sp
                + "</name><sp-level>0011</sp-level><archive-name>" + sar + "</archive-name></support-package></software-component>";
    }

    @Test
    public void supportPackagesSpamUpdateAndTpMaintainRunThroughTheServiceOverRfc() throws Exception {
        File abap = tmp.newFolder("abap");
        System.setProperty("jco.standin.dir", abap.getPath());
        File sp = sar(abap, "SPS", "KB70011", "PATCH=SAPKB70011\nCOMPONENT=SAP_BASIS\nRELEASE=700\nLEVEL=0011\n");
        File spam = sar(abap, "SPU", "SPAM41", "PATCH=SAPKD70041\nCOMPONENT=SAP_OCS\nRELEASE=700\nLEVEL=41\nPATCH_TYPE=SPAM\n");

        Logger.configure(new Properties()); // as the server does at start
        File root = tmp.newFolder("SDT");
        ServiceFileSystem sfs = new ServiceFileSystem(new ServerFileSystem(root));
        sfs.create();
        new File(sfs.getPluginDir("SPAM"), "config").mkdirs();
        new File(sfs.getPluginDir("SPAM"), "lib").mkdirs();
        Files.write(new File(sfs.getPluginDir("SPAM"), "config/SPAM.properties").toPath(),
                "conn.type=RFC\nlogon.user=SDT_SPAM\nlogon.password=spam-standin\nlogon.client=000\n".getBytes(StandardCharsets.UTF_8));
        executor = new SDTRequestListExecutor(new NullLogger(), new File(root, "data"), new SDTRequestHandlerBuilderIF[] {
                new SDTRequestHandlerBuilder(sfs, "SPAM", SpamRequestHandler.class.getName())});
        executor.init(XMLAdmin.createXMLElement(new StringReader("<SDTRequestList requestListId=\"SP_LIST\" version=\"2.1\">"
                + request("abapSPRequest", "SP1", "SPS", component("SAP_BASIS", "700", "SAPKB70011", sp))
                + request("spamUpdateRequest", "SPU1", "SPU", component("SAP_OCS", "700", "SAPKD70041", spam))
                + request("tpMaintainRequest", "TPM1", "TPM", "") + "</SDTRequestList>")), OBSERVER, null);

        for (SDTRequestOperation op : new SDTRequestOperation[] {SDTRequestOperation.EXTRACT, SDTRequestOperation.CONFIGURE,
                SDTRequestOperation.CHECK, SDTRequestOperation.PRE_EXECUTE, SDTRequestOperation.EXECUTE, SDTRequestOperation.POST_EXECUTE}) {
            run(op, "SP1", "SPU1", "TPM1");
        }
        assertTrue(new File(abap, "SPS/trans/EPS/in/KB70011.PAT").exists());
    }
}
