/*
 * Shares one server on a fixture kernel across all tests: it starts before the first test and
 * shuts down after the last, so state such as an initialised request list carries over between
 * tests. Each test sends protocol XML and looks for message ids or tags in the reply text.
 */
package com.sap.sdt.exec.remote;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.krn.KernelFixture;
import com.sap.sdt.lup.service.LupServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The remote protocol of the execution service: its checks of key, command and list. */
public class ExecServiceRemoteConnectionTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static LupServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new LupServer(new KernelFixture(tmp.getRoot()));
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aKeyProtectedCommandNeedsTheServerPassword() throws Exception {
        // Sends a full protocol envelope whose key differs from the server password, so the reply
        // must carry KEY_ERR.
        String answer = server.post("<LupServiceProtocol version=\"2.1\" secure=\"false\" key=\"wrong\"><CmdInit>"
                + server.kernelPatchList("L1") + "</CmdInit></LupServiceProtocol>");
        assertTrue(answer, answer.contains(MsgIdConstants.KEY_ERR));
        // The same envelope without a key still gets a status reply, so CmdGetStatus works without
        // the password.
        answer = server.post("<LupServiceProtocol version=\"2.1\" secure=\"false\"><CmdGetStatus/></LupServiceProtocol>");
        assertTrue(answer, answer.contains("<CmdStatus"));
    }

    @Test
    public void anUnknownCommandIsRefused() throws Exception {
        String answer = server.send("<CmdFly/>");
        assertTrue(answer, answer.contains(MsgIdConstants.CMD_UNKNOWN));
    }

    @Test
    public void aCommandForAnotherRequestListIsRefused() throws Exception {
        // Initialises list L2, then asks to extract L3. The refusal names L3, and L2's extract
        // operation stays INITIAL.
        assertTrue(server.send("<CmdInit>" + server.kernelPatchList("L2") + "</CmdInit>").contains("CmdCallOk"));
        String answer = server.send("<CmdExtract requestListId=\"L3\"/>");
        assertTrue(answer, answer.contains("msg.lup.request.E007") && answer.contains("L3"));
        assertTrue(server.send("<CmdGetStatus/>").contains("operation=\"extract\" status=\"INITIAL\""));
    }
}
