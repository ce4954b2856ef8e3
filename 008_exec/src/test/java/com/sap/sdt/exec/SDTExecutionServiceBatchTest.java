/*
 * Runs the server twice on one fixture kernel in a temporary folder. The first run initialises
 * request list LUP_0003-UP over the command channel. The fixture's sapexedb file is then removed,
 * and runToEnd runs the server in batch mode with the slm service argument. The test checks the
 * exit code, the kernel patch value and the request-list status file.
 */
package com.sap.sdt.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.krn.KernelFixture;
import com.sap.sdt.lup.service.LupServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Batch mode: a batch run that fails ends the server with exit code 23. */
public class SDTExecutionServiceBatchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LupServer server;

    @After
    public void tearDown() {
        // Runs after the test even when an assertion in it failed.
        server.stop();
    }

    @Test
    public void aFailingBatchRunEndsTheServerWithCode23() throws Exception {
        KernelFixture k = new KernelFixture(tmp.getRoot());
        server = new LupServer(k);
        server.start();
        assertTrue(server.send("<CmdInit>" + server.kernelPatchList("LUP_0003-UP") + "</CmdInit>").contains("CmdCallOk"));
        server.shutdown();
        // The assertion makes sure the file is really gone before the batch run starts.
        assertTrue(k.sapexedb.delete());
        assertEquals(23, server.runToEnd("-srvarg=/SDTExecutionService/slm", "-srvarg=/SDTExecutionService/batch=true"));
        assertEquals(100, k.kernelPatch());
        String status = server.read("data/SDTRequestListStatus.xml");
        assertTrue(status, status.contains("ABORTED"));
    }
}
