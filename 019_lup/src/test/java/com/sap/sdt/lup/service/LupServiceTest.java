/*
 * Each test builds a kernel fixture in a temporary folder, runs a LupServer on it, and drives the
 * service by sending XML commands and searching the text answers. The first test takes a request
 * list through extract, configure and check, restarts the server, resumes, finishes pre-execute,
 * execute and post-execute, and then resets the list. Other tests cover a raw socket request ended
 * by end of stream, the disk space check on a missing directory, and a batch run. tearDown stops
 * whatever server a test left behind.
 */
package com.sap.sdt.lup.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.krn.KernelFixture;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server registers the lifecycle update service from its configuration; a request
 * list with a kernel patch request goes through the remote protocol, survives a server restart
 * from its persisted state and is reset into the history.
 */
public class LupServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A field rather than a local, so tearDown can still stop a server that a failed assertion
     * left running.
     */
    private LupServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The request list id is fixed at LUP_0001-UP, so this helper only fits lists initialised with
     * that id.
     */
    private String cmd(String name) throws Exception {
        return server.send("<" + name + " requestListId=\"LUP_0001-UP\"/>");
    }

    /** Runs an operation of the list and waits until the request has completed it. */
    private void run(String command, String operation) throws Exception {
        String answer = cmd(command);
        // The first answer must acknowledge this exact command before any polling starts.
        assertTrue(answer, answer.contains("<CmdCallOk call=\"" + command + "\">"));
        long end = System.currentTimeMillis() + 60000;
        String status;
        // Polls the status every 100 ms until this operation shows COMPLETED, failing at once on
        // ABORTED or after 60 seconds.
        while (!(status = server.send("<CmdGetStatus/>")).contains("operation=\"" + operation + "\" status=\"COMPLETED\"")) {
            assertTrue(status, !status.contains("ABORTED") && System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    @Test
    public void requestListRunsAcrossARestartAndIsReset() throws Exception {
        KernelFixture k = new KernelFixture(tmp.getRoot());
        server = new LupServer(k);
        server.start();
        // The CmdInit body is the list that the server builds for the given id.
        assertTrue(server.send("<CmdInit>" + server.kernelPatchList("LUP_0001-UP") + "</CmdInit>").contains("CmdCallOk"));
        run("CmdExtract", "extract");
        run("CmdConfigure", "configure");
        run("CmdCheck", "check");
        assertTrue(server.send("<CmdGetStatus/>").contains("operation=\"check\" status=\"COMPLETED\""));
        server.shutdown();
        // The persisted request list must be on disk after shutdown, because the restart below
        // resumes from it.
        assertTrue(new File(server.root, "data/SDTRequestList.xml").exists());

        server.start();
        // After the restart the server reports the open list, and resuming with $ALL keeps the
        // check operation completed.
        assertTrue(server.send("<CmdCheckOpenReqList/>").contains("openReqListExisting=\"true\""));
        server.send("<CmdResume requestListId=\"LUP_0001-UP\" requestId=\"$ALL\"/>");
        assertTrue(server.send("<CmdGetStatus/>").contains("operation=\"check\" status=\"COMPLETED\""));
        // Execute is refused with CmdError while pre-execute has not run.
        assertEquals("executing before pre-execute is refused", true, cmd("CmdExecute").contains("CmdError"));
        run("CmdPreExecute", "pre-execute");
        run("CmdExecute", "execute");
        run("CmdPostExecute", "post-execute");
        String status = server.send("<CmdGetStatus/>");
        assertTrue(status, status.contains("requestId=\"KRN_JAVA\" operation=\"post-execute\" status=\"COMPLETED\""));
        // The back-reference \1 requires processed to equal total, so processed="5" total="5"
        // matches but processed="4" total="5" fails; (?s) lets the dots span line breaks.
        assertTrue(server.send("<CmdGetProgress requestId=\"KRN_JAVA\"/>").matches("(?s).*processed=\"(\\d+)\" total=\"\\1\".*"));
        assertEquals(200, k.kernelPatch());
        assertEquals("GREEN", k.instanceState());
        assertTrue(new File(server.root, "log/LUP_0001-UP/sapcontrol_StopWait_01.OUT").exists());
        File monitor = new File(server.root, "htdoc/downtimemonitor.html");
        // Polls up to 100 times at 100 ms, about 10 seconds, for the monitor page before reading
        // it.
        for (int i = 0; i < 100 && !monitor.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.read("htdoc/downtimemonitor.html").contains("KRN_JAVA"));

        // Reset must archive the list to history/LUP_0001-UP.zip and leave the status empty.
        assertTrue(cmd("CmdReset").contains("CmdCallOk"));
        assertTrue(new File(server.root, "history/LUP_0001-UP.zip").exists());
        assertTrue(server.send("<CmdGetStatus/>").contains("empty=\"true\""));
        assertTrue(cmd("CmdGetStatistics").contains("request-list-analysis"));
        server.shutdown();
    }

    @Test
    public void aRequestEndedByTheEndOfTheStreamIsAnsweredWhenTheHttpServerHasAnEncoding() throws Exception {
        KernelFixture k = new KernelFixture(tmp.getRoot());
        server = new LupServer(k);
        // The replace only takes effect if the config contains exactly this HTTPWorkers text.
        server.write("config/sdtserver.xml", server.read("config/sdtserver.xml")
                .replace("<HTTPWorkers>3</HTTPWorkers>", "<HTTPWorkers>3</HTTPWorkers><HTTPEncoding>UTF-8</HTTPEncoding>"));
        // launch does not wait for startup, so the loop polls the log every 200 ms for up to 60
        // seconds and reports the console output on a timeout.
        server.launch();
        File log = new File(server.root, "log/SDTServer.log");
        long end = System.currentTimeMillis() + 60000;
        while (!(log.exists() && server.read("log/SDTServer.log").contains("SL Controller started."))) {
            assertTrue(server.read("server.console"), System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
        String answer;
        try (Socket s = new Socket("localhost", server.httpPort)) {
            s.setSoTimeout(60000);
            s.getOutputStream().write("<LupServiceProtocol version=\"2.1\" secure=\"false\" key=\"PLACEHOLDER\"><CmdPing/></LupServiceProtocol>"
                    .getBytes(StandardCharsets.UTF_8));
            // Shutting down the output ends the request by end of stream rather than by a length,
            // and readAllBytes then reads until the server closes.
            s.shutdownOutput();
            answer = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(answer, answer.contains("CmdPing"));
    }

    @Test
    public void aMissingDirectoryWithABlankInItsPathIsCreatedWritableForTheGroupAndMeasured() throws Exception {
        KernelFixture k = new KernelFixture(tmp.getRoot());
        server = new LupServer(k);
        server.start();
        File dir = new File(tmp.getRoot(), "download dir");
        // The directory does not exist yet; [1-9][0-9]* requires a positive free space figure, so
        // 0 fails.
        String answer = server.send("<CmdCheckDiskSpaceProps fileFullPathOnDrive=\"" + dir + "\"/>");
        assertTrue(answer, answer.matches("(?s).*freeSpaceOnDriveKB=\"[1-9][0-9]*\".*"));
        // chmod runs in a process of its own that the service does not wait for
        String perms = "";
        // perms keeps the last value read, so the assertion below shows the final permissions
        // after up to about 10 seconds.
        for (int i = 0; i < 100 && !(perms = PosixFilePermissions.toString(Files.getPosixFilePermissions(dir.toPath()))).equals("rwxrwxr-x"); i++) {
            Thread.sleep(100);
        }
        assertEquals("rwxrwxr-x", perms);
        server.shutdown();
    }

    @Test
    public void aBatchRunWorksThroughThePersistedListAndEndsTheServer() throws Exception {
        KernelFixture k = new KernelFixture(tmp.getRoot());
        server = new LupServer(k);
        server.start();
        assertTrue(server.send("<CmdInit>" + server.kernelPatchList("LUP_0002-UP") + "</CmdInit>").contains("CmdCallOk"));
        server.shutdown();
        // After CmdInit and shutdown, the batch run must work through the persisted list and exit
        // with code 0.
        assertEquals(0, server.runToEnd("-srvarg=/SDTExecutionService/slm", "-srvarg=/SDTExecutionService/batch=true"));
        assertEquals(200, k.kernelPatch());
        assertEquals("GREEN", k.instanceState());
    }
}
