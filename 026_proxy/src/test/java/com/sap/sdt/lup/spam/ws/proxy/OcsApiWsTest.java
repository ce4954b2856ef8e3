/*
 * Starts an AbapWsServer, points a SPAM run at it through connection properties, and sends a
 * support-package request and a tp maintain request. It then checks which OCS API operations
 * reached the server.
 */
package com.sap.sdt.lup.spam.ws.proxy;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.lup.spam.handler.SpamRequestHandlerTest;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.AbapWsServer;

/**
 * Support packages over the web service: SPAM.properties selects conn.type WS and points
 * ws.port and ws.application-path at the SOAP stand-in on this machine; the OCS_API proxy carries
 * the calls of a support-package request and a tp maintain run on that system.
 */
public class OcsApiWsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AbapWsServer server;

    @After
    public void tearDown() {
        // The guard covers a test that failed before the server was built.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void supportPackagesAndTpMaintainRunThroughTheOcsApiWebService() throws Exception {
        server = new AbapWsServer(0, "SPW", "localhost", "00");
        server.start();
        File dir = tmp.getRoot();
        // ws.port takes the port the server reports, so the properties match whatever port it
        // bound; "TPM1" matches the requestId of the tp maintain request appended after the
        // support-package requests.
        SpamRequestHandlerTest.runSpamRequests(dir, "conn.type=WS\nlogon.user=SDT_SPAM\nlogon.password=spam-standin\nlogon.client=000\n"
                + "ws.port=" + server.getPort() + "\nws.application-path=/sap/bc/srt/ocs_api\n",
                SpamRequestHandlerTest.supportPackages(dir, "SPW", null) + "<SDTRequest type=\"tpMaintainRequest\" version=\"1.0\" "
                        + "requestId=\"TPM1\" systemId=\"SPW\" hostname=\"localhost\" instance=\"00\"><caption>tp maintain</caption></SDTRequest>",
                "SP1", "TPM1");
        // containsAll checks only that each operation occurred, not their order or count, and on
        // failure the message lists every recorded operation.
        assertTrue(server.getOperations().toString(), server.getOperations().containsAll(Arrays.asList("OCS_API_LOAD_EPS_FILES",
                "OCS_API_DEFINE_QUEUE", "OCS_API_SCHEDULE_IMPORT_JOB", "OCS_API_GET_QUEUE_STATUS", "OCS_API_CONFIRM_QUEUE",
                "OCS_MTAPI_EXECUTE_TP_MAINTAIN")));
    }
}
