/*
 * Binds a server socket that plays SAPup, connects an R3upConnector to it, and wires an
 * R3upAdapter between the connector and a recording view and status observer. Tests write
 * length-framed XML from the tool side, wait for what the view receives on the shown queue, answer
 * through the adapter and read the framed reply back from the socket. The status queue collects
 * start, end and closed in the order the adapter reports them, so tests can check that order.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.sapup.rapi.connector.R3upConnector;
import com.sap.sdt.sapup.rapi.connector.R3upInfo;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.resources.DefaultPropertyAdmin;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.ext.r3up.progress.R3upStatusObserverIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A dialog of SAPup (played by a socket on localhost) through the SAPup connector and adapter:
 * the meta dialog reaches the view, the answer goes back to the tool as XML.
 */
public class R3upDialogTest {

  private ServerSocket tool;
  private Socket sock;
  private R3upConnector connector;
  private R3upAdapter adapter;
  /**
   * Both queues are filled by the view and observer callbacks and drained by the tests; shown
   * holds whatever was displayed, and status holds the lifecycle events in order.
   */
  private final LinkedBlockingQueue<Object> shown = new LinkedBlockingQueue<Object>();
  private final LinkedBlockingQueue<String> status = new LinkedBlockingQueue<String>();

  /** The view side: records what the adapter shows. */
  private class View implements R3upDialogObserverIF {
    private final PropertyAdminIF pA = new DefaultPropertyAdmin();

    public PropertyAdminIF getPropertyAdmin() {
      return pA;
    }

    /**
     * Each show method records its argument, so a test tells a wizard, a dialog panel, a URL, a
     * note number or a file apart by the object it polls.
     */
    public void showInput(WizardElement e) {
      shown.add(e);
    }

    public void showInput(R3upDialoguePanelIF diagPanel) {
      shown.add(diagPanel);
    }

    public void closeInput() {
      status.add("closed");
    }

    public void showURL(String url, String altText) {
      shown.add(url);
    }

    public void showNote(String number, char language) {
      shown.add(number);
    }

    public void showNote() {
    }

    public void showFile(String file) {
      shown.add(file);
    }
  }

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system choose a free port, which is then handed to the connector through
    // R3upInfo.
    tool = new ServerSocket(0);
    R3upInfo info = new R3upInfo();
    info.setPort(tool.getLocalPort());
    connector = new R3upConnector(info, new NullLogger(), new NullTracer());
    adapter = new R3upAdapter(new NullLogger(), new NullTracer(), new R3upStatusObserverIF() {
      public void notifyStartOfDialog(String dialogName) {
        status.add("start");
      }

      public void notifyEndOfDialog() {
        status.add("end");
      }
    }, new View());
    adapter.setConnector(connector);
    // The adapter is registered as observer before connectTool, so it is in place for the first
    // message the tool sends.
    connector.addObserver(adapter);
    connector.connectTool();
    // accept runs after connectTool on the same thread; the bound socket queues the incoming
    // connection until then.
    sock = tool.accept();
  }

  @After
  public void tearDown() throws IOException {
    sock.close();
    tool.close();
  }

  /**
   * Frames a message as its byte length in decimal, right-aligned in 12 characters and followed by
   * the ASCII body; a 45-byte body gets the header "          45".
   */
  private void toolSends(String body) throws IOException {
    byte[] data = body.getBytes("US-ASCII");
    OutputStream out = sock.getOutputStream();
    out.write(String.format("%12d", data.length).getBytes("US-ASCII"));
    out.write(data);
    out.flush();
  }

  /**
   * Reads the 12-byte header, trims the padding, parses the length and then reads exactly that
   * many bytes; readFully blocks until they arrive, or throws EOFException if the stream ends
   * first.
   */
  private XMLElementIF toolReceives() throws Exception {
    DataInputStream in = new DataInputStream(sock.getInputStream());
    byte[] hdr = new byte[12];
    in.readFully(hdr);
    byte[] body = new byte[Integer.parseInt(new String(hdr, "US-ASCII").trim())];
    in.readFully(body);
    return XMLAdmin.createXMLElement(new StringReader(new String(body, "US-ASCII")));
  }

  /**
   * Unlike the lookup in MetaDialogTest, a missing id yields null here.
   */
  private static String field(XMLElementIF reply, String id) {
    for (Iterator<XMLElementIF> it = reply.getSubElements(); it.hasNext(); ) {
      XMLElementIF f = it.next();
      if (id.equals(f.getAttrStringNull("id"))) {
        return f.getContent();
      }
    }
    return null;
  }

  @Test
  public void metaDialogIsShownAndTheAnswerGoesBackToTheTool() throws Exception {
    toolSends("<SAPup type=\"dialogue\">"
        + "<metadialog id=\"UPGDIR\"><content>"
        + "<header><title>Upgrade Directory</title><shortdescr>Disk full</shortdescr></header>"
        + "<group id=\"g\">"
        + "<input id=\"dir\"><caption>Directory</caption><string><stringvalue>/usr/sap/put</stringvalue></string></input>"
        + "<input id=\"keep\"><caption>Keep</caption><multistring><stringvalue>yes</stringvalue><selected/>"
        + "<stringvalue>no</stringvalue></multistring></input>"
        + "</group></content></metadialog>"
        + "<errormessage>Not enough space</errormessage>"
        + "</SAPup>");
    // The test waits up to ten seconds for the panel; null means nothing was shown in time.
    R3upDialoguePanelIF panel = (R3upDialoguePanelIF) shown.poll(10, TimeUnit.SECONDS);
    assertNotNull("dialog not shown", panel);
    assertEquals("Upgrade Directory", panel.getDialogTitle());
    // The short description comes back wrapped in bold HTML, and the error message text appears
    // inside the panel's error message.
    assertEquals("<html><b>Disk full</b></html>", panel.getDescription());
    assertTrue(panel.getErrorMessage().contains("Not enough space"));
    assertEquals("start", status.poll());

    // No control was edited, so the reply carries the preset directory and "yes", the value that
    // <selected/> follows.
    adapter.replyMetaDiag("ok");
    XMLElementIF reply = toolReceives();
    assertEquals("SAPup", reply.getName());
    assertEquals("dialogue", reply.getAttrStringNull("type"));
    XMLElementIF md = reply.getElement("metadialogreply");
    assertEquals("UPGDIR", md.getAttrStringNull("id"));
    assertEquals("/usr/sap/put", field(md, "dir"));
    assertEquals("yes", field(md, "keep"));
    // Answering the dialog reports end before the view is closed.
    assertEquals("end", status.poll());
    assertEquals("closed", status.poll());
  }

  @Test
  public void answerWithoutOpenDialogIsAnErrorReply() throws Exception {
    toolSends("<SAPup type=\"dialogue\"><metadialog id=\"A\"><content><group id=\"g\">"
        + "<input id=\"x\"><string><stringvalue>1</stringvalue></string></input>"
        + "</group></content></metadialog></SAPup>");
    assertNotNull(shown.poll(10, TimeUnit.SECONDS));
    adapter.replyMetaDiag("ok");
    assertEquals("dialogue", toolReceives().getAttrStringNull("type"));

    // the dialog is answered; a second answer has no dialog to refer to
    adapter.replyMetaDiag("ok");
    XMLElementIF reply = toolReceives();
    // The second answer yields an error reply with content "Invalid message", as in
    // MetaDialogTest's invalid-request case.
    assertEquals("error", reply.getAttrStringNull("type"));
    assertEquals("Invalid message", reply.getContent());
  }

  @Test
  public void messagesOfOtherFeaturesAreNotShown() throws Exception {
    toolSends("<SAPup type=\"progress\"><metadialog id=\"P\"/></SAPup>");
    toolSends("<SAPup type=\"dialogue\"><ShowFile>/tmp/upg.log</ShowFile></SAPup>");
    // in order: when the file is shown, the progress message has passed by
    Object first = shown.poll(10, TimeUnit.SECONDS);
    assertNotNull(first);
    assertTrue(first.toString(), first instanceof String);
    // A short extra wait shows that the progress message added nothing to shown.
    assertNull(shown.poll(200, TimeUnit.MILLISECONDS));
  }

  @Test
  public void wizardOpensOnTheScreenMarkedActive() throws Exception {
    toolSends("<SAPup type=\"dialogue\"><Wizard>"
        + "<Screen title=\"First\">one</Screen>"
        + "<Screen title=\"Second\" wizactscreen=\"yes\">two</Screen>"
        + "</Wizard></SAPup>");
    WizardElement wizard = (WizardElement) shown.poll(10, TimeUnit.SECONDS);
    assertNotNull("wizard not shown", wizard);
    final List<String> titles = new ArrayList<String>();
    // The anonymous view records every title set while the wizard adds its controls, then keeps
    // the normal behavior through super.
    wizard.addControls(new SDTNetWeaverView() {
      @Override
      public void setDialogTitle(String title) {
        titles.add(title);
        super.setDialogTitle(title);
      }
    });
    // clear() resets the title first; the last one set is the screen shown
    assertEquals("Second", titles.get(titles.size() - 1));
  }
}
