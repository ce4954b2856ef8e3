package com.sap.sdt.lup.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.hostctrl.SAPHostControlInterface;
import com.sap.sdt.hostctrl.types.ResponseMessage;
import com.sap.sdt.lup.hostctrl.SAPHostControlFactory;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.HostAgent;

/**
 * Job L2, liveCache: the handler parses its request, and the APO LC APPS version of the check comes
 * from the package list the host agent stand-in answers over SOAP.
 */
public class LiveCacheRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static XMLElementIF request(String type, String body) throws Exception {
        return XMLAdmin.createXMLElement(new StringReader("<SDTRequest type=\"" + type + "\" version=\"1.0\" requestId=\"LC1\" "
                + "systemId=\"lca\" hostname=\"h\" instance=\"00\">" + body + "</SDTRequest>"));
    }

    private static LiveCacheRequestHandler handler() {
        LiveCacheRequestHandler h = new LiveCacheRequestHandler();
        h.setLogger(new NullLogger());
        return h;
    }

    @Test
    public void aPatchRequestNamesItsLiveCache() throws Exception {
        LiveCachePatchRequest r = (LiveCachePatchRequest) handler().parseSDTRequest(request("liveCachePatchRequest",
                "<lc systemId=\"lca\" hostname=\"lchost\"/><software-component><name>LC</name><version>7.9</version>"
                + "<support-package><name>SP1</name><archive-name>/a/LC.SAR</archive-name></support-package></software-component>"
                + "<associated-instance hostname=\"h\" number=\"00\"/>"));
        assertEquals("LCA", r.getLcSystemId());
        assertEquals("lchost", r.getLcHostname());
        assertTrue(r.getOneDB());
        assertEquals(1, r.getSoftwareComponents().length);
        assertEquals("00", r.getAssociatedInstances().get(0).getInstanceNumber());
    }

    @Test
    public void aRequestWithoutSoftwareComponentOrOfAnotherTypeIsRefused() throws Exception {
        for (String type : new String[] {"liveCachePatchRequest", "kernelPatchRequest"}) {
            try {
                handler().parseSDTRequest(request(type, "<lc systemId=\"lca\" hostname=\"lchost\"/>"));
                fail(type);
            } catch (LiveCacheParseFailedException expected) {
                // refused
            }
        }
    }

    @Test
    public void theLcaVersionIsTakenFromTheHostAgentsPackageList() throws Exception {
        File data = tmp.newFile("hostagent.properties");
        Files.write(data.toPath(), "LCA.GETPACKAGELIST.1=SDB_GET_PACKAGELIST=APO LC APPS 7.00.123 LCA /sapdb/LCA\n".getBytes("UTF-8"));
        HostAgent agent = HostAgent.start(SAPHostControlFactory.HOST_AGENT_PORT, data.getPath());
        try {
            NullLogger log = new NullLogger();
            SAPHostControlInterface hc = SAPHostControlFactory.getSAPHostControl("localhost", "sapadm", "pw");
            ResponseMessage[] m = SAPHostControlFactory.liveDatabaseUpdate(log, hc, 1000, SAPHostControlFactory.getProperties(log, "LCA",
                    "localhost", "control", "pw", "Execute", "GETPACKAGELIST", "")).getMOperationResults();
            DatabaseInstance lca = new DatabaseInstance("LCA", "localhost", "7.9.08", log);
            assertTrue(lca.setLcaVersions(m[0].getMMessageValue()));
            assertEquals("700", lca.getLcaRelease());
            assertEquals("123", lca.getLcaBuild());
            assertEquals("7.00 Build 123", lca.getLcaVersionFA());
            assertTrue(lca.isLcaConfigured());
        } finally {
            agent.stop();
        }
    }
}
