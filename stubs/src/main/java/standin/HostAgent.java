// Stands in for the SAP host agent's host control web service (SAPHostControl, SOAP 1.1
// document/literal over HTTP at /SAPHostControl.cgi, port 1128), an outside program that controls
// the databases of a host. It answers the operations the update handlers call through the client
// com.sap.sdt.hostctrl: GetDatabaseStatus, StartDatabase, StopDatabase, LiveDatabaseUpdate,
// GetOperationResults and ListDatabases. There are no real databases: each database named in the
// Database/Name argument has a state kept here (RUNNING unless stopped), and LiveDatabaseUpdate
// answers, per task (Database/Task), the messages of a data file: lines
// <name>.<task>.<n>=<key>=<value> (for example LCA.GETPACKAGELIST.1=SDB_GET_PACKAGELIST=...);
// without such lines, for a database of the DBM stand-in (com.sap.dbtech.powertoys.DBM, file
// <dir>/<name>.db) GETPACKAGELIST and GETINSTANCEDATA answer from that file, and UPDATE installs
// the package at Database/SoftwarePath: its file PACKAGEDATA (version=, lca= lines) gives the
// database its new version and APO LC APPS version. Operations end at once (IsOperationFinished).
// Like the host agent, it takes over its own patch: once files stand in /usr/sap/hostctrl/new
// without the marker .upgrading, it copies the newer ones into /usr/sap/hostctrl/exe (each second).
// A request without HTTP basic authentication is refused (401), as the host agent does.
// Usage: java standin.HostAgent [port [datafile]]; HostAgent.start(port, datafile) from a program.
package standin;

import com.sap.dbtech.powertoys.DBM;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HostAgent {

    private static final String NS = "urn:SAPHostControl";

    private final Map<String, String> states = new HashMap<String, String>();
    private final Map<String, String> results = new HashMap<String, String>();
    private final Properties data = new Properties();
    private HttpServer server;
    private int nextId = 1;

    public static void main(String[] args) throws Exception {
        HostAgent agent = start(args.length > 0 ? Integer.parseInt(args[0]) : 1128, args.length > 1 ? args[1] : null);
        System.out.println("host agent stand-in listening on port " + agent.getPort());
    }

    public static HostAgent start(int port, String dataFile) throws IOException {
        HostAgent agent = new HostAgent();
        if (dataFile != null) {
            InputStream in = new FileInputStream(dataFile);
            agent.data.load(in);
            in.close();
        }
        agent.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        agent.server.createContext("/SAPHostControl.cgi", agent::handle);
        agent.server.start();
        Thread upgrade = new Thread(agent::takeOverPatches, "saphostexec-upgrade");
        upgrade.setDaemon(true);
        upgrade.start();
        return agent;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The state a database has now (RUNNING or STOPPED). */
    public synchronized String getState(String database) {
        return states.containsKey(database) ? states.get(database) : "RUNNING";
    }

    private void takeOverPatches() {
        File exe = new File("/usr/sap/hostctrl/exe"), fresh = new File("/usr/sap/hostctrl/new");
        while (true) {
            File[] files = fresh.listFiles();
            if (exe.isDirectory() && files != null && files.length > 0 && !new File(fresh, ".upgrading").exists()) {
                for (File f : files) {
                    File to = new File(exe, f.getName());
                    try {
                        if (f.isFile() && f.lastModified() > to.lastModified()) {
                            Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                        }
                    } catch (IOException e) {
                        System.err.println("host agent stand-in: " + e);
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Only the presence of a Basic header is checked; the user and password in it are never
        // decoded or verified, so any credentials pass, unlike the host agent, which logs the user
        // on and refuses wrong credentials.
        if (auth == null || !auth.startsWith("Basic ")) {
            ex.sendResponseHeaders(401, -1);
            ex.close();
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String answer;
        int code = 200;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            Element bodyEl = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            Element op = firstElement(bodyEl);
            answer = envelope(operate(op.getLocalName(), op));
        } catch (Exception e) {
            code = 500;
            answer = envelope("<SOAP-ENV:Fault><faultcode>SOAP-ENV:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                              + "</faultstring></SOAP-ENV:Fault>");
        }
        byte[] out = answer.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private synchronized String operate(String name, Element op) {
        Map<String, String> args = properties(op);
        String db = args.get("Database/Name");
        if (name.equals("GetDatabaseStatus")) {
            String state = getState(db);
            return "<ns0:GetDatabaseStatusResponse xmlns:ns0=\"" + NS + "\"><result><item><mProperties>"
                   + property("Database/Name", db) + property("Database/Host", args.get("Database/Host"))
                   + "</mProperties><mStatus>" + state + "</mStatus></item></result><status>" + state
                   + "</status></ns0:GetDatabaseStatusResponse>";
        } else if (name.equals("StartDatabase") || name.equals("StopDatabase")) {
            states.put(db, name.equals("StartDatabase") ? "RUNNING" : "STOPPED");
            return response(name, result(message(name, "Database " + db + " " + states.get(db))));
        } else if (name.equals("LiveDatabaseUpdate")) {
            String task = args.get("Database/Task");
            StringBuilder msgs = new StringBuilder();
            for (String line : dataLines(db + "." + task + ".")) {
                int eq = line.indexOf('=');
                msgs.append(message(line.substring(0, eq), line.substring(eq + 1)));
            }
            if (msgs.length() == 0 && new File(DBM.dir(), db + ".db").exists()) {
                msgs.append(sdb(db, task, args.get("Database/SoftwarePath")));
            }
            if (msgs.length() == 0) {
                msgs.append(message(task, "no data for database " + db));
            }
            return response(name, result(msgs.toString()));
        } else if (name.equals("GetOperationResults")) {
            String id = text(op, "aOperationID");
            String res = results.get(id);
            if (res == null) throw new IllegalArgumentException("unknown operation " + id);
            return response("GetOperation", res);
        } else if (name.equals("IsOperationFinished")) {
            if (!results.containsKey(text(op, "aOperationID"))) throw new IllegalArgumentException("unknown operation " + text(op, "aOperationID"));
            return "<ns0:IsOperationFinishedResponse xmlns:ns0=\"" + NS + "\"><isFinished>true</isFinished></ns0:IsOperationFinishedResponse>";
        } else if (name.equals("ListDatabases")) {
            StringBuilder dbs = new StringBuilder();
            // Only databases named in an earlier StartDatabase or StopDatabase call are listed,
            // because getState never adds to states; the host agent lists the databases installed
            // on the host.
            for (String d : states.keySet()) {
                dbs.append("<item><mDatabase>").append(property("Database/Name", d)).append("</mDatabase></item>");
            }
            return response(name, dbs.toString());
        }
        throw new IllegalArgumentException("operation " + name + " is not supported by this stand-in");
    }

    /** The answer of the database tools to a task of LiveDatabaseUpdate, from the database's file. */
    private static String sdb(String db, String task, String softwarePath) {
        File f = new File(DBM.dir(), db + ".db");
        try {
            Properties p = DBM.load(f);
            if (task.equals("GETPACKAGELIST")) {
                return message("SDB_GET_PACKAGELIST", "APO LC APPS " + p.getProperty("lca") + " " + db + " " + p.getProperty("instroot"));
            } else if (task.equals("GETINSTANCEDATA")) {
                return message("SDB_CHECK_UPDATEABLE", "no instance data found");
            } else if (task.equals("UPDATE")) {
                Properties pkg = DBM.load(new File(softwarePath, "PACKAGEDATA"));
                p.setProperty("version", pkg.getProperty("version"));
                p.setProperty("lca", pkg.getProperty("lca"));
                DBM.save(f, p);
                return message("SDB_UPDATE", "database " + db + " updated to " + pkg.getProperty("version") + ", APO LC APPS " + pkg.getProperty("lca"));
            }
        } catch (IOException | NullPointerException e) {
            return message("SDB_" + task, "Error! " + e);
        }
        return "";
    }

    private String result(String messages) {
        String id = "OP" + (nextId++);
        String res = "<mOperationID>" + id + "</mOperationID><mOperationResults>" + messages + "</mOperationResults>";
        results.put(id, res);
        return res;
    }

    private static String response(String op, String result) {
        return "<ns0:" + op + "Response xmlns:ns0=\"" + NS + "\"><result>" + result + "</result></ns0:" + op + "Response>";
    }

    private static String message(String key, String value) {
        return "<item><mMessageKey>" + escape(String.valueOf(key)) + "</mMessageKey><mMessageValue>" + escape(value) + "</mMessageValue></item>";
    }

    private static String property(String key, String value) {
        return "<item><mKey>" + escape(key) + "</mKey><mValue>" + escape(value == null ? "" : value) + "</mValue></item>";
    }

    private List<String> dataLines(String prefix) {
        Map<Integer, String> lines = new TreeMap<Integer, String>();
        for (String k : data.stringPropertyNames()) {
            if (k.startsWith(prefix)) lines.put(Integer.valueOf(k.substring(prefix.length())), data.getProperty(k));
        }
        return new ArrayList<String>(lines.values());
    }

    private static Map<String, String> properties(Element op) {
        Map<String, String> m = new HashMap<String, String>();
        NodeList items = op.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String key = text(item, "mKey");
            if (key != null) m.put(key, text(item, "mValue"));
        }
        return m;
    }

    private static String text(Element e, String child) {
        NodeList l = e.getElementsByTagName(child);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static Element firstElement(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) return (Element) c;
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
               + content + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
