/*
 * Plays the tool with a server socket on a free local port and drives the connector through its
 * connect, exchange, disconnect and failure paths. One observer accepts only data whose type
 * attribute is dialogue and queues every event it gets. The next helper skips events until the
 * wanted type arrives and fails after 10 seconds without one. Messages in both directions put a 12
 * character right-aligned decimal length before the body. Two tests start a process instead: a
 * shell script that exits with a known code, and a start from a directory that does not exist.
 */
package com.sap.sdt.sapup.rapi.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgClosed;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.MsgToolExit;
import com.sap.sdt.sltool.rapi.connector.ToolAlreadyConnectedException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.sltool.rapi.connector.TransparentTraceFilter;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The tool connector layer with SAPup played by a socket on localhost: the connector connects,
 * passes the tool's messages to its observers, sends replies in SAPup's framing (12 byte
 * blank-padded length, then the body) and reports when the connection or the tool ends.
 */
public class R3upConnectorTest {

  private ServerSocket tool;
  private R3upConnector connector;
  private final LinkedBlockingQueue<Msg> received = new LinkedBlockingQueue<Msg>();

  /** Observer of the GUI side: takes the dialogue messages and sees every state message. */
  private final ToolObserverIF dialogObserver = new ToolObserverIF() {
    // Data from the connector is cast to an XML element. Elements with another type attribute, or
    // with none, are not delivered here, though status events still are.
    public boolean accept(Object msg) {
      return "dialogue".equals(((XMLElementIF) msg).getAttrStringNull("type"));
    }

    public void receive(Msg msg) {
      received.add(msg);
    }

    public TraceFilterIF getTraceFilter() {
      return new TransparentTraceFilter();
    }
  };

  @Before
  public void setUp() throws IOException {
    // The system picks a free port; closing this socket later is how tests make connecting fail.
    tool = new ServerSocket(0);
    R3upInfo info = new R3upInfo();
    info.setHost("localhost");
    info.setPort(tool.getLocalPort());
    connector = new R3upConnector(info, new NullLogger(), new NullTracer());
    connector.addObserver(dialogObserver);
  }

  @After
  public void tearDown() throws IOException {
    tool.close();
  }

  private static void write(OutputStream out, String body) throws IOException {
    byte[] data = body.getBytes("US-ASCII");
    // %12d pads the length with blanks on the left, so a 25 byte body gets ten blanks and then 25.
    out.write(String.format("%12d", data.length).getBytes("US-ASCII"));
    out.write(data);
    out.flush();
  }

  private static String read(InputStream in) throws IOException {
    DataInputStream din = new DataInputStream(in);
    byte[] hdr = new byte[12];
    din.readFully(hdr);
    // Trimming the blanks before parsing turns the header back into the body length, 25 in that
    // example.
    byte[] body = new byte[Integer.parseInt(new String(hdr, "US-ASCII").trim())];
    din.readFully(body);
    return new String(body, "US-ASCII");
  }

  private Msg next(int type) throws InterruptedException {
    // Events of other types, such as status events before the data, are dropped while waiting.
    while (true) {
      Msg msg = received.poll(10, TimeUnit.SECONDS);
      assertNotNull("no message of type " + type, msg);
      if (msg.getType() == type) {
        return msg;
      }
    }
  }

  @Test
  public void dialogFromToolReachesObserverAndReplyGoesBack() throws Exception {
    connector.connectTool();
    Socket sock = tool.accept();
    assertTrue(connector.isConnected());
    // Confirms the connector reported the connection as open before any data flows.
    next(Msg.TYPE_OPENED);

    write(sock.getOutputStream(),
        "<SAPup type=\"dialogue\" handle=\"7\"><infield handle=\"8\">PATH</infield></SAPup>");
    XMLElementIF dialog = (XMLElementIF) ((MsgData) next(Msg.TYPE_DATA)).getData();
    assertEquals("SAPup", dialog.getName());

    XMLElementIF answer = XMLAdmin.createXMLElement();
    answer.setName("SAPup");
    answer.setAttr("type", "dialogue");
    // The reply built for the infield refers to its handle, so the parameter read back must
    // reference 8 and hold the given value.
    answer.add(new MsgReplyString(dialog.getElement("infield"), false).getReply("/usr/sap/put"));
    connector.send(answer);
    XMLElementIF back = XMLAdmin.createXMLElement(new StringReader(read(sock.getInputStream())));
    XMLElementIF parameter = back.getElement("parameter");
    assertEquals("8", parameter.getAttrStringNull("reference"));
    assertEquals("/usr/sap/put", parameter.getAttrStringNull("value"));

    // Closing the tool side must be reported as closed by the tool and must leave the connector
    // unconnected.
    sock.close();
    assertEquals(MsgClosed.CLOSED_BY_TOOL, ((MsgClosed) next(Msg.TYPE_CLOSED)).getStatus());
    assertFalse(connector.isConnected());
  }

  @Test
  public void errorOfToolIsKeptByConnectorAndNotPassedToDialogs() throws Exception {
    connector.connectTool();
    Socket sock = tool.accept();
    // The dialog observer does not accept this error message; the connector keeps its text
    // instead.
    write(sock.getOutputStream(), "<SAPup type=\"error\">Phase failed</SAPup>");
    write(sock.getOutputStream(), "<SAPup type=\"dialogue\" handle=\"1\"/>");
    // messages arrive in order: the first one the dialog observer gets is the dialogue
    XMLElementIF first = (XMLElementIF) ((MsgData) next(Msg.TYPE_DATA)).getData();
    assertEquals("dialogue", first.getAttrStringNull("type"));
    assertEquals("Phase failed", connector.getErrorMessage());

    connector.disconnectTool();
    // A close started from the connector side is reported with the connector status, not the tool
    // status.
    assertEquals(MsgClosed.CLOSED_BY_CONNECTOR, ((MsgClosed) next(Msg.TYPE_CLOSED)).getStatus());
    sock.close();
  }

  @Test
  public void secondConnectWhileConnectedIsRefused() throws Exception {
    connector.connectTool();
    Socket sock = tool.accept();
    try {
      // A second connect on an open connection must throw the specific already-connected
      // exception.
      connector.connectTool();
      fail("second connect accepted");
    } catch (ToolAlreadyConnectedException expected) {
      // refused
    }
    sock.close();
  }

  @Test
  public void noToolListeningFailsAndNothingCanBeSent() throws Exception {
    // With the server socket closed, nothing listens on the port, so the connect is refused.
    tool.close();
    try {
      connector.connectTool();
      fail("connected without a tool");
    } catch (ToolConnectorException expected) {
      assertFalse(connector.isConnected());
    }
    try {
      connector.send(XMLAdmin.createXMLElement());
      fail("sent without a connection");
    } catch (ToolConnectorException expected) {
      // not connected
    }
    try {
      connector.disconnectTool();
      fail("disconnected without a connection");
    } catch (ToolConnectorException expected) {
      // not connected
    }
  }

  @Test
  public void startedToolThatExitsIsReportedWithItsExitCode() throws Exception {
    // The fake tool is a shell script, which cannot run on Windows, so the test is skipped there.
    Assume.assumeFalse(System.getProperty("os.name").startsWith("Windows"));
    File upgDir = Files.createTempDirectory("sapup").toFile();
    File bin = new File(upgDir, "bin");
    assertTrue(bin.mkdir());
    File sapup = new File(bin, "SAPup");
    FileWriter w = new FileWriter(sapup);
    // The script exits at once with code 3 and never opens the port.
    w.write("#!/bin/sh\nexit 3\n");
    w.close();
    assertTrue(sapup.setExecutable(true));
    ((R3upInfo) connector.getInfo()).setUpgDir(upgDir);
    tool.close();
    // A single connect attempt keeps the failing connect short, since no tool will ever listen.
    connector.setNoRetries(1);

    connector.startUpgrade();
    // the exit of the tool and the failed connect come in either order
    int exitCode = -1;
    boolean failed = false;
    // Loops until both the exit code and the failure have been seen; -1 marks an exit code not yet
    // received.
    while (exitCode < 0 || !failed) {
      Msg msg = received.poll(10, TimeUnit.SECONDS);
      assertNotNull("exit " + exitCode + ", failed " + failed, msg);
      if (msg.getType() == Msg.TYPE_TOOLEXIT) {
        exitCode = ((MsgToolExit) msg).getReturnCode();
      } else if (msg.getType() == Msg.TYPE_FAILED) {
        failed = true;
      }
    }
    assertEquals(3, exitCode);
    // The connector must have recorded an error text for the failed run.
    assertNotNull(connector.getErrorMessage());
    assertFalse(connector.isConnected());
  }

  @Test
  public void toolThatCannotBeStartedIsReported() throws Exception {
    ((R3upInfo) connector.getInfo()).setUpgDir(new File("does-not-exist"));
    try {
      connector.startUpgrade();
      fail("started a missing program");
    } catch (ToolConnectorException expected) {
      assertNotNull(connector.getErrorMessage());
    }
    // The failed start must not leave the connector believing a tool process is running.
    assertFalse(connector.isToolRunning());
  }
}
