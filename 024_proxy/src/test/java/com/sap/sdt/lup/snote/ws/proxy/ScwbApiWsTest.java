package com.sap.sdt.lup.snote.ws.proxy;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.lup.snote.handler.SnoteRequestHandlerTest;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.AbapWsServer;

/**
 * Notes over the web service: SNOTE.properties selects conn.type WS and points ws.port and
 * ws.application-path at the SOAP stand-in on this machine; the SCWB_API proxy carries the calls.
 */
public class ScwbApiWsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept as a field so tearDown can stop it even when the test fails partway through.
     */
    private AbapWsServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theNotesRequestRunsThroughTheScwbApiWebService() throws Exception {
        // The port is read back with getPort below, so the settings follow whatever port the
        // server actually uses.
        server = new AbapWsServer(0, "NTW", "localhost", "00");
        server.start();
        // The settings text is in properties form, one key per line, and its port comes from the
        // running server.
        SnoteRequestHandlerTest.runNotesRequest(tmp.getRoot(), "NTW", "conn.type=WS\nlogon.user=SDT_NOTES\nlogon.password=notes-standin\n"
                + "logon.client=000\nws.port=" + server.getPort() + "\nws.application-path=/sap/bc/srt/scwb_api\n");
        // containsAll only requires each listed operation at least once, in any order, so extra
        // calls pass. On failure the message prints all recorded operations.
        assertTrue(server.getOperations().toString(), server.getOperations().containsAll(Arrays.asList("SCWB_API_UPLOAD_NOTES",
                "SCWB_API_CINST_QUEUE_GET", "SCWB_API_CONFIRM_MAN_ACTIVITY", "SCWB_API_NOTES_IMPLEMENT", "SCWB_API_NOTES_REVOKE")));
    }
}
