/*
 * Runs the update client facade end to end against an in-process HTTP server started fresh for
 * each test, which records every SOAP request body in order. A POST is answered with the file
 * named after the first element inside the SOAP Body, and any other request is served as a plain
 * file. Tests then assert both on what the facade returns and on the recorded requests, to check
 * which calls were made and in what order.
 */
package com.sap.sdt.updcli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.progress.DownloadResultIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The update client checks a component for updates and downloads them over SOAP. The update
 * service is played by a small HTTP server on localhost that answers with the files of
 * samples/updcli/smp (the SOAP answer per operation, the downloads below files/).
 */
public class UpdateClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    /**
     * Request bodies in arrival order; JUnit creates a new test instance per method, so index 0 is
     * that test's first call.
     */
    private final List<String> requests = new ArrayList<String>();
    private File answers;

    @Before
    public void startService() throws IOException {
        // Walks up from the working directory until an ancestor contains samples/updcli/smp, so
        // the answers are found whether the test runs from the module folder or from the
        // repository root.
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "samples/updcli/smp").isDirectory()) {
            dir = dir.getParentFile();
        }
        answers = new File(dir, "samples/updcli/smp");
        // Port 0 lets the system choose a free port; base is read only after start, from the bound
        // address, and is the URL that answers and settings point at.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopService() {
        server.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] data = null;
        int status = 404;
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(body);
            // Takes the local name of the first element after the Body tag, dropping any namespace
            // prefix: <soapenv:Body><n0:GetX> selects GetX.xml; with no match the name is just
            // .xml, which yields 404 unless such a file exists.
            Matcher m = Pattern.compile("Body[^>]*>\\s*<(?:\\w+:)?(\\w+)").matcher(body);
            File f = new File(answers, (m.find() ? m.group(1) : "") + ".xml");
            if (f.isFile()) {
                status = 200;
                // ${BASE} in an answer becomes this server's URL, so download links in the answer
                // lead back to this server.
                data = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                    .replace("${BASE}", base).getBytes(StandardCharsets.UTF_8);
            }
        } else {
            // Every other method serves the request path below files/, so GET /x.SCA reads
            // files/x.SCA.
            File f = new File(new File(answers, "files"), ex.getRequestURI().getPath());
            if (f.isFile()) {
                status = 200;
                data = Files.readAllBytes(f.toPath());
            }
        }
        // A length of -1 sends no body, which is the 404 case.
        ex.sendResponseHeaders(status, data == null ? -1 : data.length);
        if (data != null) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
        ex.close();
    }

    private InternetSettingsIF settings(String endpoint) {
        InternetSettingsIF s = UpdateClientFacade.createInternetSettings(null, 0, null, null, "S0001234567", "secret");
        s.setSMPWSEndpointURL(endpoint);
        return s;
    }

    @Test
    public void checkForUpdatesAndDownload() throws Exception {
        InternetSettingsIF settings = settings(base + "/sap/bc/srt/rfc");
        ComponentUpdateCheckResultIF result = UpdateClientFacade.checkForUpdates(settings,
            UpdateClientFacade.createComponentDescription("01200615320900001296", "SAP-JEECOR", "7.00", "SP05", "0020123456"));

        assertFalse(result.isUpToDate());
        assertEquals("SP06", result.getTargetComponentDescription().getSupportPackage());
        // The first call carries the component's CVNR and the second the target support package,
        // so an outdated component takes two SOAP calls.
        assertTrue(requests.get(0), requests.get(0).contains("<CVNR>01200615320900001296</CVNR>"));
        assertTrue(requests.get(1), requests.get(1).contains("<SPNAME>SP06</SPNAME>"));
        CVNRUpdateItemIF[] items = result.getUpdateItems();
        assertEquals(1, items.length);
        assertEquals("SAPJEECOR06_0.SCA", items[0].getFileName());

        File dir = tmp.newFolder("download");
        DownloadResultIF download = UpdateClientFacade.download(dir, settings, items);
        assertEquals(1, download.getDownloadedFiles().length);
        // The whole served sample file has to arrive, 4096 bytes, not just a file of that name.
        assertEquals(4096, new File(dir, "SAPJEECOR06_0.SCA").length());
    }

    @Test
    public void theServiceUserIsNotWrittenToStandardOutput() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Redirects standard output only for the check; finally restores it even when the check
        // throws, so later output is not swallowed.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            UpdateClientFacade.checkForUpdates(settings(base + "/sap/bc/srt/rfc"),
                UpdateClientFacade.createComponentDescription("01200615320900001296", "SAP-JEECOR", "7.00", "SP05", "0020123456"));
        } finally {
            System.setOut(out);
        }
        // Two requests show that the full check ran, so a clean output is not merely the result of
        // nothing having happened.
        assertEquals(2, requests.size());
        String printed = buf.toString("UTF-8");
        assertFalse(printed, printed.contains("S0001234567"));
    }

    @Test
    public void aComponentAtTheLatestSupportPackageIsUpToDate() throws Exception {
        ComponentUpdateCheckResultIF result = UpdateClientFacade.checkForUpdates(settings(base + "/sap/bc/srt/rfc"),
            UpdateClientFacade.createComponentDescription("01200615320900001296", "SAP-JEECOR", "7.00", "SP06", "0020123456"));
        assertTrue(result.isUpToDate());
        // At the latest support package the client stops after the first call and never asks for
        // the download.
        assertEquals(1, requests.size());
    }

    @Test
    public void successorProductVersions() throws Exception {
        List<ProductVersionInfoIF> successors = new CheckForUpdatesClient(settings(base + "/sap/bc/srt/rfc"))
            .getSuccessorProductVersions("01200314690900000432");
        assertEquals(1, successors.size());
        assertTrue(requests.get(0), requests.get(0).contains("<IV_PRODUCT_VERSION>01200314690900000432</IV_PRODUCT_VERSION>"));
    }

    @Test
    public void anUnreachableServiceIsReported() throws Exception {
        try {
            // Nothing is expected to listen on localhost port 1, so the connection fails before
            // any SOAP answer.
            UpdateClientFacade.checkForUpdates(settings("http://localhost:1/none"),
                UpdateClientFacade.createComponentDescription("01200615320900001296", "SAP-JEECOR", "7.00", "SP05", "0020123456"));
            fail("no exception");
        } catch (SMPInfoException e) {
            // The failure has to surface as an SMPInfoException with diagnostic message
            // msg.updcli.E009; any other exception escapes the catch and fails the test.
            assertEquals("msg.updcli.E009", e.getDiagMessage().getMsgID());
        }
    }
}
