// Stand-in for the SOAP runtime of an ABAP system (not a vendor class): a plain HTTP server on this
// machine that answers the notes (SCWB_API) and support-package (OCS_API) web-service operations
// from the same back end as the JCo stand-in, so that both connection types see one system.
//   java standin.AbapWsServer <port> <SID> <host> <instance number>
// Any path is accepted. A request <Envelope><Body><ns:ScwbApiUploadNotes>... is run as the function
// module SCWB_API_UPLOAD_NOTES (CamelCase names become ABAP names: ItNotes -> IT_NOTES); the logon
// takes user and password from the HTTP basic authentication and the client from the query
// parameter sap-client (default 000). The answer is <ns:ScwbApiUploadNotesResponse> with the export
// and table parameters (EV_RC -> EvRc); table rows are <Item> elements (<item> is read too), as the
// proxies' beans name them. Errors become SOAP faults.
package standin;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.JCO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class AbapWsServer {

  private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

  private final HttpServer server;
  private final String sid;
  private final String host;
  private final String sysnr;
  private final List<String> operations = new java.util.concurrent.CopyOnWriteArrayList<String>();

  public AbapWsServer(int port, String sid, String host, String sysnr) throws IOException {
    this.sid = sid;
    this.host = host;
    this.sysnr = sysnr;
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", this::handle);
  }

  public static void main(String[] args) throws IOException {
    if (args.length != 4) {
      System.err.println("usage: java standin.AbapWsServer <port> <SID> <host> <instance number>");
      System.exit(2);
    }
    new AbapWsServer(Integer.parseInt(args[0]), args[1], args[2], args[3]).start();
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  /** The function modules run so far, in order. */
  public List<String> getOperations() {
    return operations;
  }

  private void handle(HttpExchange ex) throws IOException {
    byte[] answer;
    int status = 200;
    try {
      answer = answer(ex);
    } catch (Exception e) {
      status = 500;
      answer = fault(e.getClass().getSimpleName() + ": " + e.getMessage());
    }
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    ex.sendResponseHeaders(status, answer.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(answer);
    }
  }

  private byte[] answer(HttpExchange ex) throws Exception {
    String user = "";
    String password = "";
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth != null && auth.startsWith("Basic ")) {
      String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
      int colon = pair.indexOf(':');
      user = (colon < 0) ? pair : pair.substring(0, colon);
      password = (colon < 0) ? "" : pair.substring(colon + 1);
    }
    String client = "000";
    String query = ex.getRequestURI().getRawQuery();
    if (query != null) {
      for (String param : query.split("&")) {
        if (param.startsWith("sap-client=")) {
          client = param.substring(11);
        }
      }
    }
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document request;
    try (InputStream in = ex.getRequestBody()) {
      request = factory.newDocumentBuilder().parse(in);
    }
    Element body = child(request.getDocumentElement(), "Body");
    Element operation = (body != null) ? child(body, null) : null;
    if (operation == null) {
      throw new IllegalArgumentException("The SOAP body names no operation");
    }
    java.util.Properties logon = new java.util.Properties();
    logon.setProperty("jco.client.client", client);
    logon.setProperty("jco.client.user", user);
    logon.setProperty("jco.client.passwd", password);
    logon.setProperty("jco.client.r3name", sid);
    logon.setProperty("jco.client.ashost", host);
    logon.setProperty("jco.client.sysnr", sysnr);
    JCO.Client jco = JCO.createClient(logon);
    jco.connect();
    try {
      String name = abapName(operation.getLocalName());
      IFunctionTemplate template = JCO.createRepository("WS", jco).getFunctionTemplate(name);
      if (template == null) {
        throw new IllegalArgumentException("No operation " + operation.getLocalName());
      }
      JCO.Function f = template.getFunction();
      for (Element field : children(operation)) {
        Object value = read(field);
        if (value != null) {
          f.getImportParameterList().setValue(value, abapName(field.getLocalName()));
          f.getTableParameterList().setValue(value, abapName(field.getLocalName()));
        }
      }
      jco.execute(f);
      operations.add(name);
      Document doc = factory.newDocumentBuilder().newDocument();
      Element envelope = doc.createElementNS(SOAP_ENV, "soap-env:Envelope");
      doc.appendChild(envelope);
      Element responseBody = doc.createElementNS(SOAP_ENV, "soap-env:Body");
      envelope.appendChild(responseBody);
      Element response = doc.createElementNS(operation.getNamespaceURI(), "n0:" + operation.getLocalName() + "Response");
      responseBody.appendChild(response);
      write(doc, response, f.getExportParameterList());
      write(doc, response, f.getTableParameterList());
      return bytes(doc);
    } finally {
      jco.disconnect();
    }
  }

  /** A field's value: a table (children named item), a structure (other children), text, or null when empty. */
  private static Object read(Element field) {
    List<Element> kids = children(field);
    if (kids.isEmpty()) {
      String text = field.getTextContent();
      return (text == null || text.length() == 0) ? null : text;
    }
    if (kids.get(0).getLocalName().equalsIgnoreCase("item")) {
      JCO.Table table = new JCO.Table();
      for (Element item : kids) {
        table.appendRow();
        for (Element f : children(item)) {
          Object value = read(f);
          if (value != null) {
            table.setValue(value, abapName(f.getLocalName()));
          }
        }
      }
      return table;
    }
    JCO.Structure structure = new JCO.Structure();
    for (Element f : kids) {
      Object value = read(f);
      if (value != null) {
        structure.setValue(value, abapName(f.getLocalName()));
      }
    }
    return structure;
  }

  /** Writes the fields of a record (the current row of a table) as child elements. */
  private static void write(Document doc, Element parent, JCO.Record record) {
    for (int i = 0; i < record.getFieldCount(); i++) {
      Object value = record.getValue(i);
      String name = xmlName(record.getFieldName(i));
      if (value instanceof JCO.Table) {
        JCO.Table table = (JCO.Table) value;
        Element element = doc.createElement(name);
        for (int row = 0; row < table.getNumRows(); row++) {
          table.setRow(row);
          // This stub names each table row Item, unlike the ABAP SOAP runtime, which writes table
          // rows as item elements.
          Element item = doc.createElement("Item");
          write(doc, item, table);
          element.appendChild(item);
        }
        parent.appendChild(element);
      } else if (value instanceof JCO.Structure) {
        Element element = doc.createElement(name);
        write(doc, element, (JCO.Structure) value);
        parent.appendChild(element);
      } else if (value instanceof byte[]) {
        // This stub writes a byte array as one element per byte, each holding that byte's signed
        // decimal value, unlike the ABAP SOAP runtime, which sends a binary field as a single
        // base64 element.
        for (byte b : (byte[]) value) {
          Element element = doc.createElement(name);
          element.setTextContent(String.valueOf(b));
          parent.appendChild(element);
        }
      } else if (value != null) {
        Element element = doc.createElement(name);
        element.setTextContent(value.toString());
        parent.appendChild(element);
      }
    }
  }

  /** IvReqid -> IV_REQID, ScwbApiUploadNotes -> SCWB_API_UPLOAD_NOTES. */
  static String abapName(String xml) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < xml.length(); i++) {
      char c = xml.charAt(i);
      if (i > 0 && Character.isUpperCase(c)) {
        b.append('_');
      }
      b.append(Character.toUpperCase(c));
    }
    return b.toString();
  }

  /** EV_RC -> EvRc, MSGID -> Msgid. */
  static String xmlName(String abap) {
    StringBuilder b = new StringBuilder();
    for (String part : abap.split("_")) {
      if (part.length() > 0) {
        b.append(part.charAt(0)).append(part.substring(1).toLowerCase());
      }
    }
    return b.toString();
  }

  private static Element child(Element parent, String localName) {
    for (Element e : children(parent)) {
      if (localName == null || localName.equals(e.getLocalName())) {
        return e;
      }
    }
    return null;
  }

  private static List<Element> children(Element parent) {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        list.add((Element) n);
      }
    }
    return list;
  }

  private static byte[] fault(String message) {
    String text = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return ("<soap-env:Envelope xmlns:soap-env=\"" + SOAP_ENV + "\"><soap-env:Body><soap-env:Fault><faultcode>soap-env:Server</faultcode>"
        + "<faultstring>" + text + "</faultstring></soap-env:Fault></soap-env:Body></soap-env:Envelope>").getBytes(StandardCharsets.UTF_8);
  }

  private static byte[] bytes(Document doc) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
    return out.toByteArray();
  }
}
