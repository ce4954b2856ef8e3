/*
 * Exercises the connector's logon against a server socket on a free local port. A single-thread
 * executor plays the tool: it checks the logon the connector sends and returns a chosen answer,
 * while an observer queues every event the connector reports. A good answer leaves the connector
 * connected, with the user and version from the answer stored in its settings, and later traffic
 * uses the 4 byte header. A foreign or incomplete answer fails the handshake and leaves the
 * connector unconnected.
 */
package com.sap.sdt.sapinst.rapi.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.sltool.rapi.connector.HandshakeFailedException;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.sltool.rapi.connector.TransparentTraceFilter;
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
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The SAPinst connector's logon handshake with SAPinst played by a socket on localhost: the
 * logon goes out with a 2 byte length header, the answer sets the protocol version, and from
 * version 3.1 on messages carry a 4 byte length header.
 */
public class SAPinstConnectorTest {

  private ServerSocket tool;
  private SAPinstConnector connector;
  private final ExecutorService toolThread = Executors.newSingleThreadExecutor();
  private final LinkedBlockingQueue<Msg> received = new LinkedBlockingQueue<Msg>();

  @Before
  public void setUp() throws IOException {
    // Port 0 lets the system pick a free port, and the settings then point the connector at it.
    tool = new ServerSocket(0);
    SAPinstInfo info = new SAPinstInfo();
    info.setPort(tool.getLocalPort());
    connector = new SAPinstConnector(info, "http://localhost:4712/sapinst",
        new NullLogger(), new NullTracer());
    // Accepts every data message, so the queue sees data as well as status events.
    connector.addObserver(new ToolObserverIF() {
      public boolean accept(Object msg) {
        return true;
      }

      public void receive(Msg msg) {
        received.add(msg);
      }

      public TraceFilterIF getTraceFilter() {
        return new TransparentTraceFilter();
      }
    });
  }

  @After
  public void tearDown() throws IOException {
    // Interrupting the executor and then closing the socket also ends an accept still waiting when
    // a test failed early, since accept throws once its socket is closed.
    toolThread.shutdownNow();
    tool.close();
  }

  private static void write(OutputStream out, int hdrLen, String body) throws IOException {
    byte[] data = body.getBytes("UTF8");
    // Writes a big-endian length header of hdrLen bytes. For a 300 byte body and hdrLen 2 it
    // writes 300 >> 8 = 1, then 300, of which write keeps only the low byte 44.
    for (int i = hdrLen - 1; i >= 0; i--) {
      out.write(data.length >> (8 * i));
    }
    out.write(data);
    out.flush();
  }

  private static String read(DataInputStream in, int hdrLen) throws IOException {
    int len = 0;
    // Rebuilds the big-endian length: the bytes 1 and 44 give 1, then (1 << 8) | 44 = 300.
    for (int i = 0; i < hdrLen; i++) {
      len = (len << 8) | in.readUnsignedByte();
    }
    byte[] body = new byte[len];
    in.readFully(body);
    return new String(body, "UTF8");
  }

  /** SAPinst's side of the logon: reads the logon, answers with the given text. */
  private Future<Socket> toolAnswers(final String answer) {
    // Runs on the tool thread, so a failed assertion here reaches the test only when get is called
    // on the returned future.
    return toolThread.submit(new Callable<Socket>() {
      public Socket call() throws Exception {
        Socket sock = tool.accept();
        XMLElementIF logon = XMLAdmin.createXMLElement(
            new StringReader(read(new DataInputStream(sock.getInputStream()), 2)));
        assertEquals("sapinstguilogon", logon.getName());
        assertEquals("3.1", logon.getAttrStringNull("version"));
        assertEquals("http://localhost:4712/sapinst",
            logon.getElement("logon").getAttrStringNull("httproot"));
        // The answer goes back with the 2 byte header, the same framing the logon used.
        write(sock.getOutputStream(), 2, answer);
        return sock;
      }
    });
  }

  @Test
  public void logonTellsUserAndVersionAndThenMessagesFlow() throws Exception {
    Future<Socket> side = toolAnswers("<sapinstguilogon version=\"3.1\"><logon user=\"sapadm\""
        + " makevariant=\"opt\" abiversion=\"720\" compiletime=\"today\"/></sapinstguilogon>");
    // The connector reads the answer itself, so isConnected already holds when this call returns.
    connector.connectTool();
    Socket sock = side.get(10, TimeUnit.SECONDS);
    assertTrue(connector.isConnected());
    SAPinstInfo info = (SAPinstInfo) connector.getInfo();
    assertEquals("sapadm", info.getUser());
    assertEquals("720", info.getABIVersion());

    // Sent with the 4 byte header, which the connector has to read once version 3.1 is agreed.
    write(sock.getOutputStream(), 4, "<sapinstgui><dialog id=\"d1\"/></sapinstgui>");
    Msg msg;
    // Status events may come first, so events are skipped until the data message.
    do {
      msg = received.poll(10, TimeUnit.SECONDS);
      assertNotNull(msg);
    } while (msg.getType() != Msg.TYPE_DATA);
    assertEquals("sapinstgui", ((XMLElementIF) ((MsgData) msg).getData()).getName());

    XMLElementIF reply = XMLAdmin.createXMLElement(new StringReader("<sapinstgui><ok/></sapinstgui>"));
    connector.send(reply);
    // Reading the reply with a 4 byte header shows the connector also sends in the new framing.
    String back = read(new DataInputStream(sock.getInputStream()), 4);
    assertTrue(back, back.contains("<ok"));
    sock.close();
  }

  @Test
  public void foreignLogonAnswerFailsTheHandshake() throws Exception {
    // The root element is not the logon element, so the handshake has to fail.
    Future<Socket> side = toolAnswers("<welcome version=\"3.1\"/>");
    try {
      connector.connectTool();
      fail("foreign answer accepted");
    } catch (HandshakeFailedException expected) {
      assertFalse(connector.isConnected());
    }
    // Closing the tool's socket ends the exchange; a send afterwards must be refused because no
    // connection was kept.
    side.get(10, TimeUnit.SECONDS).close();
    try {
      connector.send(XMLAdmin.createXMLElement());
      fail("sent after a failed handshake");
    } catch (ToolConnectorException expected) {
      // no connection
    }
  }

  @Test
  public void logonAnswerWithoutLogonElementFailsTheHandshake() throws Exception {
    // The root and version are right, but the nested logon element is missing.
    Future<Socket> side = toolAnswers("<sapinstguilogon version=\"3.1\"/>");
    try {
      connector.connectTool();
      fail("answer without logon accepted");
    } catch (ToolConnectorException expected) {
      assertFalse(connector.isConnected());
    }
    side.get(10, TimeUnit.SECONDS).close();
  }
}
