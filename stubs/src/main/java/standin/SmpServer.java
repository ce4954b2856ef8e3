// Stands in for the vendor's software-delivery web services (the update service that the update
// client of 036 calls over SOAP: BORM_SWDC_API_SLM_SC_GET_DL, BORM_SWDC_API_SLM_SP_GET_DL,
// BORM_API_CE_GET_UPD_SW_VECTOR, BCWB_GET_SUCCESSOR_PV) and for its download server. A plain
// HTTP server on localhost that answers from the files of a directory:
//   POST (any path)  the operation is the first element in the SOAP Body; the answer is the file
//                    <dir>/<operation>.xml (a whole SOAP envelope), or a SOAP fault if there is none
//   GET/HEAD <path>  the file <dir>/files/<path> (the download URLs of the answers point here)
// In the answer files "${BASE}" stands for the server's own address, e.g. http://localhost:8089.
// Usage: java standin.SmpServer <dir> [port]   (port 0 picks a free one; the address is printed)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One handler on the root context serves every request. For a POST, a regular expression skips any
 * namespace prefixes and takes the local name of the first element after the Body start tag; with
 * no match, the file looked up is just ".xml". GET and HEAD map the URI path under the files
 * folder. Missing files give a 500 fault or a 404, and other methods get 405. The exchange is
 * always closed, and getBase reports the port actually bound, so port 0 works.
 */
public class SmpServer {

    private static final Pattern BODY_CHILD =
        Pattern.compile("<(?:[\\w.-]+:)?Body[^>]*>\\s*<(?:[\\w.-]+:)?([\\w.-]+)", Pattern.DOTALL);

    private final File dir;
    private final HttpServer server;

    public SmpServer(File dir, int port) throws IOException {
        this.dir = dir;
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public String getBase() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if ("POST".equals(method)) {
                String request = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                Matcher m = BODY_CHILD.matcher(request);
                String op = m.find() ? m.group(1) : "";
                File answer = new File(dir, op + ".xml");
                System.out.println("SmpServer: " + op + (answer.isFile() ? "" : " (no answer file)"));
                if (answer.isFile()) {
                    String xml = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8);
                    send(ex, 200, "text/xml; charset=utf-8", xml.replace("${BASE}", getBase()).getBytes(StandardCharsets.UTF_8));
                } else {
                    String fault = "<soap-env:Envelope xmlns:soap-env=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap-env:Body>"
                        + "<soap-env:Fault><faultcode>soap-env:Server</faultcode><faultstring>no answer for " + op
                        + "</faultstring></soap-env:Fault></soap-env:Body></soap-env:Envelope>";
                    send(ex, 500, "text/xml; charset=utf-8", fault.getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                File file = new File(new File(dir, "files"), ex.getRequestURI().getPath());
                System.out.println("SmpServer: " + method + " " + ex.getRequestURI().getPath() + (file.isFile() ? "" : " (not found)"));
                if (file.isFile()) {
                    byte[] data = Files.readAllBytes(file.toPath());
                    if ("HEAD".equals(method)) {
                        ex.getResponseHeaders().set("Content-Length", "" + data.length);
                        ex.sendResponseHeaders(200, -1);
                    } else {
                        send(ex, 200, "application/octet-stream", data);
                    }
                } else {
                    ex.sendResponseHeaders(404, -1);
                }
            } else {
                ex.sendResponseHeaders(405, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: SmpServer <dir> [port]");
            System.exit(1);
        }
        SmpServer s = new SmpServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        s.start();
        System.out.println("SmpServer listening on " + s.getBase() + "/");
    }
}
