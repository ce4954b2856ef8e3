/*
 * Integration tests of the client–server socket link. A sample server is started, and a
 * DefaultClientAdmin connects, reads the server version and services, requests services by name
 * and disconnects. Configuration's static admin field is read by reflection beforehand and written
 * back afterwards, because setClientAdmin changes state that other tests share. Further tests
 * check the error reported for a port without a listener, and that a server stopped at once frees
 * its port.
 */
package com.sap.sdt.engine.core.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.engine.core.admin.DefaultClientAdmin;
import com.sap.sdt.engine.core.admin.DefaultServerAdmin;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.server.core.admin.ServerRoot;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

/**
 * The GUI link: a client admin connects to the server (started on a sample root in its own JVM)
 * over a socket on localhost, the handshake completes, and calls on the server's admin travel
 * over the link.
 */
public class ClientServerTest {

  /**
   * The timeout keeps a hung connect or handshake from blocking the test run.
   */
  @Test(timeout = 120000)
  public void handshakeAndInvokeOverTheSocket() throws Exception {
    ServerRoot s = new ServerRoot(false);
    Field admin = Configuration.class.getDeclaredField("admin");
    admin.setAccessible(true);
    Object before = admin.get(null);
    try {
      s.start();
      // a client whose connect fails (a port probe that opens the GUI port and drops it) costs
      // only that client: the server goes on and accepts the next GUI
      new Socket("localhost", s.guiPort).close();
      DefaultClientAdmin client = new DefaultClientAdmin();
      Configuration.setClientAdmin(client);

      ServerID server = client.connect("localhost", s.guiPort);
      assertNotNull(client.getServerVersion(server));

      List<String> names = new ArrayList<String>();
      for (Service service : client.getServerAdmin(server).getServices()) {
        names.add(service.getName());
      }
      assertTrue(names.toString(), names.contains("SDTServerAdmin"));

      // a service requested by its name, as the server's GUI manager names it (service=<name>)
      assertNull(client.requestService("NoSuchService", server));
      Service serverAdmin = client.requestService("SDTServerAdmin", server);
      // The provider behind the requested service reports the same ServerID that connect returned.
      assertEquals(server, ((ServerAdminIF) serverAdmin.getProvider()).getID());
      client.disconnect(server);
    } finally {
      // Restoring the field before the server is stopped leaves Configuration as it was, even when
      // an assertion failed.
      admin.set(null, before);
      s.stop();
    }
  }

  @Test(timeout = 60000)
  public void connectToAPortWithoutServerFails() throws Exception {
    // freePort yields a port with no listener, so connect must fail.
    int port = ServerRoot.freePort();
    try {
      new DefaultClientAdmin().connect("localhost", port);
      fail("connected to a closed port");
    } catch (ServiceException expected) {
      // the network failure is the exception's child, with the text of config/messages.xml
      String text = ((com.sap.sdt.util.diag.DiagException) expected.getChilds().next()).getLogMessage();
      assertTrue(text, text.contains("Cannot connect to host localhost at port " + port));
    }
  }

  /**
   * A server stopped right after its start, before its engine has opened the GUI port, ends: the
   * engine closes the port it opens late and leaves, and the port is free again.
   */
  @Test(timeout = 60000)
  public void stopRightAfterStartEndsTheServer() throws Exception {
    int port = ServerRoot.freePort();
    final CountDownLatch ended = new CountDownLatch(1);
    // cleanUp is overridden only to signal through the latch that the engine has finished.
    DefaultServerAdmin server = new DefaultServerAdmin("StopRightAfterStart") {
      protected void cleanUp() {
        ended.countDown();
      }
    };
    server.start(port);
    server.stop();
    // Waits without its own limit; the test timeout ends it if cleanUp is never called.
    ended.await();
    // Binding the same port succeeds only if the server released it; otherwise a BindException
    // fails the test.
    new ServerSocket(port).close();
  }
}
